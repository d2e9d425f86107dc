/*
 * ViewAnimator that holds the Runnable given to post2 until the next draw, then posts it to the
 * view's queue so it runs after drawing; a newer post2 before that draw replaces the held action.
 */
package dk.lantevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

import crypto.UiDispatcher;

/**
 * An ViewAnimator which guarantees Runnables passed to post2 are not executed before its
 * drawn.
 */
public class ViewAnimatorCheckDrawn extends ViewAnimator implements UiDispatcher {

	private Runnable pendingAction;

	public ViewAnimatorCheckDrawn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewAnimatorCheckDrawn(Context context) {
		super(context);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Cleared after posting, so each action is posted once.
		if (pendingAction != null) {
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
