package crypto;

/**
 * Accepts actions to be run.
 */
public interface UiDispatcher {

  /**
   * Implementations decide the thread and the timing on which the action runs.
   */
  void post2(Runnable action);
}
