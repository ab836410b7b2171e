/*
 * Receives a view's lifecycle: onInit once it is bound, onRefresh with new content, onDestroy when
 * its act ends.
 */
package tv.athena.amp.api;

import java.util.Map;

public interface IAmpViewCallback {
    void onInit(IAmpGroup group);
    /**
     * url, bd and extend may each be null.
     */
    void onRefresh(IAmpGroup group, String url, byte[] bd, Map<String, String> extend);
    void onDestroy(IAmpGroup group);
}
