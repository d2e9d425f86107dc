/*
 * Logger2 implementation that writes to the Android system log and drops messages below a minimum
 * priority set at construction, which is Log.INFO by default. The two-argument methods forward to
 * the three-argument ones with a null Throwable, and println without a flag forwards with
 * showInCrashlytics false.
 */
package crypto;

import android.util.Log;

public class AndroidLogger implements Logger2 {
  /**
   * Minimum Android priority constant; messages with a lower priority are dropped.
   */
  private int level;

  public AndroidLogger(int level) {
    this.level = level;
  }
  
  public AndroidLogger() {
    this.level = Log.INFO;
  }
  
  @Override
  public boolean isLoggable(String tag, int level) {
    // The tag is ignored and only the priority is compared. With the default INFO (4), DEBUG (3)
    // is dropped and WARN (5) passes.
    return this.level <= level;
  }

  @Override
  public void debug(String tag, String msg, Throwable tr) {
    if (isLoggable(tag, Log.DEBUG))
      Log.d(tag, msg, tr);
  }

  public void verbose(String tag, String msg, Throwable tr) {
    if (isLoggable(tag, Log.VERBOSE))
      Log.v(tag, msg, tr);
  }

  public void info(String tag, String msg, Throwable tr) {
    if (isLoggable(tag, Log.INFO))
      Log.i(tag, msg, tr);
  }

  @Override
  public void warn(String tag, String msg, Throwable tr) {
    if (isLoggable(tag, Log.WARN)) 
      Log.w(tag, msg, tr);
  }

  @Override
  public void error(String tag, String msg, Throwable tr) {
    if (isLoggable(tag, Log.ERROR)) 
      Log.e(tag, msg, tr);
  }

  @Override
  public void debug(String tag, String msg) {
    debug(tag, msg, null);
  }

  @Override
  public void verbose(String tag, String msg) {
    verbose(tag, msg, null);
  }

  @Override
  public void info(String tag, String msg) {
    info(tag, msg, null);
  }

  @Override
  public void warn(String tag, String msg) {
    warn(tag, msg, null);
  }

  @Override
  public void error(String tag, String msg) {
    error(tag, msg, null);
  }


  @Override
  public void println(int priority, String tag, String msg) {
    println(priority, tag, msg, false);
  }

  @Override
  public void println(int priority, String tag, String msg, boolean showInCrashlytics) {
    // showInCrashlytics skips the level check, so the message is written at any priority.
    if (showInCrashlytics || isLoggable(tag, priority))
      Log.println(priority, tag, msg);
  }
  
  
}
