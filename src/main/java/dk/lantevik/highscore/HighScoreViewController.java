/*
 * Drives a two-page ViewSwitcher for one highscore category. The first page summarises the
 * player's rank (rank name, top percentile, score needed for the next rank) from the category's
 * RankTable and the locally stored best score. The second page lists scores. showData binds the
 * views on first use, stores the category id and title, fills the rank texts and calls loadRanks,
 * which either uses HighscoreManager's cache or starts a HighscoreFetchTask. The state field
 * (loading, dataReady, failed) decides what updateView draws, and onRanksLoaded moves it out of
 * loading when a result arrives. Clicks open the owning HighscoreActivity's dialogs 1 and 2,
 * advance the switcher, refresh, or finish the activity.
 */
package dk.lantevik.highscore;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import crypto.AppContext;
import crypto.DeviceChecks;
import crypto.HighscoreAdapter;
import crypto.HighscoreClient;
import crypto.HighscoreEntry;
import crypto.HighscoreFetchTask;
import crypto.HighscoreManager;
import crypto.LocationController;
import crypto.RankedName;
import crypto.RankTable;
import crypto.ViewUtils;

import dk.lantevik.airattackfull.R;

import java.util.ArrayList;

public class HighScoreViewController implements OnClickListener
{
	/**
	 * Starts as loading; refresh is ignored while it holds this value.
	 */
	HighScoreViewController$State state = HighScoreViewController$State.loading;

	private final int switcherViewId;

	private ViewSwitcher viewSwitcher;

	private TextView rankNameText;

	private TextView nextRankText;

	private TextView nextRankNameText;

	private TextView topPercentText;

	private TextView rankTitleText;

	private TextView loadingText;

	HighscoreClient highscoreData;

	/**
	 * The rank field of the RankedName passed to showData, used as the category key for the cache,
	 * the rank table and the stored best score.
	 */
	private int highscoreId;

	private String title;

	/**
	 * These four strings are read when the controller is constructed, so AppContext must already
	 * be initialised by then.
	 */
	private final String topPercentPrefix = AppContext.getInstance().getString(R.string.gameover_toppercent_1);

	private final String topPercentSuffix = AppContext.getInstance().getString(R.string.gameover_toppercent_2);

	private final String nextRankPrefix = AppContext.getInstance().getString(R.string.gameover_next_rank_1);

	private final String nextRankSuffix = AppContext.getInstance().getString(R.string.gameover_next_rank_2);

	private final HighscoreActivity activity;

	/**
	 * Kept so closeScreen can cancel a fetch that is still running.
	 */
	private HighscoreFetchTask fetchTask;

	Typeface typeface;

	View highscoreView;

	public HighScoreViewController(final HighscoreActivity activity)
	{
		this.activity = activity;
		typeface = activity.getTypeface();
		switcherViewId = R.id.highscore_viewswitcher;
	}

	/**
	 * Looks up children inside the switcher, so it needs viewSwitcher set; showData calls it once,
	 * right after the lookup succeeds.
	 */
	private void bindViews()
	{
		final View btnContinue = getViewSwitcher().findViewById(R.id.btnhsrankContinue);
		btnContinue.setOnClickListener(this);
		View vs = getViewSwitcher().findViewById(R.id.hsrank);
		vs.setOnClickListener(this);

		rankNameText = (TextView) getViewSwitcher().findViewById(R.id.hsrank_text_rank_name);
		nextRankText = (TextView) getViewSwitcher().findViewById(R.id.hsrank_text_next_rank);
		nextRankNameText = (TextView) getViewSwitcher().findViewById(R.id.hsrank_text_next_rank_name);
		topPercentText = (TextView) getViewSwitcher().findViewById(R.id.hsrank_toppercent);
		rankTitleText = (TextView) getViewSwitcher().findViewById(R.id.hsrankTitle);
		highscoreView = getViewSwitcher().findViewById(R.id.highscore);
		if (highscoreView == null)
		{
			throw new IllegalStateException("No hs view");
		}

		loadingText = (TextView) highscoreView.findViewById(R.id.highscore_loading);

		final Button btnOk = (Button) highscoreView.findViewById(R.id.btnHsOk);
		final Button btnName = (Button) highscoreView.findViewById(R.id.btnHsName);
		final Button btnRadius = (Button) highscoreView.findViewById(R.id.btnHsRadius);
		Button btnRefresh = (Button) highscoreView.findViewById(R.id.btnHsRefresh);

		// Without a touchscreen the radius button is hidden, although its click listener is still
		// attached below.
		if (!DeviceChecks.hasTouchscreen(activity))
		{
			btnRadius.setVisibility(View.GONE);
		}

		btnName.setOnClickListener(this);
		btnRadius.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);

