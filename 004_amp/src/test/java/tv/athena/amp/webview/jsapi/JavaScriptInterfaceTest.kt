/*
 * EchoModule is a JS API module that answers "name.method(param)" and records the view and owner
 * it was called with, along with how often it was released. The tests call the JavaScriptInterface
 * that YYApiCoreWebView registers as AndroidJSInterfaceV2, the same way page script would. They
 * check that it reaches modules added to that WebView as well as modules held in the global
 * JsApiModuleEx, that a same-name module replaces the old one, that the host's web API is passed
 * through, and that an unknown module gets an error result.
 */
package tv.athena.amp.webview.jsapi

import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.athena.amp.webview.YYApiCoreWebView
import tv.athena.amp.webview.model.ResultData
import tv.athena.amp.webview.service.IJsApiModule
import tv.athena.amp.webview.service.IJsSupportWebApi

/** A module that answers with what it was called with. */
class EchoModule(private val name: String) : IJsApiModule {
    /**
     * This counts release() calls; the tests expect 1 for a module that has been replaced.
     */
    var released = 0
    var lastView: IJsSupportWebApi? = null
    var lastOwner: String? = null

    override fun moduleName() = name

    override fun invoke(methodName: String?, ownerName: String?, jsonParam: String?, view: IJsSupportWebApi?): String {
        lastView = view
        lastOwner = ownerName
        // For example, EchoModule("ui") called with "show" and "{}" answers "ui.show({})".
        return "$name.$methodName($jsonParam)"
    }

    override fun release() {
        released++
    }
}

@RunWith(RobolectricTestRunner::class)
class JavaScriptInterfaceTest {

    private val webView = YYApiCoreWebView(RuntimeEnvironment.getApplication())
    private val page = shadowOf(webView).getJavascriptInterface("AndroidJSInterfaceV2") as JavaScriptInterface

    @After
    fun tearDown() {
        // JsApiModuleEx is process-wide, so it is cleared after each test to stop modules from one
        // test answering in the next.
        JsApiModuleEx.clear()
    }

    @Test
    fun pageInvokesAddedAndRegisteredModules() {
        webView.addJsApiModule(EchoModule("ui"))
        JsApiModuleEx.addJsApiModule(EchoModule("data"))

        assertEquals("ui.show({})", page.invoke("ui", "show", "{}"))
        assertEquals("data.get(1)", page.invoke("data", "get", "1"))
    }

    @Test
    fun addedModuleReplacesOneOfTheSameName() {
        val old = EchoModule("ui")
        webView.addJsApiModule(old)
        // A null module is ignored and does not remove the "ui" module added before it.
        webView.addJsApiModule(null)
        val new = EchoModule("ui")
        webView.addJsApiModule(new)

        assertEquals(1, old.released)
        assertEquals(new, page.getModule("ui"))
    }

    @Test
    fun modulesGetTheHostsWebApi() {
        // The adapter is subclassed with just the members this test needs: an owner name, a no-op
        // loadJavascript and no activity.
        val hostApi = object : JsSupportWebApiAdapter() {
            override fun getOwnerName() = "owner"
            override fun loadJavascript(js: String?) {}
            override fun getActivity() = null
        }
        val module = EchoModule("ui")
        webView.addJsApiModule(module)
        webView.setIJsSupportWebApi(hostApi)

        page.invoke("ui", "show", "{}")

        // The module receives the very object set as the host's web API, and that object's owner
        // name is passed along as ownerName.
        assertSame(hostApi, module.lastView)
        assertEquals("owner", module.lastOwner)
    }

    @Test
    fun unknownModuleAnswersAnError() {
        val result = Gson().fromJson(page.invoke("none", "show", "{}"), ResultData::class.java)
        assertNotEquals(0, result.code)
        // The result's code is non-zero both for a module name that was never added and for
        // all-null arguments.
        assertNotEquals(0, Gson().fromJson(page.invoke(null, null, null), ResultData::class.java).code)
    }
}
