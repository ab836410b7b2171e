/*
 * Tests the channel base class with no network: a channel whose transport methods do nothing shows
 * how callbacks are registered and fed, and how type_id strings become BcItems.
 */
package tv.athena.amp.api

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tv.athena.amp.proto.nano.Amp

class AmpChannelApiTest {

    /**
     * Writes name:kind into one shared log, so the order of calls across several callbacks can be
     * asserted.
     */
    private class RecordingCallback(val name: String, val log: MutableList<String>) : IAmpChannelCallback {
        override fun onMgrData(data: Amp.PAMPMgr) { log.add("$name:mgr") }
        override fun onUpdData(data: Amp.PAMPUpdate) { log.add("$name:upd") }
        override fun onLoadRsp(data: Amp.PAMPLoadRsp) { log.add("$name:rsp") }
        override fun onReLoad(data: Amp.PAMPReLoad) { log.add("$name:reload") }
    }

    private class Channel : AbsAmpChannel() {
        override fun init() {}
        override fun getName() = "test"
        override fun request(req: Amp.PRMPReq) {}
        override fun subscribe(bcs: Array<IAmpChannel.BcItem>) {}
        override fun unSubscribe(bcs: Array<IAmpChannel.BcItem>) {}
        override fun destroy() {}
    }

    @Test
    fun callbacksGetEachKindOnceInRegistrationOrder() {
        val log = mutableListOf<String>()
        val a = RecordingCallback("a", log)
        val channel = Channel()
        channel.addCallback(a)
        channel.addCallback(RecordingCallback("b", log))
        // Adding a a second time must not register it twice, so each kind reaches a only once.
        channel.addCallback(a)

        channel.onMgrData(Amp.PAMPMgr())
        channel.onUpdData(Amp.PAMPUpdate())
        channel.onLoadRsp(Amp.PAMPLoadRsp())
        channel.onReLoad(Amp.PAMPReLoad())
        // After removal, only b gets the second mgr, which is why the log ends with b:mgr.
        channel.removeCallback(a)
        channel.onMgrData(Amp.PAMPMgr())

        assertEquals(listOf("a:mgr", "b:mgr", "a:upd", "b:upd", "a:rsp", "b:rsp", "a:reload", "b:reload", "b:mgr"), log)
    }

    @Test
    fun parseBcIdKeepsTypeIdPairs() {
        assertArrayEquals(arrayOf(IAmpChannel.BcItem(3, 42), IAmpChannel.BcItem(0, 7)),
            IAmpChannel.parseBcId(arrayOf("3_42", "bad", "1_2_3", "0_7")))
        assertNull(IAmpChannel.parseBcId(null))
    }

    @Test(expected = NumberFormatException::class)
    fun parseBcIdRefusesNonNumericParts() {
        // A part that is not a number throws instead of being skipped.
        IAmpChannel.parseBcId(arrayOf("a_1"))
    }
}
