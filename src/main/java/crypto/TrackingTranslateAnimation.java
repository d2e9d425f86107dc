/*
 * Runs an ordinary translate animation but on each frame reads the Y translation from the
 * transformation matrix and reports its negation to AdViewManager, so the manager's offset follows
 * the sliding container.
 */
package crypto;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

class TrackingTranslateAnimation extends TranslateAnimation
{
	final AdViewHandler owner;
	/**
	 * used as temporary value during applyTransformation
	 */
	private final float[] matrixValues = new float[9];

	public TrackingTranslateAnimation(AdViewHandler owner, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta)
	{
		super(fromXDelta, toXDelta, fromYDelta, toYDelta);
		this.owner = owner;
	}

	public TrackingTranslateAnimation(AdViewHandler owner, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue)
	{
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
		this.owner = owner;
	}

	public TrackingTranslateAnimation(AdViewHandler owner, Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t)
	{
		super.applyTransformation(interpolatedTime, t);
		// get matrix
		t.getMatrix().getValues(matrixValues);
		float y = matrixValues[Matrix.MTRANS_Y];
		// Negated and truncated, e.g. a frame 100.7 px above its place gives y=-100.7 and offset
		// 100.
		AdViewManager.getInstance().setYOffset((int)-y);
	}
}
