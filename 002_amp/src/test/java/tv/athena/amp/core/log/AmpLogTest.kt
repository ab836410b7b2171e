/*
 * Checks how AmpLog formats and routes messages: to a logger given to setLogger, to the Android
 * log when none is set, and through AmpLogger to logcat under the tag amp. It also checks LogId's
 * bit layout. The static logger is cleared before each test because it outlives single tests.
 */
package tv.athena.amp.core.log

import android.util.Log
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import tv.athena.amp.core.log.trace.Trace

@RunWith(RobolectricTestRunner::class)
class AmpLogTest {

    private val lines = mutableListOf<String>()

    @Before
    fun clearLogger() {
        AmpLog::class.java.getDeclaredField("logger").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Keeps only AmpLog's two tags, the empty one and amp, each line written as level/tag:
     * message.
     */
    private fun logcat() = ShadowLog.getLogs().filter { it.tag in listOf("", "amp") }.map { "${it.type}/${it.tag}: ${it.msg}" }

    @Test
    fun setLoggerTakesEveryLevel() {
        AmpLog.setLogger { level, message -> lines.add("$level $message") }

        AmpLog.d("Net", "up")
        AmpLog.i("Net", 1)
        AmpLog.w("Net", "slow")
        AmpLog.e("Net", "down")
        AmpLog.e("Net", Error("boom"), "lost")

        // Levels are Android's DEBUG to ERROR, 3 to 6. Messages read [tag] text, non-strings go
        // through their toString, and a throwable adds >> followed by its toString.
        assertEquals(listOf("3 [Net] up", "4 [Net] 1", "5 [Net] slow", "6 [Net] down",
            "6 [Net] lost >> java.lang.Error: boom"), lines)
    }

    @Test
    fun withoutLoggerItWritesToAndroidLog() {
        AmpLog.i("Net", "up")

        assertEquals(listOf("4/: [Net] up"), logcat())
    }

    @Test
    fun ampLoggerSendsDebugToErrorToLogcatUnderAmp() {
        AmpLog.setLogger(AmpLogger())

        AmpLog.d("A", "d")
        AmpLog.e("A", "e")
        AmpLogger().log(Log.VERBOSE, "v")
        AmpLogger().log(Log.ASSERT, "a")
        AmpLogger().log(Log.INFO, "i")
        AmpLogger().log(Log.WARN, "w")

        // VERBOSE and ASSERT are dropped, and direct log calls carry no [tag] prefix.
        assertEquals(listOf("3/amp: [A] d", "6/amp: [A] e", "4/amp: i", "5/amp: w"), logcat())
    }

    @Test
    fun logIdPacksTimeTerminalHashAndCounter() {
        val before = System.currentTimeMillis() / 1000
        val first = LogId.generate()
        val second = LogId.generate()

        // The layout checked here: the top 32 bits hold the current seconds, allowed up to an hour
        // back; bits 28 to 31 hold 1; bits 10 to 27 stay the same across calls; and the low 10
        // bits count up modulo 1023.
        assertEquals(true, (first ushr 32) <= before + 1 && (first ushr 32) >= before - 3600)
        assertEquals(1L, (first ushr 28) and 0xF)
        assertEquals((first ushr 10) and 0x3FFFF, (second ushr 10) and 0x3FFFF)
        assertEquals(((first and 0x3FF) + 1) % 1023, second and 0x3FF)
    }

    @Test
    fun logIdErrorPathLogsATrace() {
        AmpLog.setLogger { _, message -> lines.add(message) }

        AmpLog.e("LogId", Trace.once("Failed constructing IDGenerator").info("exception", "no uuid"))

        assertEquals(listOf("[LogId] Failed constructing IDGenerator, exception=no uuid"), lines)
    }
}
