/*
 * Page callbacks from a WebView: load started and finished, title received, and a hook that
 * decides whether loading a URL is overridden.
 */
package tv.athena.amp.webview.service;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.webkit.WebView;

public interface IWebViewUIClient {
  void onPageStarted(WebView webView, @Nullable String url, Bitmap bitmap);

  void onPageFinished(WebView webView, @Nullable String url);

  void onReceivedTitle(WebView webView, String title);

  boolean shouldOverrideUrlLoading(WebView webView, @Nullable String url);

}
