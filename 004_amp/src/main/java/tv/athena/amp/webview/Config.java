/*
 * Holds one process-wide user-agent suffix in a static field, which stays null until the setter
 * stores a value.
 */
package tv.athena.amp.webview;

public class Config {

    private static String sUserAgentSuffix;

    public static String getUserAgentSuffix() {
        return sUserAgentSuffix;
    }

    public static void setUserAgentSuffix(String userAgentSuffix) {
        sUserAgentSuffix = userAgentSuffix;
    }
}
