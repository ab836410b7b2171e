/*
 * Static logging front end: each level method turns its message into a string and hands it to
 * write, which formats it as "[tag] message". write sends the text to the installed Logger if
 * there is one, and otherwise straight to Android's Log with an empty tag. The Logger is a single
 * static field shared by every caller, so setLogger redirects output everywhere at once.
 */
package tv.athena.amp.core.log;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Amp’s log API.
 *
 */
public final class AmpLog {

  private static Logger logger = null;

  /**
   * message must not be null, since toString is called on it before anything else.
   */
  public static void d(String tag, Object message) {
    write(Log.DEBUG, tag, message.toString());
  }

  public static void i(String tag, Object message) {
    write(Log.INFO, tag, message.toString());
  }

  public static void w(String tag, Object message) {
    write(Log.WARN, tag, message.toString());
  }

  public static void e(String tag, Object message) {
    write(Log.ERROR, tag, message.toString());
  }

  public static void e(String tag, @NonNull Error error, Object message) {
    write(Log.ERROR, tag, message.toString() + " >> " + error.toString());
  }

  public static Logger getLogger() {
    return logger;
  }

  public static void setLogger(@NonNull Logger logger) {
    AmpLog.logger = logger;
  }

  public interface Logger {
    void log(@Level int level, String message);

    @IntDef({Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT})
    @Retention(RetentionPolicy.SOURCE)
    @interface Level {}
  }

  private static void write(
      @Logger.Level int level,
      String tag,
      String message) {
    if (logger != null) {
      logger.log(level, stringFrom(tag, message));
    } else {
      // With no Logger installed, output still reaches Android's Log at the same priority.
      Log.println(level, "", stringFrom(tag, message));
    }
  }

  private static String stringFrom(String tag, String message) {
    return String.format(Locale.US, "[%s] %s", tag, message);
  }

}
