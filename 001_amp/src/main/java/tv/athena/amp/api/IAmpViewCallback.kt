package tv.athena.amp.api

interface IAmpViewCallback {
    fun onInit(group: IAmpGroup?)
    /**
     * url, bd and extend may each be null.
     */
    fun onRefresh(group: IAmpGroup?, url: String?, bd: ByteArray?, extend: Map<String, String>?)
    fun onDestroy(group: IAmpGroup?)
}