		// The empty-string default means a missing name and a stored empty name both open dialog
		// 1, the name dialog built in HighscoreActivity.onCreateDialog.
		boolean missingPlayerName = HighscorePreferenceManager.getHighscoreName("").equals("");
		if (missingPlayerName)
		{
			activity.showDialog(1);
		}
	}

	public ViewSwitcher getViewSwitcher()
	{
		return viewSwitcher;
	}

	/**
	 * data must be a RankedName, or the cast below throws ClassCastException. Views are resolved
	 * only on the first call, so later calls only switch category.
	 */
	public void showData(final Object data)
	{
		if (viewSwitcher == null)
		{
			viewSwitcher = (ViewSwitcher) activity.findViewById(switcherViewId);
			if (viewSwitcher == null)
			{
				throw new IllegalStateException("Unable to find view, is it inflated yet? ViewId=" + switcherViewId);
			}

			if (this instanceof OnClickListener)
			{
				ViewUtils.attachListener(viewSwitcher, (OnClickListener) this);
			}
			bindViews();
		}
		RankedName rankedName = (RankedName) data;
		highscoreId = rankedName.rank;
		title = rankedName.name;

		// Each call returns to the first child, so a new category always opens on its rank
		// summary.
		viewSwitcher.setDisplayedChild(0);

		updateTexts();

		loadRanks();
	}

	/**
	 * There are three cases. With no cache entry or a failed one, a new fetch is started and the
	 * state becomes loading. With an entry that is not finished, the state stays loading and no
	 * second fetch starts. With a finished entry, the state becomes dataReady. In each case the
	 * view is redrawn.
	 */
	private void loadRanks()
	{
		highscoreData = HighscoreManager.getInstance().getCached(highscoreId);
		if (highscoreData == null || highscoreData.isFailed())
		{
			fetchTask = new HighscoreFetchTask(this);
			fetchTask.executeOnNetwork(activity, new Integer[] { Integer.valueOf(highscoreId) });
			state = HighScoreViewController$State.loading;
		}
		else if (!highscoreData.isDone())
		{
			state = HighScoreViewController$State.loading;
		}
		else
		{
			state = HighScoreViewController$State.dataReady;
		}
		updateView();
	}

	/**
	 * With a loaded rank table the text comes from the best score. For example, 1200 points with
	 * pointsToNextRank returning 300 shows the prefix, then 1500, then the suffix, and the next
	 * rank name is the one at the index 1500 falls into. A percentile of 100 or more leaves the
	 * percent text empty. Without a loaded table, the stored rank index is used, and a negative
	 * index falls back to a fixed placeholder string.
	 */
	private void updateTexts()
	{
		String rankName;
		String nextRankName = "";
		String percent = "";
		RankTable rankTable = HighscoreManager.getInstance().getRanks(highscoreId);
		int points = HighscorePreferenceManager.getGreatestScore(highscoreId);
		String nextRank = "";
		if (rankTable.isLoaded())
		{
			final int rankIndex = rankTable.findRankIndex(points);
			rankName = rankTable.getRankName(rankIndex);
			if (rankTable.getPercentile(rankIndex) < 100)
			{
				percent = topPercentPrefix + " " + rankTable.getPercentile(rankIndex) + topPercentSuffix;
			}
			if (rankTable.isLastRank(rankIndex))
			{
				nextRank = AppContext.getInstance().getString(R.string.gameover_rank_highest);
			}
			else
			{
				int pointsToNext = rankTable.pointsToNextRank(points);
				// Adding the current points turns the distance into the absolute score the next
				// rank starts at.
				nextRank = nextRankPrefix + " " + (pointsToNext + points) + " " + nextRankSuffix;
				final int nextRankIndex = rankTable.findRankIndex(pointsToNext + points);
				nextRankName = AppContext.getInstance().rankNames[nextRankIndex];
			}
		}
		else
		{
			final int rank = HighscorePreferenceManager.getHighscoreRank(highscoreId);
			rankName = rank >= 0 ? rankTable.getRankName(rank) : "textrankdname";
		}
		rankTitleText.setText(title);
		rankNameText.setText(rankName);
		topPercentText.setText(percent);
		nextRankText.setText(nextRank);
		nextRankNameText.setText(nextRankName);
	}

	/**
	 * On a null or failed result, highscoreData keeps its previous value and only the state
	 * changes.
	 */
	public void onRanksLoaded(final HighscoreClient data)
	{
		if (data == null || data.isFailed())
		{
			state = HighScoreViewController$State.failed;
		}
		else
		{
			highscoreData = data;
			state = HighScoreViewController$State.dataReady;
		}
		updateView();
	}

	public void updateView()
	{
		// Returns until bindViews has found the highscore view, so calls before the first showData
		// do nothing.
		if (highscoreView == null)
		{
			return;
		}

		if (state == HighScoreViewController$State.dataReady)
		{
			final ArrayList<HighscoreEntry> list = highscoreData.getScores();
			String titleString = null;
			// The list title gets the place for the chosen radius, for example ", " plus the city
			// for City, or " Global" for Global.
			switch (HighscorePreferenceManager.getRadius())
			{
				case City:
					titleString = title + ", " + LocationController.getInstance().getCity();
					break;
				case Country:
					titleString = title + ", " + LocationController.getInstance().getCountry();
					break;
				case Global:
					titleString = title + " Global";
					break;
				case ZipCode:
					titleString = title + ", " + LocationController.getInstance().getPostalCode();
					break;
				default:
					throw new RuntimeException("");
			}
			// The shallow copy lets onListChanged reorder or trim the list without changing the
			// cached client's own list.
			ArrayList<HighscoreEntry> openHighscoreList = (ArrayList<HighscoreEntry>) list.clone();
			// An empty hook, called before the list is shown, that a subclass can override to
			// adjust the copy.
			onListChanged(openHighscoreList);
			showHighscores(highscoreView, activity.getLayoutInflater(), activity.getBaseContext(), openHighscoreList, titleString,
					R.string.button_continue);
		}
		else if (state == HighScoreViewController$State.loading)
		{
			// While loading, the title has no radius suffix and the list is hidden behind the
			// loading text.
			final String titleString = title;
			((TextView) highscoreView.findViewById(R.id.hsTitle)).setText(titleString);
			loadingText.setText("Loading...");
			loadingText.setVisibility(View.VISIBLE);
			((ListView) highscoreView.findViewById(R.id.highscore_list)).setVisibility(View.GONE);
		}
		else if (state == HighScoreViewController$State.failed)
		{
			// The list's visibility is left as it was, so a list from an earlier load can stay
			// visible under the error text.
			loadingText.setText("Sorry, error loading highscores. Are you online? Try again later.");
			loadingText.setVisibility(View.VISIBLE);
		}
		else
		{
			throw new RuntimeException("kkk");
		}
	}

	public void onListChanged(final ArrayList<HighscoreEntry> openHighscoreList)
	{
	}

	public void showHighscores(final View view, final LayoutInflater inflater, final Context context,
			final ArrayList<HighscoreEntry> openHighscoreList,
			final String titleString,
			final int buttonTextId)
	{
		// An empty list only changes the message; the loading text stays visible and the list
		// keeps its current visibility.
		if (openHighscoreList.size() == 0)
		{
			loadingText.setText("Empty highscore list. Try and change radius.");
		}
		else
		{
			final ListView highscoreList = (ListView) view.findViewById(R.id.highscore_list);
			((TextView) view.findViewById(R.id.hsTitle)).setText(titleString);
			populateList(highscoreList, inflater, context, openHighscoreList);
			((TextView) view.findViewById(R.id.highscore_loading)).setVisibility(View.GONE);
			highscoreList.setVisibility(View.VISIBLE);
		}
	}

	private void populateList(final ListView highscoreList, final LayoutInflater inflater, final Context context,
			final ArrayList<HighscoreEntry> openHighscoreList)
	{
		// Create a list adapter
		final HighscoreAdapter highScoreAdapter = new HighscoreAdapter(
				inflater, context, R.layout.highscore_entry,
				new int[] {
						R.id.hs_entry_rank,
						R.id.hs_entry_name,
						R.id.hs_entry_score,
						R.id.hs_entry_time,
						R.id.hs_entry_location }, openHighscoreList, typeface);

		// Set the adapter for the list view
		highscoreList.setAdapter(highScoreAdapter);
	}

	/**
	 * Both the rank page and its continue button advance the switcher to the list page. Any id not
	 * handled here throws with the id in decimal and hex.
	 */
	@Override
	public void onClick(final View view)
	{
		switch (view.getId())
		{
			case R.id.btnHsName:
				activity.showDialog(1);
				break;
			case R.id.btnHsOk:
				closeScreen();
				break;
			case R.id.btnHsRadius:
				// Without coarse location permission it is requested instead of opening the
				// dialog; onLocationPermitted and onLocationCancelled both end by showing the
				// radius dialog.
				if (activity.permissionHelper.hasCoarseLocation())
					showLocationDialog();
				else
				{
					activity.permissionHelper.requestCoarseLocation();
				}
				break;
			case R.id.btnHsRefresh:
				refresh();
				break;
			case R.id.btnhsrankContinue:
			case R.id.hsrank:
				getViewSwitcher().showNext();
				break;
			default:
				throw new IllegalStateException("" + view.getId() + " / " + Integer.toHexString(view.getId()));
		}
	}

	private void showLocationDialog()
	{
		activity.showDialog(2);
	}

	public void onLocationPermitted()
	{
		// The location is refreshed before the dialog opens, so its choices can use the newly
		// permitted location.
		LocationController.getInstance().refreshLocation();
		showLocationDialog();
	}

	public void onLocationCancelled()
	{
		showLocationDialog();
	}

	/**
	 * Cancels and drops any running fetch before finishing the activity; it always returns true.
	 */
	public boolean closeScreen()
	{
		if (fetchTask != null)
		{
			fetchTask.cancel();
			fetchTask = null;
		}

		activity.finish();
		return true;
	}

	public void refresh()
	{
		// Skipped while loading so a second fetch is not started. Removing the cache entry makes
		// loadRanks take its fetch branch.
		if (state != HighScoreViewController$State.loading)
		{
			HighscoreManager.getInstance().removeCached(highscoreId);
			loadRanks();
		}
	}
}
