/*
 * Carries AMP protobuf traffic over the yyproto service channel. Outgoing requests and group
 * subscriptions are serialized into service requests and sent through the svc of IProtoMgr.
 * Incoming service data reaches a handler bound to the main looper, which keeps only events whose
 * service type matches the app id. It then decodes the PRMPData envelope and dispatches by
 * function name to the base class callbacks. init must run before events can arrive, and destroy
 * reverses it.
 */
package tv.athena.amp.channel

import android.os.Looper
import com.google.protobuf.nano.MessageNano
import com.yy.mobile.YYHandler
import com.yy.mobile.YYHandlerMgr
import com.yyproto.base.ProtoReq
import com.yyproto.outlet.IProtoMgr
import com.yyproto.outlet.SvcEvent.ETSvcChannelState
import com.yyproto.outlet.SvcEvent.ETSvcData
import com.yyproto.outlet.SvcEvent.ETSvcSubscribeRes
import com.yyproto.outlet.SvcRequest.SvcDataReq
import com.yyproto.outlet.SvcRequest.SvcSubScribeGroupAndAppidReq
import com.yyproto.outlet.SvcRequest.SvcUnsubScribeGroupAndAppidReq
import com.yyproto.outlet.SvcRequest.UserGroupIdAndAppid
import tv.athena.amp.api.AbsAmpChannel
import tv.athena.amp.api.AmpConfig
import tv.athena.amp.api.IAmpChannel
import tv.athena.amp.api.IAmpChannel.BcItem
import tv.athena.amp.api.IAmpSdk
import tv.athena.amp.core.log.AmpLog
import tv.athena.amp.core.util.AmpParser
import tv.athena.amp.proto.nano.Amp.PAMPLoadRsp
import tv.athena.amp.proto.nano.Amp.PAMPMgr
import tv.athena.amp.proto.nano.Amp.PAMPReLoad
import tv.athena.amp.proto.nano.Amp.PAMPUpdate
import tv.athena.amp.proto.nano.Amp.PRMPData
import tv.athena.amp.proto.nano.Amp.PRMPReq
import tv.athena.core.axis.Axis

internal class YYPChannel : AbsAmpChannel() {

    companion object {
        const val TAG = "YYPChannel"
    }

    /**
     * The object passed to svc.watch and unWatch; mYYHandler is added to it so the annotated
     * handler methods below receive svc events.
     */
    private val mHandlerMgr = YYHandlerMgr()
    /**
     * Bound to the main looper, so the handler methods run on that looper's thread.
     */
    private val mYYHandler = MyYYHandler(Looper.getMainLooper())

    // Read from the SDK config on each use, since a host builds the channel before IAmpSdk.init
    // keeps the config; falls back to the default app id when the SDK config is not available
    private val mAppId get() = Axis.getService(IAmpSdk::class.java)?.config?.appId ?: AmpConfig.DEFAULT_APPID

    /**
     * The manager is watched first, then the handler is added; destroy() undoes both steps.
     */
    override fun init() {
        val proxy = IProtoMgr.instance()
        proxy.svc.watch(mHandlerMgr)
        mHandlerMgr.add(mYYHandler)
    }

    override fun getName(): String = "channel-yyp"

    override fun request(req: PRMPReq) {
        // The whole PRMPReq is serialized to bytes and wrapped with the current app id; the second
        // argument is always passed as 0.
        val svcReq = SvcDataReq(mAppId, 0L, MessageNano.toByteArray(req))

        // The returned code is only logged; there is no retry or error path here.
        val code = sendReq(svcReq)
        AmpLog.d(TAG, "[request] send request, code=$code, param=>\n$req")
    }

    override fun subscribe(bcs: Array<BcItem>) {
        AmpLog.d(TAG, "[subcrible] bcs=${bcs.contentToString()}")
        // Each BcItem becomes one entry carrying a single-element app id array, so three items
        // give three entries; an empty array still produces and sends an empty request.
        val groupAndAppid = bcs.map {
            UserGroupIdAndAppid().apply {
                mGroupId = it.id
                mGroupType = it.type
                mAppIds = intArrayOf(mAppId)
            }
        }.toTypedArray()
        scribeGroup(groupAndAppid)
    }

    override fun unSubscribe(bcs: Array<BcItem>) {
        AmpLog.d(TAG, "[unSubcrible] bcs=${bcs.contentToString()}")
        // Uses the same mapping as subscribe, so an unsubscribe matches the entries a subscribe
        // built for the same items, provided the app id has not changed in between.
        val groupAndAppid = bcs.map {
            UserGroupIdAndAppid().apply {
                mGroupId = it.id
                mGroupType = it.type
                mAppIds = intArrayOf(mAppId)
            }
        }.toTypedArray()
        unScribeGroup(groupAndAppid)
    }

