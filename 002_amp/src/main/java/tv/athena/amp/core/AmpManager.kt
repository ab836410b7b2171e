/*
 * A process-wide singleton that does the SDK's work. init keeps the application context and
 * config, builds an AmpDataCenter over the channel and installs a default logger if none is set.
 * create gives each new AmpGroup an instance id from a counter, initializes it and registers it
 * with the data center. load serializes the group's load parameters into a request sent through
 * that data center. Calls made before init reach no data center, so they build objects but send or
 * register nothing.
 */
package tv.athena.amp.core

import android.annotation.SuppressLint
import android.content.Context
import com.google.protobuf.nano.MessageNano
import tv.athena.amp.api.AmpConfig
import tv.athena.amp.api.AmpGroupConfig
import tv.athena.amp.api.IAmpChannel
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpGroupCallback
import tv.athena.amp.api.IAmpSdk
import tv.athena.amp.api.IAmpViewFactory
import tv.athena.amp.core.log.AmpLog
import tv.athena.amp.core.log.AmpLogger
import tv.athena.amp.proto.nano.Amp.PAMPLoad
import tv.athena.amp.proto.nano.Amp.PRMPReq

@SuppressLint("StaticFieldLeak")
object AmpManager : IAmpSdk {

    private lateinit var context: Context
    private lateinit var config: AmpConfig
    private var dataCenter: AmpDataCenter? = null
    /**
     * The counter is incremented before use, so the first group gets "1" and the second "2".
     */
    private var insId = 0

    override fun init(context: Context, config: AmpConfig, channel: IAmpChannel) {
        // Keeping the application context means the singleton does not hold on to a shorter-lived
        // context such as an Activity.
        this.context = context.applicationContext
        this.config = config
        dataCenter = AmpDataCenter(channel).also { it.init() }
        // A logger installed earlier by the caller is kept.
        if (AmpLog.getLogger() == null) {
            AmpLog.setLogger(AmpLogger())
        }
    }

    override fun create(
        gid: String,
        factory: IAmpViewFactory,
        groupConfig: AmpGroupConfig?,
        param: PAMPLoad,
        groupCallback: IAmpGroupCallback
    ): IAmpGroup {
        val ampGroup = AmpGroup(factory, groupConfig, groupCallback)
        ampGroup.init(gid, (++insId).toString(), param)
        dataCenter?.addAmpGroup(ampGroup)
        return ampGroup
    }

    override fun getConfig(): AmpConfig? {
        // The isInitialized check avoids UninitializedPropertyAccessException when this is called
        // before init.
        return if (::config.isInitialized) config else null
    }

    override fun load(group: IAmpGroup) {
        val request = PRMPReq()
        request.serviceName = IAmpChannel.AMP_SERVICE
        request.functionName = IAmpChannel.AMP_FUN_LOAD
        // Without a config, appid becomes 0; without a token, the ticket is empty.
        request.appid = getConfig()?.bizId ?: 0
        request.ticket = getConfig()?.ticket?.getToken() ?: ""
        // The group's own PAMPLoad is changed in place, and its gid and insid overwrite whatever
        // the caller set.
        val loadParam = group.getLoadParam()
        loadParam.gid = group.getGid()
        loadParam.insid = group.getInsId()
        request.data = MessageNano.toByteArray(loadParam)
        dataCenter?.load(request)
    }

    override fun destroy(group: IAmpGroup) {
        dataCenter?.removeAmpGroup(group)
    }

    override fun destroy() {
        dataCenter?.destroy()
    }
}
