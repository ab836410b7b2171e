package tv.athena.amp.api

/**
 * token提供器
 */
interface AmpTokenProvider {
    /**
     * A null return is allowed, so callers must handle a missing token.
     */
    fun getToken(): String?
}
