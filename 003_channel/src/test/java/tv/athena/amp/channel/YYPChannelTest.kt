/*
 * Checks YYPChannel on its own against the proto service that TestServer holds. Requests go out as
 * SvcDataReq, and subscriptions go out as group requests tagged with the channel's appId. Incoming
 * ETSvcData is decoded and routed by function name to the registered callback. Each test starts
 * with cleared server records and an inited channel, and ends by destroying the channel.
 */
package tv.athena.amp.channel

import com.google.protobuf.nano.MessageNano
import com.yyproto.outlet.SvcEvent.ETSvcChannelState
import com.yyproto.outlet.SvcEvent.ETSvcData
import com.yyproto.outlet.SvcEvent.ETSvcSubscribeRes
import com.yyproto.outlet.SvcRequest.SvcSubScribeGroupAndAppidReq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.athena.amp.api.IAmpChannel.BcItem
import tv.athena.amp.api.IAmpChannelCallback
import tv.athena.amp.core.TestServer
import tv.athena.amp.core.TestServer.deliver
import tv.athena.amp.core.TestServer.push
import tv.athena.amp.core.log.AmpLog
import tv.athena.amp.proto.nano.Amp

@RunWith(RobolectricTestRunner::class)
class YYPChannelTest {

    private val channel = YYPChannel()
    private val got = mutableListOf<String>()

    @Before
    fun setUp() {
        TestServer.reset()
        channel.init()
        // Records the kind and one id of each message, so routing and drops show up in a single
        // list.
        channel.addCallback(object : IAmpChannelCallback {
            override fun onMgrData(data: Amp.PAMPMgr) { got.add("mgr ${data.actid}") }
            override fun onUpdData(data: Amp.PAMPUpdate) { got.add("upd ${data.actid}") }
            override fun onLoadRsp(data: Amp.PAMPLoadRsp) { got.add("rsp ${data.gid}") }
            override fun onReLoad(data: Amp.PAMPReLoad) { got.add("reload ${data.gid}") }
        })
    }

    @After
    fun tearDown() {
        channel.destroy()
    }

    @Test
    fun requestIsWrappedForItsAppId() {
        channel.request(Amp.PRMPReq().apply { serviceName = "AMPMaster"; functionName = "PAMPLoad"; ticket = "t" })

        // Parsing the request back through loads() shows it went out as a SvcDataReq that wraps
        // the PRMPReq bytes.
        val (req, _) = TestServer.loads().single()
        assertEquals(listOf("AMPMaster", "PAMPLoad", "t"), listOf(req.serviceName, req.functionName, req.ticket))
    }

    @Test
    fun subscribeAndUnsubscribeSendGroupsWithItsAppId() {
        channel.subscribe(arrayOf(BcItem(1, 2), BcItem(3, 4)))
        channel.unSubscribe(arrayOf(BcItem(1, 2)))

        val group = (TestServer.svc.requests.first() as SvcSubScribeGroupAndAppidReq).mGroups.first()
        // Group type and id become longs, and each group is tagged with app id 60125.
        assertEquals(listOf(1L, 2L, listOf(60125)), listOf(group.mGroupType, group.mGroupId, group.mAppIds.toList()))
        // Unsubscribing 1_2 leaves only 3_4 recorded.
        assertEquals(setOf("3_4@60125"), TestServer.svc.subscriptions)
    }

    @Test
    fun dataForItsAppIdIsDispatchedAndTheRestDropped() {
        push("PAMPMgr", Amp.PAMPMgr().apply { actid = 1 })
        push("PAMPLoadRsp", Amp.PAMPLoadRsp().apply { gid = "g" })
        push("PAMPReLoad", Amp.PAMPReLoad().apply { gid = "h" })
        push("PAMPUpdate", Amp.PAMPUpdate().apply { actid = 2 })
        // Dropped messages: another svc type, another service, an unknown function, an event with
        // no data, and anything after destroy.
        push("PAMPMgr", Amp.PAMPMgr(), svcType = 1)
        push("PAMPMgr", Amp.PAMPMgr(), service = "Other")
        push("PAMPNone", Amp.PAMPMgr())
        TestServer.svc.push(ETSvcData())
        channel.destroy()
        push("PAMPMgr", Amp.PAMPMgr().apply { actid = 3 })

        assertEquals(listOf("mgr 1", "rsp g", "reload h", "upd 2"), got)
    }

    @Test(expected = RuntimeException::class)
    fun malformedPayloadIsNotCaught() {
        // The channel does not catch the parse error, so it escapes delivery.
        deliver(ETSvcData().apply { mSvcType = 60125; mData = byteArrayOf(0x0a, 0x7f) })
    }

    @Test
    fun channelStateAndSubscribeResultAreLogged() {
        val lines = mutableListOf<String>()
        AmpLog.setLogger { _, message -> lines.add(message) }

        // The state line lists the state, then the AP address as a number, then the same address
        // in dotted form.
        deliver(ETSvcChannelState().apply { state = 2; mApIp = 0x7F000001 })
        deliver(ETSvcSubscribeRes())

        assertTrue(lines.toString(), "[YYPChannel] [onChannelState] 2,2130706433,127.0.0.1" in lines)
        assertTrue(lines.toString(), "[YYPChannel] [onSubscribeRes]" in lines)
    }
}
