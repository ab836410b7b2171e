/*
 * HttpsParser keeps a process-wide host map that decides, host by host, whether an http URL is
 * rewritten to https. A "force" entry of 1 makes unlisted hosts convert, while a listed host's own
 * value wins over it. The map is cleared after each test because every test writes to it.
 */
package tv.athena.amp.webview.util

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class HttpsParserTest {

    @After
    fun clearHosts() {
        HttpsParser.getHostMap().clear()
    }

    @Test
    fun hostOfHttpUrlsOnly() {
        assertEquals("www.host.example", HttpsParser.getHost("http://www.host.example/user/profile?vm=video"))
        // An http: URL that has no parsable host comes back as it was given, while other schemes
        // and null give null.
        assertEquals("http:bad url", HttpsParser.getHost("http:bad url"))
        assertNull(HttpsParser.getHost("ftp://a.example/"))
        assertNull(HttpsParser.getHost(null))
    }

    @Test
    fun listedHostWinsOverForce() {
        assertFalse(HttpsParser.needsConvert("a.example"))
        HttpsParser.getHostMap().putAll(mapOf("a.example" to 0, "force" to 1))

        // With a.example set to 0 and "force" set to 1, a.example stays on http and the unlisted
        // b.example is forced to https. convertToHttp then leaves b.example on https and takes
        // a.example back to http.
        assertEquals("http://a.example/x", HttpsParser.convertToHttps("http://a.example/x"))
        assertEquals("https://b.example/x", HttpsParser.convertToHttps("http://b.example/x"))
        assertEquals("https://b.example/x", HttpsParser.convertToHttp("https://b.example/x"))
        assertEquals("http://a.example/x", HttpsParser.convertToHttp("https://a.example/x"))
    }

    @Test
    fun unlistedHostsStayWithoutForce() {
        HttpsParser.getHostMap()["a.example"] = 1

        assertEquals("https://a.example/", HttpsParser.convertToHttps("http://a.example/"))
        // Without a "force" entry, the unlisted c.example is left on http, and a URL that is not
        // http is returned unchanged.
        assertEquals("http://c.example/", HttpsParser.convertToHttps("http://c.example/"))
        assertEquals("ftp://a.example/", HttpsParser.convertToHttps("ftp://a.example/"))
        assertNull(HttpsParser.convertToHttp(null))
    }
}
