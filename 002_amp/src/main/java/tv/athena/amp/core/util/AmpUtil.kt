/*
 * Converts update messages into mgr messages and builds the key for a group and instance pair.
 */
package tv.athena.amp.core.util

import tv.athena.amp.proto.nano.Amp

object AmpUtil {
    /**
     * 将PAMPUpdate对象转为PAMPMgr
     */
    fun toAmpMgr(update: Amp.PAMPUpdate): Amp.PAMPMgr {
        // Fields an update lacks, such as isShow, prio, urlMap and bc, keep the new PAMPMgr's
        // defaults.
        val mgr = Amp.PAMPMgr()
        mgr.actid = update.actid
        mgr.ts = update.ts
        // The bd array and extend map are assigned by reference, so the mgr shares them with the
        // update.
        mgr.bd = update.bd
        mgr.gid = update.gid
        mgr.insid = update.insid
        mgr.bcid = update.bcid
        mgr.extend = update.extend
        return mgr
    }

    /**
     * 将PAMPUpdate列表转为PAMPMgr列表
     */
    fun toAmpMgrList(updateList: List<Amp.PAMPUpdate>): MutableList<Amp.PAMPMgr> {
        return updateList.map { toAmpMgr(it) }.toMutableList()
    }

    /**
     * 根据不同组和id生成key
     */
    fun getAmpGroupKey(gid: String, insId: String): String {
        // For example, gid "g1" and insId "7" give "g1_7".
        return "${gid}_${insId}"
    }
}
