/*
 * Stand-in for the proto SDK's event handler: a message is handed to the method annotated with
 * its id, on the handler's own looper.
 */
package com.yy.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class YYHandler extends Handler {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    public YYHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        for (Method method : getClass().getMethods()) {
            MessageHandler handler = method.getAnnotation(MessageHandler.class);
            if (handler != null && handler.message() == msg.what) {
                try {
                    method.invoke(this, msg.obj);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
