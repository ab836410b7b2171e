/*
 * Gives hosts a YYPChannel behind IAmpChannel, ready to pass to IAmpSdk.init.
 */
package tv.athena.amp.channel

import tv.athena.amp.api.IAmpChannel

/**
 * A host app's way to the channel over the proto SDK, to hand to IAmpSdk.init.
 */
object AmpChannelFactory {
    @JvmStatic
    fun createYYPChannel(): IAmpChannel = YYPChannel()
}
