/*
 * A Button that, from each of its three constructors, multiplies its background by white and
 * installs a FocusHighlightListener that reacts to focus changes.
 */
package dk.lantevik.highscore;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.Button;

import crypto.FocusHighlightListener;

public class HighscoreButton extends Button
{

	public HighscoreButton(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		initStyle();
	}

	public HighscoreButton(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		initStyle();
	}

	public HighscoreButton(final Context context)
	{
		super(context);
		initStyle();
	}

	private void initStyle()
	{
		// getBackground() must not return null, so the button's style or layout has to give it a
		// background drawable.
		getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
		setOnFocusChangeListener(new FocusHighlightListener(this));
	}
}
