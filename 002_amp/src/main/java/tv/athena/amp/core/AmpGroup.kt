/*
 * Holds the state of one group: its gid, instance id, load parameters, a set of bcs, a map of full
 * bcs keyed by act id, and the views attached to it, along with the factory and config it was
 * built with. init must run first. Before it, getGid and getInsId return empty strings and
 * getLoadParam returns a blank PAMPLoad. destroy tears down the attached views, drops the view
 * list, notifies the callback and then releases it.
 */
package tv.athena.amp.core

import tv.athena.amp.api.AmpGroupConfig
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpGroupCallback
import tv.athena.amp.api.IAmpView
import tv.athena.amp.api.IAmpViewFactory
import tv.athena.amp.core.log.AmpLog
import tv.athena.amp.core.util.AmpUtil
import tv.athena.amp.proto.nano.Amp.PAMPLoad

class AmpGroup(
    private val mFactory: IAmpViewFactory,
    private val mConfig: AmpGroupConfig?,
    private var mCallback: IAmpGroupCallback? = null
) : IAmpGroup {

    companion object{
        const val TAG = "AmpGroup"
    }
    private var mGid: String = ""
    private var mInsId: String = ""
    private var mBcs: MutableSet<String>? = null
    /**
     * A key mapped to null differs from a missing key: containsKey is true only for the first.
     * getFullBcs hands out a new map, but the sets inside it are the same objects.
     */
    private val mFullBcs = mutableMapOf<Int, Set<String>?>()
    private var mAmpViews: List<IAmpView>? = null

    private var mLoadParam = PAMPLoad()

    /**
     * The fields are stored before onInit runs, so the callback already sees the new gid, insId
     * and load parameters.
     */
    override fun init(gid: String, insId: String, loadParam: PAMPLoad) {
        this.mGid = gid
        this.mInsId = insId
        mLoadParam = loadParam
        mCallback?.onInit(this)
        AmpLog.d(TAG, "init group, gid=${gid}, insId=${insId}")
    }

    override fun getCallback(): IAmpGroupCallback? {
        return mCallback
    }

    override fun getKey(): String {
        return AmpUtil.getAmpGroupKey(mGid, mInsId)
    }

    override fun getGid(): String {
        return mGid
    }

    override fun getInsId(): String {
        return mInsId
    }

    override fun getBcs(): MutableSet<String>? {
        return mBcs
    }

    override fun setBcs(bcs: MutableSet<String>?) {
        mBcs = bcs
    }

    override fun addFullBcs(actId: Int, bcs: MutableSet<String>?) {
        // Adding the same actId again replaces its earlier set.
        mFullBcs[actId] = bcs
    }

    override fun removeFullBcs(actId: Int) {
        mFullBcs.remove(actId)
    }

    override fun getFullBcs(): Map<Int, Set<String>?> {
        return mFullBcs.toMap()
    }

    override fun getAmpViews(): List<IAmpView>? {
        return mAmpViews
    }

    override fun setAmpViews(views: List<IAmpView>?) {
        mAmpViews = views
    }

    override fun getAmpViewFactory(): IAmpViewFactory {
        return mFactory
    }

    override fun getAmpGroupConfig(): AmpGroupConfig? {
        return mConfig
    }

    override fun getLoadParam(): PAMPLoad {
        return mLoadParam
    }

    override fun destroy() {
        AmpLog.d(
            TAG,
            "destroy group, gid=${mGid}, insId=${mInsId}, bcs=${mBcs}, views=${mAmpViews?.size}"
        )
        // Views are destroyed before onDestroy fires. Because mCallback is then set to null, a
        // second destroy call notifies nobody and finds no views left.
        mAmpViews?.forEach { it.destroy() }
        mAmpViews?.toMutableSet()?.clear()
        mAmpViews = null
        mCallback?.onDestroy(this)
        mCallback = null
    }
}
