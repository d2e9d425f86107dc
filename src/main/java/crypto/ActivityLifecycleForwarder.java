/*
 * Passes each of the seven Application activity lifecycle callbacks straight to one
 * ActivityLifecycleListener with the same arguments. This lets a listener be registered with the
 * platform through ActivityLifecycleCallbacksRegistry.register. The registry reference is stored
 * next to the listener, but none of the shown methods read it.
 */
package crypto;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks
{
  final ActivityLifecycleCallbacksRegistry registry;
  /**
   * Receives every callback, so a null listener would throw on the first lifecycle event.
   */
  final ActivityLifecycleListener listener;
  
  ActivityLifecycleForwarder(ActivityLifecycleCallbacksRegistry registry, ActivityLifecycleListener listener)
  {
    this.registry = registry;
    this.listener = listener;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState)
  {
    listener.onActivityCreated(activity, savedInstanceState);
  }

  @Override
  public void onActivityStarted(Activity activity)
  {
    listener.onActivityStarted(activity);
  }

  @Override
  public void onActivityResumed(Activity activity)
  {
    listener.onActivityResumed(activity);
  }

  @Override
  public void onActivityPaused(Activity activity)
  {
    listener.onActivityPaused(activity);
  }

  @Override
  public void onActivityStopped(Activity activity)
  {
    listener.onActivityStopped(activity);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState)
  {
    listener.onActivitySaveInstanceState(activity, outState);
  }

  @Override
  public void onActivityDestroyed(Activity activity)
  {
    listener.onActivityDestroyed(activity);
  }
}
