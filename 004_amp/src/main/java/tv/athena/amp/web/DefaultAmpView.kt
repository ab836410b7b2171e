/*
 * Shows AMP content in a web view and passes each refresh's url, bytes and extension fields to the
 * page as JSON. init builds the web view, and its client's page-finished hook sends any data held
 * back while a page was loading. onRefresh does one of three things: it starts a new load and
 * holds that load's data, it replaces data that is still held, or it sends the data at once. After
 * destroy the web view reference is null, so later refreshes do nothing.
 */
package tv.athena.amp.web

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.gson.Gson

import tv.athena.amp.api.AbsAmpView
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpViewCallback
import tv.athena.amp.web.bean.AmpWebData
import tv.athena.amp.webview.YYApiCoreWebView

class DefaultAmpView(private var context: Context) : AbsAmpView(), IAmpViewCallback {

    private var mWebView: YYApiCoreWebView? = null

    /**
     * Data for a page that is still loading; it is handed to the page once the page has finished.
     */
    private var mPendingData: String? = null

    override fun init(actId: Int, enable: Boolean, priority: Int, group: IAmpGroup) {
        super.init(actId, enable, priority, group)
        setCallback(this)
        mWebView = YYApiCoreWebView(context).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Only the newest held data is sent, and only once; clearing it first keeps a
                    // later finished load from sending it again.
                    mPendingData?.let {
                        mPendingData = null
                        mWebView?.loadJs("amp", it)
                    }
                }
            }
        }
    }

    override fun getView(): View? {
        return mWebView
    }

    override fun destroy() {
        mWebView?.destroy()
        mWebView = null
    }

    override fun onInit(group: IAmpGroup?) {
    }

    override fun onRefresh(group: IAmpGroup?, url: String?, bd: ByteArray?, extend: MutableMap<String, String>?) {
        // When no url is given, the web view's current address is reported instead.
        val data = Gson().toJson(AmpWebData(url ?: mWebView?.url, bd, extend))
        if (!url.isNullOrEmpty()) {
            mPendingData = data
            mWebView?.loadUrl(url)
        } else if (mPendingData != null) {
            mPendingData = data
        } else {
            mWebView?.loadJs("amp", data)
        }
    }

    override fun onDestroy(group: IAmpGroup?) {

    }
}