    override fun destroy() {
        // Steps run in the reverse order of init: the handler is removed first, then the manager
        // stops watching svc.
        mHandlerMgr.remove(mYYHandler)
        IProtoMgr.instance().svc.unWatch(mHandlerMgr)
    }

    private fun scribeGroup(groups: Array<UserGroupIdAndAppid>) {
        val sb = StringBuilder()
        // The string is built only for logging and has no effect on the request.
        groups.forEach {
            sb.append("""${it.mAppIds.contentToString()},${it.mGroupId},${it.mGroupType}""")

        }
        AmpLog.i(TAG, "scribeGroup:$sb")
        val req = SvcSubScribeGroupAndAppidReq(groups)
        sendReq(req)
    }

    private fun unScribeGroup(groups: Array<UserGroupIdAndAppid>) {
        val sb = StringBuilder()
        groups.forEach {
            sb.append("""${it.mAppIds.contentToString()},${it.mGroupId},${it.mGroupType}""" +"\n")

        }
        AmpLog.i(TAG, "scribeGroup:$sb")
        val req = SvcUnsubScribeGroupAndAppidReq(groups)
        sendReq(req)
    }

    /**
     * Returns the code from svc.sendRequest unchanged; only request uses it, and only for logging.
     */
    private fun sendReq(req: ProtoReq): Int {
        val proxy = IProtoMgr.instance()
        val code = proxy.svc.sendRequest(req)
        AmpLog.d(TAG, "[sendReq] code=$code")
        return code
    }

    inner class MyYYHandler(looper: Looper?) : YYHandler(looper) {

        @MessageHandler(message = 1)
        fun onSvcData(evt: ETSvcData?) {
            if (evt != null) {
                // mAppId is read again here, so events are matched against the config as it stands
                // when they are delivered. Any other service type is logged and dropped.
                if (evt.mSvcType == mAppId) {
                    // Only the outer envelope is parsed here; its data field is parsed again below
                    // into the message type chosen by the function name.
                    val pampData = PRMPData.parseFrom(evt.mData)
                    if (pampData.serviceName == IAmpChannel.AMP_SERVICE) {
                        // For example, a function name equal to AMP_FUN_UPD leads to PAMPUpdate
                        // being parsed and passed to onUpdData. A name outside these four cases is
                        // only logged.
                        when (pampData.functionName) {
                            IAmpChannel.AMP_FUN_MGR -> {
                                val mgr = PAMPMgr.parseFrom(pampData.data)
                                AmpLog.e(TAG, "[onSvcData] onMgrData, mgr=>\n${AmpParser.toMap(pampData)}")
                                onMgrData(mgr)
                            }
                            IAmpChannel.AMP_FUN_LOAD_RSP -> {
                                val rsp = PAMPLoadRsp.parseFrom(pampData.data)
                                AmpLog.e(TAG, "[onSvcData] onLoadRsp, rsp=>\n${AmpParser.toMap(pampData)}")
                                onLoadRsp(rsp)
                            }
                            IAmpChannel.AMP_FUN_RELOAD -> {
                                val rsp = PAMPReLoad.parseFrom(pampData.data)
                                AmpLog.e(TAG, "[onSvcData] onReLoad, rsp=>\n${AmpParser.toMap(pampData)}")
                                onReLoad(rsp)
                            }
                            IAmpChannel.AMP_FUN_UPD -> {
                                val upd = PAMPUpdate.parseFrom(pampData.data)
                                AmpLog.e(TAG, "[onSvcData] onUpdData, upd=>\n${AmpParser.toMap(pampData)}")
                                onUpdData(upd)
                            }
                            else -> {
                                AmpLog.e(TAG, "[onSvcData] unknown functionName, functionName=${pampData.functionName}")
                            }
                        }
                    } else {
                        AmpLog.d(TAG, "[onSvcData] unknown serviceName, serviceName=${pampData.serviceName}")
                    }
                }else{
                    AmpLog.e(TAG, "[onSvcData] unknown svcType, svcType=${evt.mSvcType}, appId=${mAppId}")
                }
            } else {
                AmpLog.d(TAG, "[onSvcData] data:${evt}")
            }
        }

        @MessageHandler(message = 3)
        fun onChannelState(evt: ETSvcChannelState?) {
            AmpLog.d(TAG, "[onChannelState] ${evt?.state},${evt?.mApIp},${evt?.apIpString}")
        }
        @MessageHandler(message = 2)
        fun onSubscribeRes(evt: ETSvcSubscribeRes?) {
            AmpLog.e(TAG, "[onSubscribeRes] data:${evt}")
            if (evt != null) {
                AmpLog.d(TAG, "[onSubscribeRes]")
            }
        }
    }
}
