/*
 * Bridges page calls into native modules: the page calls invoke with a module name, a method name
 * and parameters, and gets back the module's string result. Modules added here are searched first,
 * then JsApiModuleEx.All. When neither has the module, invoke answers with a JSON ResultData
 * carrying -1 and a not-found message.
 */
package tv.athena.amp.webview.jsapi

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList

import tv.athena.amp.webview.model.ResultData
import tv.athena.amp.webview.service.IJsApiModule
import tv.athena.amp.webview.service.IJsSupportWebApi

/**
 * The page's way to native: a module added here, else one registered in JsApiModuleEx, runs the
 * method the page names.
 */
class JavaScriptInterface(webView: WebView, var jsSupportWebApi: IJsSupportWebApi?) : IApiModuleManager {

    /**
     * A copy-on-write list, so invoke, which is called on the WebView's JavaScript thread, can
     * iterate it while other threads change it.
     */
    private val modules = CopyOnWriteArrayList<IJsApiModule>()

    fun addApiModule(module: IJsApiModule?) {
        module?.let { addModule(it) }
    }

    /**
     * A module of the same name is released and replaced.
     */
    override fun addModule(module: IJsApiModule) {
        modules.filter { it.moduleName() == module.moduleName() }.forEach {
            it.release()
            modules.remove(it)
        }
        modules.add(module)
    }

    /**
     * Unlike the replacement done in addModule, this removal does not call release.
     */
    override fun removeModule(module: IJsApiModule) {
        modules.remove(module)
    }

    override fun removeModuleByName(moduleName: String) {
        modules.removeAll { it.moduleName() == moduleName }
    }

    override fun getModule(moduleName: String?): IJsApiModule? {
        return modules.find { it.moduleName() == moduleName }
    }

    @JavascriptInterface
    fun invoke(module: String?, name: String?, parameters: String?): String? {
        val apiModule = getModule(module) ?: module?.let { JsApiModuleEx.All[it] }
            ?: return Gson().toJson(ResultData(-1).apply { msg = "module not found: $module" })
        return apiModule.invoke(name, jsSupportWebApi?.ownerName, parameters, jsSupportWebApi)
    }
}
