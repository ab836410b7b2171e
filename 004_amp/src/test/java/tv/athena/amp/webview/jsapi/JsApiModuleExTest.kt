/*
 * Checks that JsApiModuleEx.All keeps one module per name: adding a same-name module releases only
 * the one it replaces, and clear() releases each module still held and then empties the map.
 */
package tv.athena.amp.webview.jsapi

import org.junit.Assert.assertEquals
import org.junit.Test

class JsApiModuleExTest {

    @Test
    fun addingReleasesTheReplacedAndClearReleasesAll() {
        val old = EchoModule("ui")
        val new = EchoModule("ui")
        val other = EchoModule("data")
        JsApiModuleEx.addJsApiModule(old)
        JsApiModuleEx.addJsApiModule(other)
        JsApiModuleEx.addJsApiModule(new)

        assertEquals(listOf(1, 0), listOf(old.released, new.released))
        assertEquals(new, JsApiModuleEx.All["ui"])

        JsApiModuleEx.clear()

        // The replaced module stays at 1 because clear() releases only the modules still held.
        assertEquals(listOf(1, 1, 1), listOf(old.released, new.released, other.released))
        assertEquals(0, JsApiModuleEx.All.size)
    }
}
