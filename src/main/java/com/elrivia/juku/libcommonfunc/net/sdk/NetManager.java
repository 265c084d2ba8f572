/*
 * Process-wide holder of network settings: two interceptor lists, a single error listener, and
 * static timeout, SSL and logging switches.
 */
package com.elrivia.juku.libcommonfunc.net.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class NetManager {
    private static final String TAG = "NetManager";


    public static int TIME_OUT_IN_SEC = 6;//默认是6秒

    public NetErrorListener netErrorListener;

    /**
     * Simple class names of the interceptors added through addInterceptor, used to reject repeats.
     */
    private List<String> keys = new ArrayList<>();


    public List<Interceptor> interceptors = new ArrayList<>();
    public List<Interceptor> netInterceptors = new ArrayList<>();

    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile NetManager instance;

    public static boolean OPEN_SSL = false;
    public static boolean OPEN_LOG = false;

    private NetManager() {

    }

    public static NetManager getInstance() {
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }


    public void addInterceptor(Interceptor interceptor) {
        // Duplicates are judged by simple class name, so a second instance of the same class is
        // logged and dropped. So is a different class that has the same simple name in another
        // package.
        String key = interceptor.getClass().getSimpleName();
        if (keys.contains(key)) {
            Log.d(TAG, key + "已经添加过，不允许重复添加");
            return;
        }

        keys.add(key);
        interceptors.add(interceptor);

    }

    public void addAllInterceptor(List<Interceptor> interceptors) {
        // The bulk add skips the name check and records no keys.
        this.interceptors.addAll(interceptors);
    }

    public void addNetInterceptor(Interceptor interceptor) {
        netInterceptors.add(interceptor);
    }

    public void addNetAllInterceptor(List<Interceptor> interceptors) {
        this.netInterceptors.addAll(interceptors);
    }

    public void addNetErrorListener(NetErrorListener netErrorListener) {
        // Replaces any earlier listener; only one is kept.
        this.netErrorListener = netErrorListener;
    }


}
