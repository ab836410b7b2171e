/*
 * Checks AmpUtil's conversion of PAMPUpdate into PAMPMgr and its group key. It also checks
 * AmpParser.toMap, which renders a PRMPData as text and decodes the payload only for known
 * AMPMaster functions.
 */
package tv.athena.amp.core.util

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.athena.amp.proto.nano.Amp

class AmpUtilTest {

    /**
     * Every field is set, so the conversion test can see which ones carry over.
     */
    private fun update(id: Int) = Amp.PAMPUpdate().apply {
        actid = id; ts = 5; bd = byteArrayOf(1); gid = "g"; insid = "1"; bcid = "b"; extend = mapOf("k" to "v")
    }

    private fun data(function: String, payload: MessageNano, service: String = "AMPMaster") = Amp.PRMPData().apply {
        resCode = 0; resMsg = "ok"; serviceName = service; functionName = function; appid = 7
        data = MessageNano.toByteArray(payload)
    }

    @Test
    fun toAmpMgrCopiesTheUpdateAndKeepsMgrDefaults() {
        val upd = update(4)
        val mgr = AmpUtil.toAmpMgr(upd)

        assertEquals(listOf(4, 5L, "g", "1", "b"), listOf(mgr.actid, mgr.ts, mgr.gid, mgr.insid, mgr.bcid))
        // bd and extend are the update's own objects, not copies, so changing one changes the
        // other.
        assertSame(upd.bd, mgr.bd)
        assertSame(upd.extend, mgr.extend)
        // Fields an update lacks keep PAMPMgr defaults: hidden, prio 0 and no ids.
        assertEquals(listOf(false, 0, 0), listOf(mgr.isShow, mgr.prio, mgr.bc.size))
        assertEquals(listOf(1, 2), AmpUtil.toAmpMgrList(listOf(update(1), update(2))).map { it.actid })
        // The key joins gid and insId with an underscore, so g1 and 5 give g1_5.
        assertEquals("g1_5", AmpUtil.getAmpGroupKey("g1", "5"))
    }

    @Test
    fun toMapDecodesMasterPayloads() {
        val mgr = Amp.PAMPMgr().apply { actid = 3; isShow = true; bc = arrayOf("1_2"); bd = "x".toByteArray(); gid = "g" }
        val mgrText = AmpParser.toMap(data("PAMPMgr", mgr))
        val updText = AmpParser.toMap(data("PAMPUpdate", update(9)))
        val loadText = AmpParser.toMap(data("PAMPLoad", Amp.PAMPLoad().apply { gid = "g"; insid = "4" }))

        // Header fields and decoded payload fields share one text, with bytes shown as text and
        // maps as JSON.
        assertTrue(mgrText, listOf("actid=3", "isShow=true", "bc=[1_2]", "bd=x", "resMsg=ok", "appid=7").all { it in mgrText })
        assertTrue(updText, listOf("actid=9", "extend={\"k\":\"v\"}").all { it in updText })
        // A load is rendered as JSON with gid, cid and insid in that order, and cid appears even
        // when it is 0.
        assertTrue(loadText, "\"gid\":\"g\",\"cid\":0,\"insid\":\"4\"" in loadText)
    }

    @Test
    fun toMapGivesTheHeaderAloneOtherwise() {
        val other = AmpParser.toMap(data("PAMPMgr", Amp.PAMPMgr(), service = "Other"))
        val unknown = AmpParser.toMap(data("PAMPNone", Amp.PAMPMgr()))

        // Another service or an unknown function yields the header without any data entry.
        assertFalse(other, "data=" in other)
        assertFalse(unknown, "data=" in unknown)
        assertTrue(other, "serviceName=Other" in other)
    }

    @Test(expected = InvalidProtocolBufferNanoException::class)
    fun toMapThrowsOnMalformedPayload() {
        // A payload that fails to parse throws out of toMap.
        AmpParser.toMap(data("PAMPMgr", Amp.PAMPMgr()).apply { data = byteArrayOf(0x0a, 0x7f) })
    }
}
