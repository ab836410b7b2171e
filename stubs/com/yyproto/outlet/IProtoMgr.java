/*
 * Stand-in for the proto SDK's entry point. Its one service keeps what the client sends; the
 * server side is played by whoever calls push().
 */
package com.yyproto.outlet;

public final class IProtoMgr {

    private static final IProtoMgr INSTANCE = new IProtoMgr();

    private final ISvc svc = new ISvc();

    private IProtoMgr() {
    }

    public static IProtoMgr instance() {
        return INSTANCE;
    }

    public ISvc getSvc() {
        return svc;
    }
}
