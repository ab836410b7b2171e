/*
 * Stand-in for the proto SDK's service requests: a data request for one service type, and the
 * group subscriptions of app ids.
 */
package com.yyproto.outlet;

import com.yyproto.base.ProtoReq;

public class SvcRequest {

    public static class UserGroupIdAndAppid {
        public long mGroupId;
        public long mGroupType;
        public int[] mAppIds;
    }

    public static class SvcDataReq extends ProtoReq {
        public final int mSvcType;
        public final long mSid;
        public final byte[] mData;

        public SvcDataReq(int svcType, long sid, byte[] data) {
            mSvcType = svcType;
            mSid = sid;
            mData = data;
        }
    }

    public static class SvcSubScribeGroupAndAppidReq extends ProtoReq {
        public final UserGroupIdAndAppid[] mGroups;

        public SvcSubScribeGroupAndAppidReq(UserGroupIdAndAppid[] groups) {
            mGroups = groups;
        }
    }

    public static class SvcUnsubScribeGroupAndAppidReq extends ProtoReq {
        public final UserGroupIdAndAppid[] mGroups;

        public SvcUnsubScribeGroupAndAppidReq(UserGroupIdAndAppid[] groups) {
            mGroups = groups;
        }
    }
}
