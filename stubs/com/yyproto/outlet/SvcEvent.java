/*
 * Stand-in for the proto SDK's service events. Each event carries the message id that its
 * handlers are annotated with.
 */
package com.yyproto.outlet;

public class SvcEvent {

    public abstract static class ETSvcEvent {
        public abstract int eventType();
    }

    public static class ETSvcData extends ETSvcEvent {
        public int mSvcType;
        public byte[] mData;

        @Override
        public int eventType() {
            return 1;
        }
    }

    public static class ETSvcSubscribeRes extends ETSvcEvent {
        @Override
        public int eventType() {
            return 2;
        }
    }

    public static class ETSvcChannelState extends ETSvcEvent {
        public int state;
        public int mApIp;

        public String getApIpString() {
            return (mApIp >>> 24) + "." + ((mApIp >>> 16) & 0xFF) + "." + ((mApIp >>> 8) & 0xFF) + "." + (mApIp & 0xFF);
        }

        @Override
        public int eventType() {
            return 3;
        }
    }
}
