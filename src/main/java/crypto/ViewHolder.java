/*
 * Caches a row's TextViews in textIds order and binds a HighscoreEntry to them, giving the rank,
 * score and date columns the adapter's shared widths and showing the current entry in yellow, all
 * others in white.
 */
package crypto;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class ViewHolder
{
	final HighscoreAdapter adapter;
	final TextView[] views;
	
	ViewHolder(HighscoreAdapter adapter, View view, int[] textIds)
	{
		this.adapter = adapter;
		
		int viewCount = textIds.length;
		views = new TextView[viewCount];
		
		for( int i = 0; i < viewCount; i++ )
		{
			views[i] = (TextView)view.findViewById(textIds[i]);
			// A missing id fails when the row is created, not later during bind.
			if(views[i] == null)
			{
				throw new IllegalArgumentException("Unable to locate view by id: " + textIds[i]);
			}
		}
	}
	
	void bind(HighscoreEntry entry)
	{
		// bind needs at least five ids, for rank, name, score, date and location; name and
		// location pass -1, so they keep their layout width.
		setTextWithWidth(views[0], entry.getRankText(), adapter.nameWidth);
		setTextWithWidth(views[1], entry.name, -1);
		setTextWithWidth(views[2], entry.getScoreText(), adapter.scoreWidth);
		setTextWithWidth(views[3], entry.getDateText(), adapter.dateWidth);
		setTextWithWidth(views[4], entry.location, -1);

		int color = entry.current ? Color.YELLOW : Color.WHITE;
		for( int i = 0; i < views.length; i++ )
		{
			views[i].setTextColor(color);
		}
	}
	
	void setTextWithWidth(TextView view, String name, int width)
	{
		if(width > -1)
		{
			// Converts the adapter's density-independent width to pixels; width 22 at density 2
			// gives ceil(44) + 1 = 45 px.
			view.getLayoutParams().width = (int)Math.ceil(width * DisplayMetricsManager.density) + 1;
		}
		view.setText(name);
	}
}
