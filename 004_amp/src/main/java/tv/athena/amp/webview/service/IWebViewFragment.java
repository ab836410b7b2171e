package tv.athena.amp.webview.service;

import android.support.v4.app.Fragment;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.HashMap;

import tv.athena.amp.webview.bean.WebViewFeature;

/**
 * Handle given to the host for the embedded WebView and its Fragment. The host places the fragment
 * itself and sets the WebView height itself.
 */
public interface IWebViewFragment {

    /**
     * 获取自定义的webView组件，有高度需要自己指定
     *
     * @return 自定义webview组件
     */
    WebView getWebView();

    /**
     * 获取整个自定义组件Fragment对象，可以自主放到宿主想要的位置
     *
     * @return 自定义webview的fragment
     */
    Fragment getFragment();

    /**
     * 设置WebView的UI变化回调，例如onPageStarted等，如果不设置存在默认实现
     *
     * @param client
     */
    void setWebViewUIClient(IWebViewUIClient client);

    /**
     * Takes the same listener type as WebView.setDownloadListener.
     */
    void setDownloadListener(DownloadListener listener);

    /**
     * 设置相对地址，加载到webview的指定本地html
     *
     * @param localUrl 正在的本地地址
     */
    void setLocalUrl(String localUrl);

    /**
     * webview可定制化特征
     *
     * @param webViewFeature 具体定制化特征 @see WebViewFeature
     */
    void setWebViewFeature(WebViewFeature webViewFeature);

    /**
     * js sdk和Native的接口回调实现，如果宿主不需要支持相关功能，请勿设置
     *
     * @param jSSupportWebApi
     */
    void setIJsSupportWebApi(IJsSupportWebApi jSSupportWebApi);

    /**
     * 添加地址，加载到webview
     *
     * @param url 加载的地址
     */
    void loadUrl(String url);

    /**
     * 添加地址，携带header，加载到webview
     *
     * @param url
     * @param httpHeaders
     */
    void loadUrl(String url, HashMap<String, String> httpHeaders);

    /**
     * 执行JS代码
     *
     * @param script
     * @param callback
     */
    void loadJavaScript(String script, ValueCallback<String> callback);

    /**
     * 添加JavaScript Api模块
     *
     * @param module
     */
    void addJsApiModule(IJsApiModule module);

    /**
     * 添加JavaScript接口
     *
     * @param o
     * @param name
     */
    void addJsInterface(Object o, String name);

    /**
     * Shows or hides the loading indicator from the host side.
     */
    void showLoading();

    void hideLoading();
}
