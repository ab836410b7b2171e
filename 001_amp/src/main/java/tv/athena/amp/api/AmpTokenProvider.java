/*
 * Single-method interface that returns a token string when asked.
 */
package tv.athena.amp.api;

/**
 * token提供器
 */
public interface AmpTokenProvider {
    String getToken();
}
