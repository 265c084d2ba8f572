// Stand-in for ByteDance AppLog's InitConfig (not served): the settings of a log service that is absent here.
package com.bytedance.applog;

public class InitConfig {

    private final String appId;
    private final String channel;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoStart(boolean autoStart) {
    }

    @Override
    public String toString() {
        return "InitConfig{appId='" + appId + "', channel='" + channel + "'}";
    }
}
