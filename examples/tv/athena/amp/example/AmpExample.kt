/*
 * The example drives one group through its life: SDK init, group creation with a callback that
 * prints each group event, a load, then server messages that show, reprioritise and hide acts, and
 * finally destroying the group and the SDK. Server messages are wrapped in PRMPData and then
 * ETSvcData, and pushed through the proto service to every handler manager watching it. step()
 * runs one action, then drains the main looper so that posted handler messages are delivered. It
 * then prints only the requests added since the previous step and the current set of
 * subscriptions.
 */
package tv.athena.amp.example

import android.os.Looper
import com.google.protobuf.nano.MessageNano
import com.yyproto.base.ProtoReq
import com.yyproto.outlet.IProtoMgr
import com.yyproto.outlet.SvcEvent.ETSvcData
import com.yyproto.outlet.SvcRequest.SvcDataReq
import com.yyproto.outlet.SvcRequest.SvcSubScribeGroupAndAppidReq
import com.yyproto.outlet.SvcRequest.SvcUnsubScribeGroupAndAppidReq
import com.yyproto.outlet.SvcRequest.UserGroupIdAndAppid
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.athena.amp.api.AmpConfig
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpGroupCallback
import tv.athena.amp.api.IAmpSdk
import tv.athena.amp.api.IAmpView
import tv.athena.amp.channel.AmpChannelFactory
import tv.athena.amp.proto.nano.Amp
import tv.athena.amp.web.AmpViewFactory
import tv.athena.core.axis.Axis

/**
 * A host app's part, run under Robolectric with `mvn -B test -Dtest=AmpExample`. The server's part
 * is played through the stand-in proto service, and each step prints what the host sees.
 */
@RunWith(RobolectricTestRunner::class)
class AmpExample {

    private val svc = IProtoMgr.instance().svc
    /**
     * The count starts at the service's current number of requests, so requests sent before this
     * run are never printed.
     */
    private var seen = svc.requests.size

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val sdk = Axis.getService(IAmpSdk::class.java)!!
        sdk.init(context, AmpConfig(bizId = 1), AmpChannelFactory.createYYPChannel())
        val callback = object : IAmpGroupCallback {
            override fun onInit(group: IAmpGroup) = println("host: group ${group.key} is ready")
            override fun onRefresh(group: IAmpGroup, views: List<IAmpView>) =
                println("host: group ${group.key} shows ${views.map { "act ${it.actId} (priority ${it.priority})" }}")
            override fun onDestroy(group: IAmpGroup) = println("host: group ${group.key} is destroyed")
        }
        // The PAMPLoad passed here carries sdkVer "1.0", which describe() later shows on the load
        // request.
        val group = sdk.create("live", AmpViewFactory(context), null, Amp.PAMPLoad().apply { sdkVer = "1.0" }, callback)
        val insId = group.insId

        step("host loads the group") { sdk.load(group) }
        step("server answers the load") {
            server("PAMPLoadRsp", Amp.PAMPLoadRsp().apply { gid = "live"; insid = insId; baseBc = arrayOf("1_100") })
        }
        step("server shows act 1") { server("PAMPMgr", act(1, true, 1, 1, insId, "2_201")) }
        step("server shows act 2") { server("PAMPMgr", act(2, true, 5, 2, insId, "2_201", "2_202")) }
        // The raised act 1 arrives with a later ts and a different id list, replacing "2_201" with
        // "2_203".
        step("server raises act 1 and moves it to other ids") { server("PAMPMgr", act(1, true, 9, 3, insId, "2_203")) }
        // Act 2 is hidden with no ids at all.
        step("server hides act 2") { server("PAMPMgr", act(2, false, 0, 4, insId)) }
        step("host destroys the group") { sdk.destroy(group) }
        step("host destroys the SDK") { sdk.destroy() }
    }

    private fun act(id: Int, show: Boolean, priority: Int, time: Long, insId: String, vararg ids: String) = Amp.PAMPMgr().apply {
        actid = id; isShow = show; prio = priority; ts = time; gid = "live"; insid = insId; bc = arrayOf(*ids)
        urlMap = mapOf("mobUrl" to "https://act.example/$id"); bd = "on".toByteArray()
    }

    private fun server(function: String, message: MessageNano) {
        val data = Amp.PRMPData().apply { serviceName = "AMPMaster"; functionName = function; data = MessageNano.toByteArray(message) }
        // The message goes to every watching handler manager as a posted Message, so nothing
        // handles it until the main looper runs.
        svc.push(ETSvcData().apply { mSvcType = AmpConfig.DEFAULT_APPID; mData = MessageNano.toByteArray(data) })
    }

    private fun step(name: String, action: () -> Unit) {
        println("== $name")
        action()
        // Without this idle, the messages posted by server() and by the SDK would still be queued
        // when the requests below are printed.
        shadowOf(Looper.getMainLooper()).idle()
        // Dropping the first seen requests prints only what this step added.
        svc.requests.drop(seen).forEach { println("service got: ${describe(it)}") }
        seen = svc.requests.size
        // The entries have the form "groupType_groupId@appId" and are sorted so the output does
        // not depend on set order.
        println("subscribed now: ${svc.subscriptions.sorted()}")
    }

    private fun describe(req: ProtoReq): String {
        // Groups are shown as "type_id", leaving out their app ids.
        fun ids(groups: Array<UserGroupIdAndAppid>) = groups.map { "${it.mGroupType}_${it.mGroupId}" }
        return when (req) {
            is SvcDataReq -> {
                // The data request's bytes are read as a PRMPReq, and its payload is decoded as a
                // PAMPLoad.
                val prmp = Amp.PRMPReq.parseFrom(req.mData)
                val load = Amp.PAMPLoad.parseFrom(prmp.data)
                "${prmp.serviceName}/${prmp.functionName} appid=${prmp.appid} ticket='${prmp.ticket}' " +
                        "gid=${load.gid} insid=${load.insid} sdkVer=${load.sdkVer}"
            }
            is SvcSubScribeGroupAndAppidReq -> "subscribe ${ids(req.mGroups)}"
            is SvcUnsubScribeGroupAndAppidReq -> "unsubscribe ${ids(req.mGroups)}"
            else -> req.toString()
        }
    }
}
