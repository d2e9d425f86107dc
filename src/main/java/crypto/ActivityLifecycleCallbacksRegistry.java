/*
 * Keeps the activity lifecycle callbacks registered with an Application so they can be removed
 * together later. register wraps a listener in an ActivityLifecycleForwarder, hands it to the
 * Application and records it in the set. unregisterAll walks that set and unregisters each
 * recorded forwarder.
 */
package crypto;

import android.annotation.TargetApi;
import android.app.Application;

import java.util.HashSet;
import java.util.Set;

class ActivityLifecycleCallbacksRegistry
{
  private final Application application;
  private final Set<Application.ActivityLifecycleCallbacks> callbacks = new HashSet<Application.ActivityLifecycleCallbacks>();

  ActivityLifecycleCallbacksRegistry(Application application)
  {
    this.application = application;
  }

  @TargetApi(14)
  final void unregisterAll()
  {
    for (Application.ActivityLifecycleCallbacks callback : callbacks)
      application.unregisterActivityLifecycleCallbacks(callback);
  }

  @TargetApi(14)
  final boolean register(ActivityLifecycleListener listener)
  {
    // Without an Application nothing is registered and false is returned, so callers can tell the
    // listener will not be called.
    if (application != null)
    {
      ActivityLifecycleForwarder lifecycleForwarder = new ActivityLifecycleForwarder(this, listener);
      application.registerActivityLifecycleCallbacks(lifecycleForwarder);
      callbacks.add(lifecycleForwarder);
      return true;
    }
    return false;
  }
}
