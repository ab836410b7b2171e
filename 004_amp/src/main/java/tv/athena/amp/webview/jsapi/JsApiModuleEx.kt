/*
 * Holds one shared, thread-safe registry of JS API modules keyed by module name, and releases any
 * module it replaces or clears.
 */
package tv.athena.amp.webview.jsapi

import java.util.concurrent.ConcurrentHashMap

import tv.athena.amp.webview.service.IJsApiModule

object JsApiModuleEx {

    private val modules = ConcurrentHashMap<String, IJsApiModule>()

    val All: Map<String, IJsApiModule>
        get() = modules

    /**
     * 添加moudle
     *
     * @param iApiModule module
     */
    fun addJsApiModule(iApiModule: IJsApiModule) {
        // A module already registered under the same name is released before the new one takes its
        // place.
        modules.remove(iApiModule.moduleName())?.release()
        modules[iApiModule.moduleName()] = iApiModule
    }

    /**
     * 清空所有moudle
     */
    fun clear() {
        modules.values.forEach {
            it.release()
        }
        modules.clear()
    }
}
