/*
 * Clears the container's slide-in animation once it ends, so later getAnimation checks in
 * AdViewHandler no longer see it.
 */
package crypto;

import android.view.animation.Animation;

class AdAnimationListener implements Animation.AnimationListener
{
	final AdViewHandler owner;
	final Animation animation;

	AdAnimationListener(AdViewHandler owner, Animation animation)
	{
		this.owner = owner;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Compares by identity, so a newer animation started on the container after this one is
		// left in place.
		if (owner.container.getAnimation() == this.animation)
		{
			owner.container.setAnimation(null);
		}
		if (Logger.quickTrace)
		{
			Logger.error("FpAds AdViewHandlerImpl", "showWithAnimation: ingameads show with animation: - inner onAnimationEnd");
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
}
