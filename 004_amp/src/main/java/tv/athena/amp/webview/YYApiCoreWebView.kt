/*
 * Configures a WebView for AMP pages and gives native code a way to call into them. Construction
 * turns on JavaScript and DOM storage and turns off file access, app cache and caching. It also
 * blocks mixed content, appends an optional user-agent suffix, makes the background transparent
 * and exposes a JavaScriptInterface to page scripts. API modules and the web-API support object
 * are added to that interface afterwards, and loadJs calls a named page method with a JSON
 * argument.
 */
package tv.athena.amp.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import org.json.JSONObject

import tv.athena.amp.core.log.AmpLog
import tv.athena.amp.webview.jsapi.JavaScriptInterface
import tv.athena.amp.webview.service.IJsApiModule
import tv.athena.amp.webview.service.IJsSupportWebApi

@SuppressLint("SetJavaScriptEnabled")
class YYApiCoreWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : WebView(context, attrs, defStyleAttr) {

    private var mJsSupportWebApi: IJsSupportWebApi? = null
    private var mJsInterfaceV2: JavaScriptInterface? = null

    init {
        with(this.settings) {
            domStorageEnabled = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(this@YYApiCoreWebView, true)
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            setAllowFileAccess(false)

            setAppCacheEnabled(false)

            cacheMode = WebSettings.LOAD_NO_CACHE

            javaScriptEnabled = true

            loadWithOverviewMode = true

            useWideViewPort = true

            Config.getUserAgentSuffix()?.let { userAgentString = "$userAgentString $it" }
        }

        setBackgroundColor(0)
        background?.alpha = 0

        // The support field is still null at this point, so the interface starts without one until
        // setIJsSupportWebApi supplies it.
        mJsInterfaceV2 = JavaScriptInterface(this, mJsSupportWebApi)
        mJsInterfaceV2?.apply {
            addJavascriptInterface(this, ANDROID_JS_INTERFACE_V_2)
        }
    }

    fun addJsApiModule(module: IJsApiModule?) {
        mJsInterfaceV2?.addApiModule(module)
    }

    fun setIJsSupportWebApi(iJsSupportWebApi: IJsSupportWebApi) {
        mJsSupportWebApi = iJsSupportWebApi
        mJsInterfaceV2?.jsSupportWebApi = iJsSupportWebApi
    }

    fun loadJs(methodName: String, jsonParam: String) {
        try {
            // JSONObject.quote turns the JSON text into a JS string literal, and the page's
            // JSON.parse rebuilds the object from it; for example, amp with {"a":1} becomes
            // invokeWebMethod('amp',JSON.parse("{\"a\":1}")).
            val invokeStr = String.format(INVOKE_WEB_METHOD, methodName, JSONObject.quote(jsonParam))
            this.loadUrl(invokeStr)
        } catch (e: Exception) {
            // A formatting or loading failure is only logged, so the call never throws to the
            // caller.
            AmpLog.e(TAG, e)
        }
    }

    companion object {
        const val TAG = "YYApiCoreWebView"
        /**
         * JS 调用 方法
         */
        const val ANDROID_JS_INTERFACE_V_2 = "AndroidJSInterfaceV2"
        /**
         * Native c调用 方法
         */
        val INVOKE_WEB_METHOD = "javascript:try{window.YYApiCore.invokeWebMethod('%s',JSON.parse(%s))}catch(e){console.log('客户端',e)}"
    }
}
