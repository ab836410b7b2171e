/*
 * A registered IAmpSdk service that forwards every call unchanged to the AmpManager singleton, so
 * all AmpSdk instances share one state. The AxisLifecycle init and unInit hooks do nothing. Setup
 * happens only through init(context, config, channel).
 */
package tv.athena.amp.core

import android.content.Context
import tv.athena.amp.api.AmpConfig
import tv.athena.amp.api.AmpGroupConfig
import tv.athena.amp.api.IAmpChannel
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpGroupCallback
import tv.athena.amp.api.IAmpSdk
import tv.athena.amp.api.IAmpViewFactory
import tv.athena.amp.proto.nano.Amp.PAMPLoad
import tv.athena.annotation.ServiceRegister
import tv.athena.core.axis.AxisLifecycle

@ServiceRegister(serviceInterface = IAmpSdk::class)
class AmpSdk : IAmpSdk, AxisLifecycle {

    /**
     * This refers to the singleton object itself, not to a per-instance copy.
     */
    private val delegate = AmpManager
    override fun init() {
    }

     override fun unInit() {
    }

    override fun getConfig(): AmpConfig? {
        return delegate.getConfig()
    }

    override fun init(context: Context, config: AmpConfig, channel: IAmpChannel) {
        delegate.init(context, config, channel)
    }

    override fun load(group: IAmpGroup) {
        delegate.load(group)
    }

    override fun create(
        gid: String,
        factory: IAmpViewFactory,
        groupConfig: AmpGroupConfig?,
        param: PAMPLoad,
        groupCallback: IAmpGroupCallback
    ): IAmpGroup {
        return delegate.create(gid, factory, groupConfig, param, groupCallback)
    }

    override fun destroy() {
        delegate.destroy()
    }

    override fun destroy(group: IAmpGroup) {
        delegate.destroy(group)
    }
}
