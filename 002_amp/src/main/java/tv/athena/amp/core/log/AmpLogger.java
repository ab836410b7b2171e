/*
 * Forwards messages to Android's Log under the fixed tag "amp", choosing the call by level.
 * VERBOSE, ASSERT and any unknown level are dropped.
 */
package tv.athena.amp.core.log;

import android.util.Log;

/**
 * A default logger implementation.
 *
 */
public class AmpLogger implements AmpLog.Logger {

  private final String module;

  public AmpLogger() {
    module = "amp";
  }

  @Override
  public void log(@Level int level, String message) {
    switch (level) {
      // Verbose messages are discarded rather than forwarded.
      case Log.VERBOSE:
        break;
      case Log.DEBUG:
        Log.d(module, message);
        break;
      case Log.INFO:
        Log.i(module, message);
        break;
      case Log.WARN:
        Log.w(module, message);
        break;
      case Log.ERROR:
        Log.e(module, message);
        break;
      case Log.ASSERT:
        break;
      default:
        break;
    }
  }

}
