/*
 * Dialog for choosing the highscore radius, styled transparent and dimmed, whose content is
 * handled by RadiusDialogContent. The BACK key is first passed to that content to call
 * initRadiusSelection before the normal dialog handling runs.
 */
package crypto;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import dk.lantevik.airattackfull.R;
import dk.lantevik.highscore.HighscoreActivity;

public class RadiusDialog extends Dialog
{
    RadiusDialogContent content;
    
    public RadiusDialog(Context context, int theme)
    {
        super(context, theme);
    }
    
    public static Dialog createRadiusDialog(HighscoreActivity activity)
    {
        LayoutInflater inflater = LayoutInflater.from(activity);
        inflater.inflate(R.layout.highscore_radius_dialog_mushroomstyle, null);

	    RadiusDialog result = new RadiusDialog(activity, R.style.AppBaseTheme_Transparent_Dimmed);
	    // content must be set before the dialog receives keys, since onKeyDown uses it without a
	    // null check.
	    result.content = new RadiusDialogContent(activity, result, R.layout.highscore_radius_dialog_mushroomstyle);
	    return result;
    }
    
    /**
     * Forwards the BACK key to the radius selection.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
            content.initRadiusSelection();
        }
        // super still runs afterwards, so the dialog's usual back-key handling is not suppressed.
        return super.onKeyDown(keyCode, event);
    }
}
