/*
 * Stand-in for the proto SDK's service channel: it keeps the requests it is sent and the group
 * subscriptions they add and remove, and hands each event pushed from the server side to every
 * watched YYHandlerMgr.
 */
package com.yyproto.outlet;

import com.yy.mobile.YYHandlerMgr;
import com.yyproto.base.ProtoReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class ISvc {

    private final CopyOnWriteArrayList<YYHandlerMgr> watchers = new CopyOnWriteArrayList<>();
    private final List<ProtoReq> requests = new CopyOnWriteArrayList<>();
    private final Set<String> subscriptions = new CopyOnWriteArraySet<>();

    public void watch(YYHandlerMgr mgr) {
        watchers.addIfAbsent(mgr);
    }

    public void unWatch(YYHandlerMgr mgr) {
        watchers.remove(mgr);
    }

    public int sendRequest(ProtoReq req) {
        requests.add(req);
        if (req instanceof SvcRequest.SvcSubScribeGroupAndAppidReq) {
            subscriptions.addAll(subscriptions(((SvcRequest.SvcSubScribeGroupAndAppidReq) req).mGroups));
        } else if (req instanceof SvcRequest.SvcUnsubScribeGroupAndAppidReq) {
            subscriptions.removeAll(subscriptions(((SvcRequest.SvcUnsubScribeGroupAndAppidReq) req).mGroups));
        }
        return 0;
    }

    /**
     * Every request sent so far, oldest first.
     */
    public List<ProtoReq> getRequests() {
        return requests;
    }

    /**
     * The groups subscribed now, each as "groupType_groupId@appId".
     */
    public Set<String> getSubscriptions() {
        return subscriptions;
    }

    /**
     * The server side sends an event to the client.
     */
    public void push(SvcEvent.ETSvcEvent event) {
        for (YYHandlerMgr mgr : watchers) {
            mgr.send(event.eventType(), event);
        }
    }

    private static List<String> subscriptions(SvcRequest.UserGroupIdAndAppid[] groups) {
        List<String> keys = new ArrayList<>();
        for (SvcRequest.UserGroupIdAndAppid group : groups) {
            for (int appId : group.mAppIds) {
                keys.add(group.mGroupType + "_" + group.mGroupId + "@" + appId);
            }
        }
        return keys;
    }
}
