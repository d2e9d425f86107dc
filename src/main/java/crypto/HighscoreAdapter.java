/*
 * List adapter that shows HighscoreEntry rows and reuses row views through ViewHolder. The
 * constructor measures the widest rank, score and date texts once, in density-independent units,
 * so every row gets the same column widths and the columns line up; ViewHolder converts these
 * widths back to pixels when it binds a row.
 */
package crypto;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import dk.lantevik.airattackfull.R;
import dk.lantevik.highscore.HighscoreActivity;

import java.util.List;

public class HighscoreAdapter extends ArrayAdapter<HighscoreEntry>
{
	private final LayoutInflater inflater;
	private final int layoutResId;
	private final List<HighscoreEntry> items;
	private final int[] textIds;
	
	Typeface typeface;
	
	final int nameWidth;
	final int scoreWidth;
	final int dateWidth;
	
	public HighscoreAdapter(LayoutInflater inflater, Context context, int layoutResId, int[] textIds, List<HighscoreEntry> items, Typeface typeface)
	{
		super(context, layoutResId, textIds[0], items);
		this.inflater = inflater;
		this.layoutResId = layoutResId;
		this.textIds = textIds;
		this.items = items;
		this.typeface = typeface;
		
		Paint paint = new Paint();
		paint.setTypeface(typeface);
		// Dividing by density turns the pixel text size into density-independent units, so the
		// measured widths are too; ViewHolder multiplies by density again.
		paint.setTextSize(context.getResources().getDimension(R.dimen.smallTextSize) / DisplayMetricsManager.density);
		
		int maxNameWidth = 0;
		int maxScoreWidth = 0;
		float maxDateWidth = 0f;
		
		// Only the entries present now are measured; the widths are final, so entries added later
		// may be wider than their column.
		for(HighscoreEntry e : items)
		{
			maxNameWidth = Math.max(maxNameWidth, (int)Math.ceil(paint.measureText(e.getRankText())));
			maxScoreWidth = Math.max(maxScoreWidth, (int)Math.ceil(paint.measureText(e.getScoreText())));
			maxDateWidth = Math.max(maxDateWidth, paint.measureText(e.getDateText()));
		}
		
		// The extra unit leaves slack for rounding; for example a widest rank text measuring 20.3
		// gives ceil 21 and nameWidth 22.
		nameWidth = maxNameWidth + 1;	
		scoreWidth = maxScoreWidth + 1;
		dateWidth = (int)Math.ceil(maxDateWidth) + 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		
		if( convertView == null )
		{
			// A new row is inflated, gets the typeface once, and caches its looked-up TextViews in
			// the tag, so recycled rows skip both steps.
			convertView = inflater.inflate(layoutResId, null);
			if( convertView == null )
			{
				throw new IllegalArgumentException("Unable to inflate view by id: " + layoutResId);
			}
			
			if(typeface != null)
			{
				HighscoreActivity.applyTypeface((ViewGroup)convertView, typeface);
			}
			
			holder = new ViewHolder(this, convertView, textIds);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.bind(items.get(position));
		
		return convertView;
	}
}
