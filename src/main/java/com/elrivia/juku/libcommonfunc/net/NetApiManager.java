/*
 * Caches Retrofit service proxies in a process-wide singleton, building each proxy once for each
 * pairing of client string and interface. It also holds the headerXcode string for other code to
 * read.
 */
package com.elrivia.juku.libcommonfunc.net;

import com.elrivia.juku.libcommonfunc.net.sdk.RetrofitClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetApiManager {
    private Map<String, Object> mApis;
    private NetApiManager() {
        mApis = new ConcurrentHashMap<>(2);
    }


    @SuppressWarnings("unchecked")
    public synchronized <T> T create(String clsName, Class<?> cls) {
        if (mApis.containsKey(clsName + cls)) {
            return (T) mApis.get(clsName + cls);
        } else {
            Object api = new RetrofitClient(clsName).create(cls);
            mApis.put(clsName + cls, api);
            return (T) api;
        }
    }

    private static class InstanceContainer {
        private static final NetApiManager INSTANCE = new NetApiManager();
    }

    public static NetApiManager getInstance() {
        return InstanceContainer.INSTANCE;
    }

    private String headerXcode;

    public String getHeaderXcode() {
        return headerXcode;
    }

    public void setHeaderXcode(String headerXcode) {
        this.headerXcode = headerXcode;
    }
}
