/*
 * Receives the four Amp message kinds that a channel dispatches, one method per kind.
 */
package tv.athena.amp.api

import tv.athena.amp.proto.nano.Amp

interface IAmpChannelCallback {
    fun onMgrData(data: Amp.PAMPMgr)
    fun onUpdData(data: Amp.PAMPUpdate)
    fun onLoadRsp(data: Amp.PAMPLoadRsp)
    fun onReLoad(data: Amp.PAMPReLoad)
}
