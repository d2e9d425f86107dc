/*
 * Declares a tagged logging interface: a level check, debug, verbose, info, warn and error calls,
 * some taking a throwable, and println variants taking a numeric priority.
 */
package crypto;

/**
 * Logger with a level filter and tagged messages.
 */
public interface Logger2 {
  boolean isLoggable(String tag, int level);

  void debug(String tag, String msg, Throwable tr);

  void warn(String tag, String msg, Throwable tr);

  void error(String tag, String msg, Throwable tr);

  void debug(String tag, String msg);

  void verbose(String tag, String msg);

  void info(String tag, String msg);

  void warn(String tag, String msg);

  void error(String tag, String msg);

  void println(int priority, String tag, String msg);

  void println(int priority, String tag, String msg, boolean showInCrashlytics);
}
