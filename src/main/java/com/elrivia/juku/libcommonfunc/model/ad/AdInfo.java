/*
 * Describes one ad: its content, content type, duration, scene, target URL and skip rule, with
 * integer codes and named constants for those values. adType and adSceneType start at -1, the
 * no-ad code, so an instance that is never filled reports isNoAd as true. isImageAd,
 * isThirdPartyAd and isNoAd each test a single code and nothing else.
 */
package com.elrivia.juku.libcommonfunc.model.ad;

public class AdInfo {
    public static final int AD_CAN_SKIP = 0;        //能急速スキップ
    public static final int AD_CAN_NOT_SKIP = 1;        //スキップできません
    public static final int AD_CAN_SKIP_AFTER_SECONDS = 2;    //n秒後にスキップ

    public static final int AD_SCENE_OPEN = 0; //開幕広告
    public static final int AD_SCENE_REWARD = 1;    //リワード広告
    private String adContent;
    private int adContentType;
    private int adDuration;
    private int adId;
    private int adType = -1;    //adType -1 : 広告なし 0:サードパーティ広告
    private int adSceneType = -1;   //-1：広告なし   0: 開幕広告   1：リワード広告
    private String adUrl;
    /**
     * Defaults to 0, which matches AD_CAN_SKIP, when no value is set.
     */
    private int canSkip;        //0：能急速スキップ
                                //1：スキップできません
                                //　2：n秒後にスキップ
    private int skipSeconds;

    /**
     * Only content type 0 counts as an image; any other value, including unset-then-changed codes,
     * returns false.
     */
    public boolean isImageAd() {
        return adContentType == 0;
    }

    public String getAdContent() {
        return adContent;
    }

    public int getAdContentType() {
        return adContentType;
    }

    public int getAdDuration() {
        return adDuration;
    }

    public int getAdId() {
        return adId;
    }

    public int getAdSceneType() {
        return adSceneType;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public int getCanSkip() {
        return canSkip;
    }

    /**
     * Only adType 0 counts; -1 and any other code return false.
     */
    public boolean isThirdPartyAd() {
        return adType == 0;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public void setAdContentType(int adContentType) {
        this.adContentType = adContentType;
    }

    public void setAdDuration(int adDuration) {
        this.adDuration = adDuration;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdSceneType(int adSceneType) {
        this.adSceneType = adSceneType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setCanSkip(int canSkip) {
        this.canSkip = canSkip;
    }

    /**
     * True for a fresh instance, since adType starts at -1 until setAdType changes it.
     */
    public boolean isNoAd() {
        return adType == -1;
    }

    /**
     * Meant to pair with canSkip equal to AD_CAN_SKIP_AFTER_SECONDS; it defaults to 0 when never
     * set.
     */
    public int getSkipSeconds() {
        return skipSeconds;
    }

    public void setSkipSeconds(int skipSeconds) {
        this.skipSeconds = skipSeconds;
    }
}
