/*
 * A Handler on the main looper that holds its receiver only through a weak reference. Each message
 * goes to the receiver's handleMessage while the receiver is still reachable, and is dropped once
 * it has been collected.
 */
package com.elrivia.juku.libcommonui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrivia.juku.libcommonui.interfaces.IHandlerCallback;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，只弱引用持有者，消息转给持有者的 handleMessage；持有者被回收后消息直接丢弃。
 */
public class SafeHandler extends Handler {

    private final WeakReference<IHandlerCallback> callbackRef;

    public SafeHandler(IHandlerCallback callback) {
        // Always binds to the main looper, whichever thread builds the handler, so callbacks run
        // on the UI thread.
        super(Looper.getMainLooper());
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        // Reads the weak reference once per message, so one call cannot see the receiver vanish
        // between the null check and the dispatch.
        IHandlerCallback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
