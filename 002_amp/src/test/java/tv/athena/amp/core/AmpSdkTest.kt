/*
 * Drives the whole SDK through YYPChannel against the proto service that TestServer holds. Each
 * test creates groups, pushes server messages through the main looper, and then checks three
 * things: what the host's callbacks logged, which views each group keeps, and which subscribe,
 * unsubscribe and load requests went out. The SDK comes from Axis and keeps static state in
 * AmpManager, so setUp inits it with a fresh channel and tearDown destroys it. Group keys are
 * gid_insId, and broadcast ids are type_id strings.
 */
package tv.athena.amp.core

import com.yyproto.outlet.SvcRequest.SvcSubScribeGroupAndAppidReq
import com.yyproto.outlet.SvcRequest.SvcUnsubScribeGroupAndAppidReq
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.athena.amp.api.AbsAmpChannel
import tv.athena.amp.api.AmpConfig
import tv.athena.amp.api.AmpTokenProvider
import tv.athena.amp.api.IAmpChannel
import tv.athena.amp.api.IAmpChannelCallback
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpSdk
import tv.athena.amp.channel.AmpChannelFactory
import tv.athena.amp.core.TestServer.mgr
import tv.athena.amp.core.TestServer.push
import tv.athena.amp.core.log.AmpLog
import tv.athena.amp.core.log.AmpLogger
import tv.athena.amp.proto.nano.Amp
import tv.athena.core.axis.Axis

