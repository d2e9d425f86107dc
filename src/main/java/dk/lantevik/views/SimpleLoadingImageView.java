/*
 * Image view that holds one Runnable from post2, invalidates itself, and posts that Runnable to
 * its message queue right after its next draw; the loading image view builds on it.
 */
package dk.lantevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import crypto.UiDispatcher;

/**
 * An ImageView which posts the Runnable passed to post2 once it has been drawn.
 */
public class SimpleLoadingImageView extends ImageView implements UiDispatcher {

	/**
	 * Only the latest action is kept; one given before the next draw overwrites an earlier one.
	 */
	private Runnable pendingAction;

	public SimpleLoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public SimpleLoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SimpleLoadingImageView(Context context) {
		super(context);
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		if (pendingAction  != null) {
			// Posting defers the action until after the draw pass, and clearing the field makes it
			// run once.
			post(pendingAction);
			pendingAction = null;
		}
	}
	
	@Override
	public void post2(Runnable action) {
		this.pendingAction = action;
		invalidate();
	}
}
