/*
 * Image view that defers a Runnable handed to post2 until the view has drawn: post2 stores it and
 * invalidates, and the next draw posts it to the view's message queue after drawing itself.
 */
package dk.lantevik.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import crypto.UiDispatcher;

/**
 * An ImageView which guarantees Runnables passed to post2 are not executed before its
 * drawn.
 */
public class ImageViewCheckDrawn extends ImageView implements UiDispatcher {

	/**
	 * Only one action is held; a second post2 before the next draw replaces the first, which then
	 * never runs.
	 */
	private Runnable pendingAction;

	public ImageViewCheckDrawn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ImageViewCheckDrawn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageViewCheckDrawn(Context context) {
		super(context);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (pendingAction != null) {
			// Posted rather than run inline, so it executes after the current draw pass completes;
			// clearing the field means it is posted just once.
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