@RunWith(RobolectricTestRunner::class)
class AmpSdkTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every test uses this same instance, which is why each one begins with init and ends with
     * destroy.
     */
    private val sdk = Axis.getService(IAmpSdk::class.java)!!
    /**
     * bizId 7 becomes the appid inside each PRMPReq, and tk becomes its ticket.
     */
    private val config = AmpConfig(bizId = 7, ticket = object : AmpTokenProvider { override fun getToken() = "tk" })
    private val host = Host()
    /**
     * Subscriptions are recorded as type_id@appId, and dropping the suffix lets tests compare
     * plain ids.
     */
    private val subscribed get() = TestServer.svc.subscriptions.map { it.substringBefore("@") }.toSet()

    @Before
    fun setUp() {
        TestServer.reset()
        sdk.init(app, config, AmpChannelFactory.createYYPChannel())
    }

    @After
    fun tearDown() {
        sdk.destroy()
        config.appId = AmpConfig.DEFAULT_APPID
    }

    /**
     * The Host acts as both view factory and group callback, so one log records group and view
     * events in the order they happen.
     */
    private fun group(gid: String = "g", h: Host = host) = sdk.create(gid, h, null, Amp.PAMPLoad(), h)

    /**
     * Returns null until the group gets its first view, which the stale-ts test relies on.
     */
    private fun views(group: IAmpGroup) = group.ampViews?.map { it.actId }

    /**
     * Turns each request of the given type into its list of type_id strings, one list per request,
     * so tests can see how ids were batched.
     */
    private fun sent(type: Class<*>) = TestServer.svc.requests.filter { type.isInstance(it) }.map { req ->
        val groups = (req as? SvcSubScribeGroupAndAppidReq)?.mGroups ?: (req as SvcUnsubScribeGroupAndAppidReq).mGroups
        groups.map { "${it.mGroupType}_${it.mGroupId}" }
    }

    @Test
    fun axisHandsBackOneAmpSdk() {
        assertTrue(sdk is AmpSdk)
        assertSame(sdk, Axis.getService(IAmpSdk::class.java))
    }

    @Test
    fun initKeepsConfigRegistersBeforeChannelInitAndInstallsLogger() {
        // Clears the static config and logger so the test can observe init setting them.
        AmpManager::class.java.getDeclaredField("config").apply { isAccessible = true }.set(null, null)
        AmpLog::class.java.getDeclaredField("logger").apply { isAccessible = true }.set(null, null)
        assertNull(sdk.config)
        val calls = mutableListOf<String>()
        val channel = object : AbsAmpChannel() {
            override fun addCallback(callback: IAmpChannelCallback) { calls.add("addCallback"); super.addCallback(callback) }
            override fun init() { calls.add("init") }
            override fun getName() = "recording"
            override fun request(req: Amp.PRMPReq) {}
            override fun subscribe(bcs: Array<IAmpChannel.BcItem>) {}
            override fun unSubscribe(bcs: Array<IAmpChannel.BcItem>) {}
            override fun destroy() { calls.add("destroy") }
        }

        sdk.init(app, config, channel)
        val logger = AmpLog.getLogger()
        // A second init with the same channel registers and inits it again, but neither destroys
        // it nor replaces the installed logger.
        sdk.init(app, config, channel)

        assertSame(config, sdk.config)
        assertEquals(listOf("addCallback", "init", "addCallback", "init"), calls)
        assertTrue(logger is AmpLogger)
        assertSame(logger, AmpLog.getLogger())
    }

    @Test
    fun createNumbersGroupsAndCallsOnInit() {
        val first = group()
        val second = group("h")

        // insId comes from one counter shared by all groups whatever their gid, so g and then h
        // get n and n+1.
        assertEquals(first.insId.toInt() + 1, second.insId.toInt())
        assertEquals("g_${first.insId}", first.key)
        assertEquals(listOf("init g_${first.insId}", "init h_${second.insId}"), host.log)
    }

    @Test
    fun loadSendsTheGroupsParamsWithBizIdAndToken() {
        val group = sdk.create("g", host, null, Amp.PAMPLoad().apply { sdkVer = "1.0" }, host)

        sdk.load(group)

        val (req, load) = TestServer.loads().single()
        assertEquals(listOf("AMPMaster", "PAMPLoad", 7, "tk"), listOf(req.serviceName, req.functionName, req.appid, req.ticket))
        assertEquals(listOf("g", group.insId, "1.0"), listOf(load.gid, load.insid, load.sdkVer))
        // The PRMPReq carries bizId 7, while the outer request's svc type is the appId, which is
        // still the default here.
        assertEquals(AmpConfig.DEFAULT_APPID, (TestServer.svc.requests.single() as com.yyproto.outlet.SvcRequest.SvcDataReq).mSvcType)
    }

    @Test
    fun loadAndReloadWithoutTicketSendAnEmptyOne() {
        // AmpConfig() has no ticket provider, so both the load and the reload that PAMPReLoad
        // triggers send an empty ticket and appid 0.
        sdk.init(app, AmpConfig(), AmpChannelFactory.createYYPChannel())
        val group = group()

        sdk.load(group)
        push("PAMPReLoad", Amp.PAMPReLoad().apply { gid = "g" })

        assertEquals(listOf("" to 0, "" to 0), TestServer.loads().map { it.first.ticket to it.first.appid })
    }

    @Test
    fun aHostsOwnAppIdReachesTheChannel() {
        val channel = AmpChannelFactory.createYYPChannel()
        // Setting appId before init makes the channel use 777 for its requests, its subscriptions
        // and the svc type it accepts.
        sdk.init(app, config.apply { appId = 777 }, channel)
        val group = group()

        sdk.load(group)
        push("PAMPMgr", mgr(1, true, 1, 1, "g", group.insId, bc = arrayOf("1_1")), svcType = 777)

        assertEquals(777, (TestServer.svc.requests.first() as com.yyproto.outlet.SvcRequest.SvcDataReq).mSvcType)
        assertEquals(setOf("1_1@777"), TestServer.svc.subscriptions)
        assertEquals(listOf(1), views(group))
    }

    /**
     * Shows act 1 (prio 1, ts 10, ids 1_1 and 2_2) and then act 2 (prio 5, ts 11, ids 2_2 and 3_3)
     * in the same group.
     */
    private fun showTwoActs(group: IAmpGroup) {
        push("PAMPMgr", mgr(1, true, 1, 10, "g", group.insId, bc = arrayOf("1_1", "2_2")))
        push("PAMPMgr", mgr(2, true, 5, 11, "g", group.insId, bc = arrayOf("2_2", "3_3")))
    }

    @Test
    fun showKeepsViewsByPriorityAndSubscribesNewIds() {
        val group = group()

        showTwoActs(group)

        assertEquals(listOf(2, 1), views(group))
        // Each show first reports the reordered views to the group, then refreshes the new view
        // with its mobUrl entry, bd and extend.
        assertEquals(listOf("init g_${group.insId}", "views [1]", "refresh 1 https://act.example/1 bd10 {ts=10}",
            "views [2, 1]", "refresh 2 https://act.example/2 bd11 {ts=11}"), host.log)
        // 2_2 is already subscribed after act 1, so act 2's request carries only 3_3.
        assertEquals(listOf(listOf("1_1", "2_2"), listOf("3_3")), sent(SvcSubScribeGroupAndAppidReq::class.java))
        assertEquals(setOf("1_1", "2_2", "3_3"), group.bcs)
    }

    @Test
    fun updateReordersOnPriorityChangeAndUnsubscribesUnsharedIds() {
        val group = group()
        showTwoActs(group)
        host.log.clear()

        // Raising act 1 to prio 9 moves it ahead of act 2 and reports views [1, 2]. The repeat at
        // ts 13 keeps that order, so only a refresh is logged.
        push("PAMPMgr", mgr(1, true, 9, 12, "g", group.insId, bc = arrayOf("2_2", "4_4")))
        push("PAMPMgr", mgr(1, true, 9, 13, "g", group.insId, bc = arrayOf("2_2", "4_4")))

        assertEquals(listOf(1, 2), views(group))
        assertEquals(listOf("views [1, 2]", "refresh 1 https://act.example/1 bd12 {ts=12}",
            "refresh 1 https://act.example/1 bd13 {ts=13}"), host.log)
        // Act 1 now holds 2_2 and 4_4, so only the dropped 1_1 is unsubscribed and 4_4 joins the
        // subscriptions.
        assertEquals(listOf(listOf("1_1")), sent(SvcUnsubScribeGroupAndAppidReq::class.java))
        assertEquals(setOf("2_2", "3_3", "4_4"), subscribed)
    }

    @Test
    fun hideRemovesAndDestroysTheViewAndUnsubscribesUnsharedIds() {
        val group = group()
        showTwoActs(group)
        host.log.clear()

        // Hiding act 2 reports the shorter view list first and then destroys the view.
        push("PAMPMgr", mgr(2, false, 0, 12, "g", group.insId))

        assertEquals(listOf(1), views(group))
        assertEquals(listOf("views [1]", "destroy act 2"), host.log)
        // 3_3 leaves with act 2, but 2_2 stays because act 1 still holds it, and the group's bcs
        // shrink the same way.
        assertEquals(setOf("1_1", "2_2"), subscribed)
        assertEquals(setOf("1_1", "2_2"), group.bcs)
    }

    @Test
    fun staleTsAndHideOfUnknownActAreDropped() {
        val group = group()

        // The hide of an act the group lacks is dropped, yet its ts 20 still counts, so the show
        // at the same ts 20 is dropped too.
        push("PAMPMgr", mgr(3, false, 0, 20, "g", group.insId))
        push("PAMPMgr", mgr(3, true, 1, 20, "g", group.insId))
        assertEquals(null, views(group))
        // ts 21 is newer and shows act 3, while the hide at ts 19 is older and is ignored.
        push("PAMPMgr", mgr(3, true, 1, 21, "g", group.insId))
        push("PAMPMgr", mgr(3, false, 1, 19, "g", group.insId))

        assertEquals(listOf(3), views(group))
    }

    @Test
    fun destroyingTheFirstGroupKeepsTheTsOfTheTenth() {
        // Setting the static counter to 0 and then to 9 fixes the insIds that a and b receive.
        val counter = AmpManager::class.java.getDeclaredField("insId").apply { isAccessible = true }
        counter.set(null, 0)
        val a = group()
        counter.set(null, 9)
        val b = group()
        push("PAMPMgr", mgr(1, true, 1, 5, "g", b.insId))

        sdk.destroy(a)
        // b's recorded ts 5 must survive the destruction of a, so this older hide is dropped and
        // act 1 stays.
        push("PAMPMgr", mgr(1, false, 1, 4, "g", b.insId))

        assertEquals(listOf(1), views(b))
    }

    @Test
    fun groupsAreFoundByInsidElseBcidElseGid() {
        val a = group(h = Host())
        val b = group(h = Host())
        val gx = group("gx", Host())
        push("PAMPMgr", mgr(1, true, 1, 1, "g", a.insId, bc = arrayOf("1_1")))
        push("PAMPMgr", mgr(2, true, 1, 1, "gx", gx.insId, bc = arrayOf("1_1")))

        // Routing works this way: an insid picks that group alone. A bcid picks the groups of that
        // gid holding the id, so act 6 skips gx. A bare gid reaches every group of it, and an
        // unknown gid reaches none.
        push("PAMPMgr", mgr(5, true, 1, 1, "g", b.insId))
        push("PAMPMgr", mgr(6, true, 1, 1, "g", bcid = "1_1"))
        push("PAMPMgr", mgr(7, true, 1, 1, "g"))
        push("PAMPMgr", mgr(8, true, 1, 1, "other"))

        // Equal priorities keep arrival order, so a lists 1, 6, 7.
        assertEquals(listOf(1, 6, 7), views(a))
        assertEquals(listOf(5, 7), views(b))
        assertEquals(listOf(2), views(gx))
    }

    @Test
    fun updateDataRefreshesTheActOfEachGroupThatHoldsIt() {
        val aHost = Host()
        val bHost = Host()
        val a = group(h = aHost)
        val b = group(h = bHost)
        push("PAMPMgr", mgr(4, true, 1, 1, "g", b.insId))
        bHost.log.clear()
        val upd = Amp.PAMPUpdate().apply { actid = 4; ts = 2; gid = "g"; bd = "u".toByteArray(); extend = mapOf("k" to "v") }

        // The update refreshes act 4 only in b, the group showing it, and the url arrives as null.
        push("PAMPUpdate", upd)
        assertEquals(listOf("refresh 4 null u {k=v}"), bHost.log)
        // Neither a repeat at the same ts nor an update for act 9, which no group shows, changes
        // anything.
        push("PAMPUpdate", upd)
        push("PAMPUpdate", upd.apply { actid = 9; ts = 3 })

        assertEquals(listOf("refresh 4 null u {k=v}"), bHost.log)
        assertEquals(listOf("init g_${a.insId}"), aHost.log)
    }

    @Test
    fun loadResponseSubscribesBaseIds() {
        // Base ids from a load response are subscribed even when no group exists.
        push("PAMPLoadRsp", Amp.PAMPLoadRsp().apply { baseBc = arrayOf("9_9", "8_1") })

        assertEquals(setOf("9_9", "8_1"), subscribed)
    }

    @Test
    fun reloadSendsALoadForEachMatchingGroupWithItsExtend() {
        val a = group()
        val b = group()
        group("h")

        // Only groups of gid g reload, each sending its own insId along with the reload's extend
        // and the config's ticket.
        push("PAMPReLoad", Amp.PAMPReLoad().apply { gid = "g"; extend = mapOf("r" to "1") })

        assertEquals(listOf(listOf("g", a.insId, "r=1", "tk"), listOf("g", b.insId, "r=1", "tk")),
            TestServer.loads().map { (req, load) -> listOf(load.gid, load.insid, load.extend.entries.joinToString(), req.ticket) })
    }

    @Test
    fun destroyingAGroupUnsubscribesIdsNoOtherGroupHolds() {
        val a = group()
        val b = group(h = Host())
        push("PAMPMgr", mgr(1, true, 1, 1, "g", a.insId, bc = arrayOf("1_1", "2_2")))
        push("PAMPMgr", mgr(2, true, 1, 1, "g", b.insId, bc = arrayOf("2_2")))
        host.log.clear()

        // Destroying a twice tears it down only once: first its view, then the group callback.
        sdk.destroy(a)
        sdk.destroy(a)
        // Once a is destroyed, its acts no longer reach its host.
        push("PAMPMgr", mgr(1, false, 1, 2, "g", a.insId))

        assertEquals(listOf("destroy act 1", "destroy g_${a.insId}"), host.log)
        // 2_2 is still held by b, so only 1_1 is unsubscribed.
        assertEquals(listOf(listOf("1_1")), sent(SvcUnsubScribeGroupAndAppidReq::class.java))
        assertEquals(setOf("2_2"), subscribed)
    }

    @Test
    fun destroyingTheSdkLeavesTheChannelAndRemovesEveryGroup() {
        val a = group()
        val b = group("h")
        push("PAMPMgr", mgr(1, true, 1, 1, "g", a.insId, bc = arrayOf("1_1")))
        host.log.clear()

        // Destroying the SDK tears down every group in creation order but sends no unsubscribe
        // requests.
        sdk.destroy()
        push("PAMPMgr", mgr(2, true, 1, 2, "g", a.insId))

        assertEquals(listOf("destroy act 1", "destroy g_${a.insId}", "destroy h_${b.insId}"), host.log)
        assertEquals(listOf<List<String>>(), sent(SvcUnsubScribeGroupAndAppidReq::class.java))
    }
}
