/*
 * Callbacks for start, stop, pause, resume and destroy events; LifecycleAdapter supplies empty
 * versions of all five.
 */
package crypto;

public interface LifecycleListener
{
  void onStart();

  void onStop();

  void onPause();

  void onResume();

  void onDestroy();
}
