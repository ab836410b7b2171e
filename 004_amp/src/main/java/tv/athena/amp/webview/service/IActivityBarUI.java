/*
 * Combines WebView UI callbacks and loading-dialog hooks, adding no members.
 */
package tv.athena.amp.webview.service;

public interface IActivityBarUI extends IWebViewUIClient, ILoading {

}
