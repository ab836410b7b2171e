package tv.athena.amp.api

import android.content.Context
import tv.athena.amp.proto.nano.Amp

interface IAmpSdk {
    fun init(context: Context, config: AmpConfig, channel: IAmpChannel)
    fun create(gid: String,
               factory: IAmpViewFactory,
               groupConfig: AmpGroupConfig?,
               param: Amp.PAMPLoad,
               groupCallback: IAmpGroupCallback): IAmpGroup

    fun getConfig(): AmpConfig?
    fun load(group: IAmpGroup)
    /**
     * One overload releases a single group; the other takes none.
     */
    fun destroy(group: IAmpGroup)
    fun destroy()
}
