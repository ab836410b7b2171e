/*
 * Callback contract for reporting page errors by integer code and for passing WebView SSL errors
 * on together with their handler.
 */
package tv.athena.amp.webview.service;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface ErrorCallBack {

   /**
    * Error codes passed to onError; as interface fields they are implicitly public static final.
    */
   int URL_EMPTY = 10;
   int DOWNLOAD_FAIL = 11;

   /**
    * 页面出错
    *
    * @param errorType 错误类型
    */
   void onError(int errorType);

   /**
    * 接收到sslError
    */
   void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);
}
