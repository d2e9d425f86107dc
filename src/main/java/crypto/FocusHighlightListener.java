/*
 * Tints a button orange while it has focus and removes the tint when focus leaves.
 */
package crypto;

import android.graphics.PorterDuff;
import android.view.View;

import dk.lantevik.highscore.HighscoreButton;

public class FocusHighlightListener implements View.OnFocusChangeListener
{
	final HighscoreButton button;
	
	public FocusHighlightListener(HighscoreButton button)
	{
		this.button = button;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if(hasFocus)
		{
			// MULTIPLY with orange tints the background; MULTIPLY with opaque white leaves every
			// color unchanged, which undoes the tint.
			button.getBackground().setColorFilter(0xFFFF9600, PorterDuff.Mode.MULTIPLY);
		} else
		{
			button.getBackground().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
		}
	}
}
