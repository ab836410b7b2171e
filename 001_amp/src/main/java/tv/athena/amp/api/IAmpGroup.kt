package tv.athena.amp.api

import tv.athena.amp.proto.nano.Amp

interface IAmpGroup {
    fun init(gid: String, insId: String, loadParam: Amp.PAMPLoad)
    fun getLoadParam(): Amp.PAMPLoad
    fun getCallback(): IAmpGroupCallback?
    fun getKey(): String
    fun getGid(): String
    fun getInsId(): String
    fun setBcs(bcs: Set<String>?)
    fun getBcs(): Set<String>?
    fun getFullBcs(): Map<Int, Set<String>>
    /**
     * Keyed by view actId; a null set may be passed.
     */
    fun addFullBcs(actId: Int, bcs: Set<String>?)
    fun removeFullBcs(actId: Int)
    fun getAmpViews(): MutableList<IAmpView>?
    fun setAmpViews(views: List<IAmpView>?)
    fun getAmpViewFactory(): IAmpViewFactory
    /**
     * Null when the group was created without a config.
     */
    fun getAmpGroupConfig(): AmpGroupConfig?
    fun destroy()
}
