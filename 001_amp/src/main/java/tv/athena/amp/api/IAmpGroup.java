/*
 * Describes one group of activity views made by IAmpSdk.create: its gid and numbered insId, joined
 * into the key gid_insId, the load params sent on load, the broadcast ids it holds per act, and
 * its views with the factory that makes them.
 */
package tv.athena.amp.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import tv.athena.amp.proto.nano.Amp;

public interface IAmpGroup {
    void init(String gid, String insId, Amp.PAMPLoad loadParam);
    Amp.PAMPLoad getLoadParam();
    IAmpGroupCallback getCallback();
    String getKey();
    String getGid();
    String getInsId();
    void setBcs(Set<String> bcs);
    Set<String> getBcs();
    Map<Integer, Set<String>> getFullBcs();
    /**
     * Keyed by view actId; a null set may be passed.
     */
    void addFullBcs(int actId, Set<String> bcs);
    void removeFullBcs(int actId);
    List<IAmpView> getAmpViews();
    void setAmpViews(List<IAmpView> views);
    IAmpViewFactory getAmpViewFactory();
    /**
     * Null when the group was created without a config.
     */
    AmpGroupConfig getAmpGroupConfig();
    void destroy();
}
