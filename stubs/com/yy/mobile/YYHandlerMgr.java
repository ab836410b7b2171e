/*
 * Stand-in for the proto SDK's handler list: an event sent to it reaches each added handler as a
 * Message.
 */
package com.yy.mobile;

import java.util.concurrent.CopyOnWriteArrayList;

public class YYHandlerMgr {

    private final CopyOnWriteArrayList<YYHandler> handlers = new CopyOnWriteArrayList<>();

    public void add(YYHandler handler) {
        handlers.addIfAbsent(handler);
    }

    public void remove(YYHandler handler) {
        handlers.remove(handler);
    }

    public void send(int what, Object event) {
        for (YYHandler handler : handlers) {
            handler.sendMessage(handler.obtainMessage(what, event));
        }
    }
}
