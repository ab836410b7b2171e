/*
 * Round-trips the nano protobuf messages through bytes to pin down their field types and nesting:
 * a PAMPMgr with every field set, a PRMPReq whose data holds an encoded PAMPLoad, and a
 * PAMPLoadRsp with repeated ids.
 */
package tv.athena.amp.proto.nano

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class AmpProtoTest {

    @Test
    fun mgrRoundTripsEveryField() {
        val mgr = Amp.PAMPMgr().apply {
            actid = 7; isShow = true; prio = 3; ts = 1234567890123L
            bd = "on".toByteArray(); bc = arrayOf("1_2", "3_4")
            gid = "g"; insid = "1"; bcid = "b"
            urlMap = mapOf("mobUrl" to "https://a.example/")
            // A map entry whose value is empty must also survive encoding.
            extend = mapOf("k" to "v", "x" to "")
        }

        // Encoding with toByteArray and decoding with parseFrom is the same pair of steps the
        // tests' server and channel use for every message.
        val back = Amp.PAMPMgr.parseFrom(MessageNano.toByteArray(mgr))

        assertEquals(listOf(7, true, 3, 1234567890123L, "g", "1", "b"),
            listOf(back.actid, back.isShow, back.prio, back.ts, back.gid, back.insid, back.bcid))
        assertArrayEquals("on".toByteArray(), back.bd)
        assertArrayEquals(arrayOf("1_2", "3_4"), back.bc)
        assertEquals(mgr.urlMap, back.urlMap)
        assertEquals(mgr.extend, back.extend)
    }

    @Test
    fun requestAndLoadMessagesRoundTrip() {
        val load = Amp.PAMPLoad().apply { gid = "g"; insid = "2"; cid = 9; extend = mapOf("a" to "b") }
        val req = Amp.PRMPReq().apply {
            serviceName = "AMPMaster"; functionName = "PAMPLoad"; appid = 5; ticket = "t"
            // The load travels as bytes inside the request, so it has to be parsed a second time
            // from backReq.data.
            data = MessageNano.toByteArray(load)
        }

        val backReq = Amp.PRMPReq.parseFrom(MessageNano.toByteArray(req))
        val backLoad = Amp.PAMPLoad.parseFrom(backReq.data)

        assertEquals(listOf("AMPMaster", "PAMPLoad", 5, "t"),
            listOf(backReq.serviceName, backReq.functionName, backReq.appid, backReq.ticket))
        // cid is compared as 9L because the field is a long.
        assertEquals(listOf("g", "2", 9L, mapOf("a" to "b")),
            listOf(backLoad.gid, backLoad.insid, backLoad.cid, backLoad.extend))
        val rsp = Amp.PAMPLoadRsp.parseFrom(MessageNano.toByteArray(Amp.PAMPLoadRsp().apply { baseBc = arrayOf("1_1") }))
        assertArrayEquals(arrayOf("1_1"), rsp.baseBc)
    }

    @Test(expected = InvalidProtocolBufferNanoException::class)
    fun malformedBytesAreRefused() {
        // These bytes are not a valid PAMPMgr encoding, so parseFrom must throw.
        Amp.PAMPMgr.parseFrom(byteArrayOf(0x0a, 0x7f))
    }
}
