/*
 * Mutable holder for the app id, the biz id and an optional token provider, with the companion
 * constants as defaults.
 */
package tv.athena.amp.api

class AmpConfig(var appId: Int = DEFAULT_APPID,
                var bizId: Int = DEFAULT_BIZID,
                var ticket: AmpTokenProvider? = null) {
    companion object {
        const val DEFAULT_APPID = 60125
        const val DEFAULT_BIZID = 0
    }
}
