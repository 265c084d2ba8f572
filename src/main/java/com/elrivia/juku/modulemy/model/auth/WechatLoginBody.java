package com.elrivia.juku.modulemy.model.auth;

/**
 * Request body for loginByWechat: the WeChat auth code and the device id.
 */
public class WechatLoginBody {
    private String code;
    private String deviceId;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
