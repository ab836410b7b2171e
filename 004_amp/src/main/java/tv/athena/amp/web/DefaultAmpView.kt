package tv.athena.amp.web

import android.content.Context
import android.view.View

import com.google.gson.Gson

import tv.athena.amp.api.AbsAmpView
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpViewCallback
import tv.athena.amp.web.bean.AmpWebData
import tv.athena.amp.webview.YYApiCoreWebView

class DefaultAmpView(private var context: Context) : AbsAmpView(), IAmpViewCallback {

    private var mWebView: YYApiCoreWebView? = null

    override fun init(actId: Int, enable: Boolean, priority: Int, group: IAmpGroup) {
        super.init(actId, enable, priority, group)
        setCallback(this)
        mWebView = YYApiCoreWebView(context)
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
        if (!url.isNullOrEmpty()) {
            mWebView?.loadUrl(url)
        }
        mWebView?.loadJs("amp", Gson().toJson(AmpWebData(url ?: mWebView?.url, bd, extend)))
    }

    override fun onDestroy(group: IAmpGroup?) {

    }
}
