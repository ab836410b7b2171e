/*
 * Notified when a group is initialized, refreshed with its views, and destroyed.
 */
package tv.athena.amp.api

interface IAmpGroupCallback {
    fun onInit(group: IAmpGroup)
    fun onRefresh(group: IAmpGroup, views: List<IAmpView>)
    fun onDestroy(group: IAmpGroup)
}
