/*
 * Passes a controller's ready and closed events to its AdViewHandler, tagged with that controller,
 * but only while the activity is alive; closed events are also dropped while it is paused.
 */
package crypto;

final class AdStateListener implements AdEventListener
{
	final AdViewHandler owner;
	AdController controller;

	public AdStateListener(AdViewHandler owner, AdController controller)
	{
		this.owner = owner;
		this.controller = controller;
	}

	@Override
	public void onAdReady()
	{
		if (owner.activity.isAlive())
		{
			owner.onAdStateChanged(controller, true);
		}
	}

	@Override
	public void onAdClosed()
	{
		if (owner.activity.isAlive() && !owner.activity.isPaused())
		{
			owner.onAdStateChanged(controller, false);
		}
	}
}
