/*
 * Contract for a channel that sends Amp requests, subscribes to bc items and passes incoming data
 * to callbacks. The companion holds the service and function names.
 */
package tv.athena.amp.api

import tv.athena.amp.proto.nano.Amp

interface IAmpChannel {

    companion object {
        const val AMP_SERVICE = "AMPMaster"
        const val AMP_FUN_LOAD = "PAMPLoad"
        const val AMP_FUN_LOAD_RSP = "PAMPLoadRsp"
        const val AMP_FUN_RELOAD = "PAMPReLoad"
        const val AMP_FUN_MGR = "PAMPMgr"
        const val AMP_FUN_UPD = "PAMPUpdate"

        /**
         * Splits each entry on underscores, so "3_100" becomes BcItem(3, 100). Entries without
         * exactly one underscore are dropped, non-numeric parts throw NumberFormatException, and
         * null input returns null.
         */
        fun parseBcId(bcs: Array<String>?): Array<BcItem>? {
            return bcs?.map { it.split("_") }
                    ?.filter { it.size == 2 }?.map { BcItem(it[0].toLong(), it[1].toLong()) }?.toTypedArray()
        }
    }

    data class BcItem(val type: Long, val id: Long)

    fun init()
    fun getName(): String
    fun addCallback(callback: IAmpChannelCallback)
    fun removeCallback(callback: IAmpChannelCallback)
    fun request(req: Amp.PRMPReq)
    fun subscribe(bcs: Array<BcItem>)
    fun unSubscribe(bcs: Array<BcItem>)
    fun destroy()
}
