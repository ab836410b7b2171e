/*
 * Declares only a private log tag and has no other members.
 */
package tv.athena.amp.webview;

public class WebViewUrlCommonParams {
    private static final String TAG = "WebViewUrlCommonParams";
}
