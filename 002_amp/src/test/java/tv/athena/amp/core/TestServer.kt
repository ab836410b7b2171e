/*
 * Helpers that act as the server for the SDK and channel tests. push wraps a message in a PRMPData
 * envelope inside an ETSvcData and delivers it. mgr builds PAMPMgr messages whose content encodes
 * the act and ts, and loads reads back every load request sent. Host writes every group and view
 * callback into one list, so tests can check their order.
 */
package tv.athena.amp.core

import android.os.Looper
import com.google.protobuf.nano.MessageNano
import com.yyproto.outlet.IProtoMgr
import com.yyproto.outlet.SvcEvent.ETSvcData
import com.yyproto.outlet.SvcEvent.ETSvcEvent
import com.yyproto.outlet.SvcRequest.SvcDataReq
import org.robolectric.Shadows.shadowOf
import tv.athena.amp.api.AbsAmpView
import tv.athena.amp.api.AmpConfig
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpGroupCallback
import tv.athena.amp.api.IAmpView
import tv.athena.amp.api.IAmpViewCallback
import tv.athena.amp.api.IAmpViewFactory
import tv.athena.amp.proto.nano.Amp

/** The server side of the stand-in proto service, and a host's views that note what they get. */
object TestServer {
    /**
     * Declared as a getter, so each use reads the current instance from IProtoMgr.
     */
    val svc get() = IProtoMgr.instance().svc

    fun reset() {
        svc.requests.clear()
        svc.subscriptions.clear()
    }

    /**
     * Defaults to the default appId and the AMPMaster service, the pair the channel accepts unless
     * a test changes appId.
     */
    fun push(function: String, message: MessageNano, svcType: Int = AmpConfig.DEFAULT_APPID, service: String = "AMPMaster") {
        val envelope = Amp.PRMPData().apply {
            serviceName = service; functionName = function; data = MessageNano.toByteArray(message)
        }
        deliver(ETSvcData().apply { mSvcType = svcType; mData = MessageNano.toByteArray(envelope) })
    }

    /** The server pushes an event, and the main looper hands it to the client's handlers. */
    fun deliver(event: ETSvcEvent) {
        svc.push(event)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun mgr(actId: Int, show: Boolean, prio: Int, ts: Long, gid: String, insid: String = "", bcid: String = "",
            bc: Array<String> = arrayOf()) = Amp.PAMPMgr().apply {
        actid = actId; isShow = show; this.prio = prio; this.ts = ts; this.gid = gid; this.insid = insid
        // bd and extend carry the ts, so a refresh log line shows which message produced it; ts 10
        // gives bd10 and {ts=10}.
        this.bcid = bcid; this.bc = bc; bd = "bd$ts".toByteArray(); urlMap = mapOf("mobUrl" to "https://act.example/$actId")
        extend = mapOf("ts" to "$ts")
    }

    /** Each PRMPReq the client sent, with its PAMPLoad. */
    fun loads() = svc.requests.filterIsInstance<SvcDataReq>().map { Amp.PRMPReq.parseFrom(it.mData) }
        .map { it to Amp.PAMPLoad.parseFrom(it.data) }
}

class Host(val log: MutableList<String> = mutableListOf()) : IAmpGroupCallback, IAmpViewFactory {
    override fun onInit(group: IAmpGroup) { log.add("init ${group.key}") }
    override fun onRefresh(group: IAmpGroup, views: List<IAmpView>) { log.add("views ${views.map { it.actId }}") }
    override fun onDestroy(group: IAmpGroup) { log.add("destroy ${group.key}") }
    override fun createView(): IAmpView = View()

    inner class View : AbsAmpView(), IAmpViewCallback {
        // Setting the callback before init lets AbsAmpView's init fire onInit.
        init { setCallback(this) }
        override fun getView(): android.view.View? = null
        override fun onInit(group: IAmpGroup?) {}
        override fun onRefresh(group: IAmpGroup?, url: String?, bd: ByteArray?, extend: Map<String, String>?) {
            log.add("refresh $actId $url ${bd?.let { String(it) }} $extend")
        }
        override fun onDestroy(group: IAmpGroup?) { log.add("destroy act $actId") }
    }
}
