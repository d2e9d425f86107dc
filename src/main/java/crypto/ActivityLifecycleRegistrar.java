/*
 * Public entry point for registering activity lifecycle listeners on the application of a given
 * Context. A callbacks registry is created only on API level 14 or higher. On older levels
 * register returns false and unregisterAll does nothing.
 */
package crypto;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class ActivityLifecycleRegistrar
{
  private ActivityLifecycleCallbacksRegistry lifecycleRegistry;
  private final Application application;

  public ActivityLifecycleRegistrar(Context ctx)
  {
    application = (Application) ctx.getApplicationContext();
    if (Build.VERSION.SDK_INT >= 14)
      lifecycleRegistry = new ActivityLifecycleCallbacksRegistry(application);
  }

  public boolean register(ActivityLifecycleListener listener)
  {
    return lifecycleRegistry != null && lifecycleRegistry.register(listener);
  }

  public void unregisterAll()
  {
    if (lifecycleRegistry != null)
      lifecycleRegistry.unregisterAll();
  }
}
