/*
 * Builds one log line in a single buffer: once starts it, and a null message becomes the text
 * null. Each info call appends a comma and key=value, and toString returns the whole line.
 */
package tv.athena.amp.core.log.trace;

/**
 * A log message with key=value details, written as text when it is logged.
 */
public final class Trace {

  private final StringBuilder text;

  private Trace(String message) {
    text = new StringBuilder(String.valueOf(message));
  }

  public static Trace once(String message) {
    return new Trace(message);
  }

  public Trace info(String key, Object value) {
    text.append(", ").append(key).append('=').append(value);
    return this;
  }

  @Override
  public String toString() {
    return text.toString();
  }
}
