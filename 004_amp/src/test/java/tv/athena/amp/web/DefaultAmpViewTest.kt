/*
 * Robolectric tests of two things. The first checks the act view that AmpViewFactory builds for a
 * group: it loads the act's page URL, hands the act data to the page only after that page has
 * finished loading, forwards later updates, and destroys its WebView once the act is hidden. The
 * second checks that YYApiCoreWebView sets its WebSettings, the user-agent suffix and the
 * AndroidJSInterfaceV2 bridge. Every page-side assertion reads the last javascript: URL through
 * pageCall, so each one only sees the most recent call made before it.
 */
package tv.athena.amp.web

import android.webkit.WebSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.athena.amp.api.AmpConfig
import tv.athena.amp.api.IAmpSdk
import tv.athena.amp.channel.AmpChannelFactory
import tv.athena.amp.core.Host
import tv.athena.amp.core.TestServer
import tv.athena.amp.core.TestServer.mgr
import tv.athena.amp.core.TestServer.push
import tv.athena.amp.proto.nano.Amp
import tv.athena.amp.webview.Config
import tv.athena.amp.webview.YYApiCoreWebView
import tv.athena.core.axis.Axis

@RunWith(RobolectricTestRunner::class)
class DefaultAmpViewTest {

    private val app = RuntimeEnvironment.getApplication()
    private val sdk = Axis.getService(IAmpSdk::class.java)!!

    @After
    fun tearDown() {
        // The SDK is destroyed and the user-agent suffix reset after every test, so neither an
        // initialised SDK nor the suffix set by the second test carries into the next test.
        sdk.destroy()
        Config.setUserAgentSuffix(null)
    }

    /** The argument that the last page call handed to invokeWebMethod('amp', …). */
    private fun pageCall(webView: YYApiCoreWebView): JsonObject {
        // The expected URL has the form
        // javascript:try{window.YYApiCore.invokeWebMethod('amp',JSON.parse(<literal>))}catch…,
        // where the literal is a JSON string literal.
        val js = shadowOf(webView).lastLoadedUrl
        assertTrue(js, js.startsWith("javascript:try{window.YYApiCore.invokeWebMethod('amp',JSON.parse("))
        val literal = js.substringAfter("JSON.parse(").substringBeforeLast("))}catch")
        // The argument is decoded twice. Gson first turns the string literal back into raw JSON
        // text, and that text is then parsed as an object. For example, "{\"a\":1}" becomes
        // {"a":1}.
        return JsonParser.parseString(Gson().fromJson(literal, String::class.java)).asJsonObject
    }

    @Test
    fun actViewShowsThePageAndHandsItTheActData() {
        sdk.init(app, AmpConfig(), AmpChannelFactory.createYYPChannel())
        val group = sdk.create("g", AmpViewFactory(app), null, Amp.PAMPLoad(), Host())

        push("PAMPMgr", mgr(1, true, 1, 10, "g", group.insId))
        val view = group.ampViews!!.single() as DefaultAmpView
        val webView = view.view as YYApiCoreWebView
        // The act data waits for the page it is meant for.
        assertEquals("https://act.example/1", shadowOf(webView).lastLoadedUrl)
        // This simulates the page finishing through the WebViewClient the view installed, which is
        // what triggers the first invokeWebMethod call.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://act.example/1")
        val shown = pageCall(webView)
        // The update for act 1 carries ts 11 and bd [7], and it reaches the page as a second call.
        push("PAMPUpdate", Amp.PAMPUpdate().apply { actid = 1; ts = 11; gid = "g"; bd = byteArrayOf(7) })
        val updated = pageCall(webView)
        // A hide message with the later ts 12 destroys the view's WebView.
        push("PAMPMgr", mgr(1, false, 1, 12, "g", group.insId))

        assertEquals("https://act.example/1", shown["url"].asString)
        // The act's bd is sent as Gson's tree for a byte array, which is a JSON array of numbers
        // rather than a string.
        assertEquals(Gson().toJsonTree("bd10".toByteArray()), shown["bd"])
        assertEquals("10", shown["extend"].asJsonObject["ts"].asString)
        assertEquals(listOf(7), updated["bd"].asJsonArray.map { it.asInt })
        assertTrue(shadowOf(webView).wasDestroyCalled())
        // After destruction the view drops its WebView reference.
        assertEquals(null, view.view)
    }

    @Test
    fun webViewSetsUpItsSettingsSuffixAndPageInterface() {
        Config.setUserAgentSuffix("amp/1.0")
        val webView = YYApiCoreWebView(app)

        // The value contains an apostrophe and escaped double quotes, so it only comes back intact
        // if loadJs escapes it for the javascript: URL.
        webView.loadJs("amp", "{\"a\":\"it's \\\"x\\\"\"}")

        with(webView.settings) {
            assertEquals(listOf(true, true, false, WebSettings.LOAD_NO_CACHE, true, true, WebSettings.MIXED_CONTENT_NEVER_ALLOW),
                listOf(javaScriptEnabled, domStorageEnabled, allowFileAccess, cacheMode, loadWithOverviewMode, useWideViewPort,
                    mixedContentMode))
            // The suffix is appended after a single space.
            assertTrue(userAgentString, userAgentString.endsWith(" amp/1.0"))
        }
        assertEquals("it's \"x\"", pageCall(webView)["a"].asString)
        assertTrue(shadowOf(webView).getJavascriptInterface("AndroidJSInterfaceV2") != null)
    }
}
