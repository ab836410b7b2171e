/*
 * Tests of ActivityBarConfig.Builder and WebViewFeature. The builder keeps at most one JS API
 * module per name: null modules and modules with an empty name are dropped, and a later module
 * with the same name releases and replaces the earlier one. A built config reads and writes the
 * builder's own state rather than a copy of it. WebViewFeature holds a bit mask in which a query
 * succeeds only when all of the asked bits are set.
 */
package tv.athena.amp.webview.bean

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.amp.webview.jsapi.EchoModule

@RunWith(RobolectricTestRunner::class)
class WebViewBeanTest {

    @Test
    fun builderKeepsOneModuleAName() {
        val first = EchoModule("ui")
        val other = EchoModule("data")
        val second = EchoModule("ui")
        // The modules are added as "ui", "data", null, "", then a second "ui". Only the second
        // "ui" and "data" survive, and the replacing module takes the first one's place ahead of
        // "data".
        val builder = ActivityBarConfig.Builder()
            .addIJsApiModule(first)
            .addIJsApiModule(other)
            .addIJsApiModule(null)
            .addIJsApiModule(EchoModule(""))
            .addIJsApiModule(second)

        val config = builder.build()

        assertEquals(listOf(second, other), config.iJsApiModules)
        // Only the replaced module is released, and only once; the kept "data" module is never
        // released.
        assertEquals(listOf(1, 0), listOf(first.released, other.released))
    }

    @Test
    fun configReadsAndWritesThroughItsBuilder() {
        val builder = ActivityBarConfig.Builder().setId(3)
        val config = builder.build()
        // The register name is set after build() yet is still visible on the config, and
        // urlCommonParams set on the config shows on a fresh build(). Both directions share one
        // state.
        builder.setJsRegisterName("js")
        config.urlCommonParams = mapOf("a" to "b")
        val modules = mutableListOf<tv.athena.amp.webview.service.IJsApiModule>()
        config.addIJsApiModules(modules)

        assertEquals(listOf<Any?>(3, "js", mapOf("a" to "b")), listOf(config.id, config.jsRegisterName, builder.build().urlCommonParams))
        // The list passed in is kept as the same object, not copied.
        assertSame(modules, builder.build().iJsApiModules)
        // A config made without a builder has an empty module list, not null.
        assertEquals(0, ActivityBarConfig().iJsApiModules.size)
    }

    @Test
    fun featureFlagsCombineAndTest() {
        val feature = WebViewFeature()
        assertEquals(35, feature.featureValue)
        assertTrue(feature.isSupportFeature(WebViewFeature.FEATURE_SUPPORT_JS or WebViewFeature.FEATURE_ENABLE_CACHE))
        // Support needs every bit in the mask. The default value has FEATURE_SUPPORT_JS and
        // FEATURE_ENABLE_CACHE but lacks FEATURE_IS_TRAN, so the second combined mask fails.
        assertFalse(feature.isSupportFeature(WebViewFeature.FEATURE_SUPPORT_JS or WebViewFeature.FEATURE_IS_TRAN))

        feature.addFeatureValue(WebViewFeature.FEATURE_IS_TRAN)

        assertTrue(feature.isSupportFeature(WebViewFeature.FEATURE_IS_TRAN or WebViewFeature.FEATURE_SHOW_LOADING))
        assertFalse(WebViewFeature(0).isSupportFeature(WebViewFeature.FEATURE_SUPPORT_JS))
        // A mask of 0 asks for no bits, so even a feature value of 0 supports it.
        assertTrue(WebViewFeature(0).isSupportFeature(0))
    }
}
