/*
 * Permission callback for coarse location that forwards a grant or a denial to the activity's view
 * controller, but only while the activity is still alive.
 */
package crypto;

import android.Manifest;

import dk.lantevik.highscore.HighscoreActivity;

public class LocationPermissionHandler implements PermissionCallback
{
	final HighscoreActivity activity;
	private LocationPermissionHandler(HighscoreActivity activity)
	{
		this.activity = activity;
	}
	
	public LocationPermissionHandler(HighscoreActivity activity, DismissListener ignored)
	{
		this(activity);
	}
	
	@Override
	public void onGranted()
	{
		// A result that arrives after the activity has gone is dropped.
		if(activity.isAlive())
		{
			activity.viewController.onLocationPermitted();
		}
	}
	@Override
	public void onDenied()
	{
		if(activity.isAlive())
		{
			activity.viewController.onLocationCancelled();
		}
	}
	@Override
	public String getPermissionName()
	{
		return Manifest.permission.ACCESS_COARSE_LOCATION;
	}
}
