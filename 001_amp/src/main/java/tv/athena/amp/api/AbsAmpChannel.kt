/*
 * Keeps a set of channel callbacks and passes each incoming Amp message to all of them in
 * registration order. Subclasses call the onX methods when data arrives.
 */
package tv.athena.amp.api

import tv.athena.amp.proto.nano.Amp
import java.util.concurrent.CopyOnWriteArrayList

abstract class AbsAmpChannel : IAmpChannel {
    /**
     * A copy-on-write list lets each dispatch loop iterate a snapshot, so callbacks added or
     * removed during dispatch cause no ConcurrentModificationException.
     */
    private val mCallbacks = CopyOnWriteArrayList<IAmpChannelCallback>()

    override fun addCallback(callback: IAmpChannelCallback) {
        // Duplicate registrations are ignored, so each callback gets a message once.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback)
        }
    }

    override fun removeCallback(callback: IAmpChannelCallback) {
        mCallbacks.remove(callback)
    }

    fun onMgrData(data: Amp.PAMPMgr) {
        for (it in mCallbacks) {
            it.onMgrData(data)
        }
    }

    fun onUpdData(data: Amp.PAMPUpdate) {
        for (it in mCallbacks) {
            it.onUpdData(data)
        }
    }

    fun onLoadRsp(data: Amp.PAMPLoadRsp) {
        for (it in mCallbacks) {
            it.onLoadRsp(data)
        }
    }

    fun onReLoad(data: Amp.PAMPReLoad) {
        for (it in mCallbacks) {
            it.onReLoad(data)
        }
    }
}
