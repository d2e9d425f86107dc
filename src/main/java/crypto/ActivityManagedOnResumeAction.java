package crypto;

import dk.lantevik.views.GameActivity;

/**
 * Runs an action on the UI thread of the given activity.
 * <p>If the activity is paused, the action is added to the activity's pending on-resume actions instead.
 * <p>Nothing is run once the activity is finishing.
 */
public abstract class ActivityManagedOnResumeAction implements Runnable
{
  private final GameActivity activity;
  private boolean cancelled;
  
  public ActivityManagedOnResumeAction(GameActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    // Cancellation and finishing are checked when the action runs, not when it is scheduled.
    if (!activity.isFinishing() && !cancelled)
    {
      // According to the doc, onResume() always runs after onPause(); 
      // If activity is paused, then we should postpone running the task until next onResume is invoked again:
      if (activity.isPaused())
      {
        if (Logger.crashlyticsGate)
        {
          Logger.debug("PriveMex", "ActivityManagedOnResumeAction - activity paused, postponing action till next onResume");
        }
        // Deferred actions go back through run, so they are checked again when they are replayed.
        GameActivity.getPendingOnResumeActions(activity).add(this);
      }
      else
      {
        performAction();
      }
    }
  }

  /**
   * Clears the cancelled flag and posts this action to the UI thread.
   */
  public final void schedule()
  {
    // Rescheduling clears the cancelled flag, so a previously cancelled action runs again.
    this.cancelled = false;
    activity.runOnUiThread(this);
  }
  
  public abstract void performAction();
}
