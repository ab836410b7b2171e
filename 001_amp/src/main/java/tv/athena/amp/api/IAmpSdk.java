/*
 * A host app calls these in order: init with a context, config and channel, then create a group
 * per gid, then load it to request its acts, and finally destroy one group or everything.
 */
package tv.athena.amp.api;

import android.content.Context;

import tv.athena.amp.proto.nano.Amp;

public interface IAmpSdk {
    void init(Context context, AmpConfig config, IAmpChannel channel);
    IAmpGroup create(String gid,
                     IAmpViewFactory factory,
                     AmpGroupConfig groupConfig,
                     Amp.PAMPLoad param,
                     IAmpGroupCallback groupCallback);

    AmpConfig getConfig();
    void load(IAmpGroup group);
    /**
     * One overload releases a single group; the other takes none.
     */
    void destroy(IAmpGroup group);
    void destroy();
}
