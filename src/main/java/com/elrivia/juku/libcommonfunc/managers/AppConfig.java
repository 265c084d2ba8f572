/*
 * Holds app-wide settings received as a list of named config entries and exposes typed getters.
 * Each getter looks its name up, parses the value, and falls back to a fixed default when the
 * value is missing or malformed. Every lookup goes through getValueFromConfigs, so until
 * setConfigInfos supplies data the string getters return "" and the numeric ones return their
 * defaults. The class also tracks screen size and folding state, publishes changes in the
 * flat-screen classification through a LiveData, and carries session state such as the push token,
 * a pending share, version info and VIP equity entries. A set of static flags is read and written
 * directly.
 */
package com.elrivia.juku.libcommonfunc.managers;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.layout.FoldingFeature;

import com.elrivia.juku.libcommonfunc.livedata.UnPeekLiveData;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.config.ConfigItem;
import com.elrivia.juku.libcommonfunc.model.config.ScreenInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.model.vip.VipEquityInfo;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.utils.FoldingScreenUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置管理类
 */
public final class AppConfig {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a partially constructed instance.
     */
    private static volatile AppConfig instance;
    /**
     * Null until setConfigInfos is called; getters treat null and empty alike.
     */
    private List<ConfigInfo> configInfos;
    private String pushToken;
    private ShareBody unhandleShare;//待处理的分享
    private VersionInfo versionInfo;

    private String curVersionName;
    private int curVersionCode;

    private List<VipEquityInfo> vipEquityInfos;

    /**
     * A width of 0 marks the screen size as never recorded; setScreenInfo(int, int) relies on
     * this.
     */
    private ScreenInfo screenInfo = new ScreenInfo();

    /**
     * Last published flat-screen result; null until setScreenInfo(int, int) or isScreenFlat first
     * fills it.
     */
    private UnPeekLiveData<Boolean> isFlatScreenLiveData = new UnPeekLiveData<>();

    /**
     * Static, so it is shared across the process, not kept per instance.
     */
    private static boolean isOnBigMode;

    public final static boolean isAdRelease = false;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {  // 第一次检查
            synchronized (AppConfig.class) {
                if (instance == null) {  // 第二次检查
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }


    /**
     * 获取视频拉流域名
     *
     * @return
     */
    public String getM3u8Domain() {
        return getValueFromConfigs("m3u8_domain");
    }

    /**
     * 获取图片域名
     *
     * @return
     */
    public String getPhotoDomain() {
        // The trailing slash is added so callers can append a path directly.
        return getValueFromConfigs("photo_domain") + "/";
    }

    public String getApiDomain() {
        // A blank or missing value falls back to ConfigNetApi's base URL, returned without an
        // added slash; the config lookup runs twice.
        if (TextUtils.isEmpty(getValueFromConfigs("api_domain"))) {
            return ConfigNetApi.getInstance().getBaseUrl();
        }
        return getValueFromConfigs("api_domain") + "/";
    }

    public String getFirstLoginRewardPoints() {
        return getValueFromConfigs("firstLoginRewardPoints");
    }

    public String getInviteRewardPoints() {
        return getValueFromConfigs("inviteRewardPoints");
    }


    public String getDailyAttendanceRewardPoints() {
        return getValueFromConfigs("dailyAttendanceRewardPoints");
    }


    public String getAdFreePoints() {
        return getValueFromConfigs("adFreePoints");
    }

    public String getInviteDramaRewardScore() {
        return getValueFromConfigs("inviteDramaRewardScore");
    }

    public String getInviteUnlockAll() {
        return getValueFromConfigs("inviteUnlockAll");
    }

    /**
     * 获取观看记录保存时间
     *
     * @return
     */
    public long getWatchRecordDuration() {
        try {
            // Configured in seconds and returned in milliseconds: "30" gives 30000. A missing
            // value is "", which makes Integer.valueOf throw; the exception is caught and 10000 ms
            // is returned.
            return Integer.valueOf(getValueFromConfigs("watch_record_duration")) * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10000L;
    }


    /**
     * 获取csj剧传免费剧集数量
     *
     * @return
     */
    public int getFreeCsjDramaEntryNumber() {
        try {
            return Integer.valueOf(getValueFromConfigs("free_csj_drama_entry_number"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Default used when the value is missing or not an integer.
        return 1;
    }


    /**
     * 获取csj剧传免费剧本数量，最多10个
     *
     * @return int
     */
    public int getFreeCsjDramaNumber() {
        try {
            // Capped at 10: "15" gives 10 and "4" gives 4. Values at or below 10, including
            // negatives, are re-read, parsed again and returned unchanged.
            int csjDramaFreeNumber = Integer.valueOf(getValueFromConfigs("free_csj_drama_number"));
            if (csjDramaFreeNumber <= 10) {
                return Integer.valueOf(getValueFromConfigs("free_csj_drama_number"));
            } else {
                return 10;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 获取倍速选择列表（逗号分隔的配置）
     *
     * @return
     */
    public List<Float> getPlaySpeeds() {
        try {
            String str_playSpeeds = getValueFromConfigs("play_speed");
            // Example: "0.75,1,1.5,2" gives [0.75, 1.0, 1.5, 2.0]. A missing key splits into one
            // empty piece, Float.valueOf throws, and the method returns null rather than an empty
            // list.
            String[] playSpeeds = str_playSpeeds.split(",");
            List<Float> playSpeedList = new ArrayList<>();
            for (String speed : playSpeeds) {
                playSpeedList.add(Float.valueOf(speed));
            }
            return playSpeedList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取签到第几天会获得获得多少金币
     *
     * @param day
     * @return
     */
    public String getSignRewardScoreDay(int day) {
        // Only days 1 to 7 map to config keys; any other day yields "0" without a lookup.
        switch (day) {
            case 1:
                return getValueFromConfigs("signRewardScoreDay_1");
            case 2:
                return getValueFromConfigs("signRewardScoreDay_2");
            case 3:
                return getValueFromConfigs("signRewardScoreDay_3");
            case 4:
                return getValueFromConfigs("signRewardScoreDay_4");
            case 5:
                return getValueFromConfigs("signRewardScoreDay_5");
            case 6:
                return getValueFromConfigs("signRewardScoreDay_6");
            case 7:
                return getValueFromConfigs("signRewardScoreDay_7");
            default:
                return "0";
        }
    }

    /**
     * 获取欢迎消息
     *
     * @return
     */
    public String getWelcomeText() {
        return getValueFromConfigs("welcome_text");
    }

    /**
     * 获取投诉邮箱
     *
     * @return
     */
    public String getContactMail() {
        return getValueFromConfigs("contact_mail");
    }

    /**
     * 获取H5域名
     *
     * @return
     */
    public String getDomain() {
        return getValueFromConfigs("domain");
    }

    /**
     * 获取分享域名链接
     *
     * @return
     */
    public String getShareDomainLink() {
        return getValueFromConfigs("share_domain_link");
    }

    /**
     * 获取元气广场显示个数
     *
     * @return
     */
    public int getOperaEntryNum() {
        try {
            // Parse failures are swallowed silently here and fall back to 3.
            return Integer.valueOf(getValueFromConfigs("opera_entry_num"));
        } catch (Exception e) {

        }
        return 3;
    }


    /**
     * 获取用户协议
     *
     * @return
     */
    public String getUserAgreement() {
        return getValueFromConfigs("user_agreement");
    }


    /**
     * 获取隐私政策
     *
     * @return
     */
    public String getPrivacyPolicy() {
        return getValueFromConfigs("privacy_policy");
    }

    /**
     * 获取个人信息收集清单
     *
     * @return
     */
    public String getPersonalInformationCollectionChecklist() {
        return getValueFromConfigs("personal_information_collection_checklist");
    }

    /**
     * 获取第三方信息分享清单
     *
     * @return
     */
    public String getListOfThirdPartyInformationSharing() {
        return getValueFromConfigs("list_of_third-party_information_sharing");
    }

    /**
     * 获取儿童的个人信息保护
     *
     * @return
     */
    public String getChildrenPolicy() {
        return getValueFromConfigs("children_policy");
    }

    /**
     * 获取账号注销协议
     *
     * @return
     */
    public String getUserDestoryPolicy() {
        return getValueFromConfigs("user_destory_policy");
    }


    /**
     * 获取VIP服务协议
     *
     * @return
     */
    public String getVipService() {
        return getValueFromConfigs("vip_service");
    }

    /**
     * 获取观看时长获取积分时间条件
     *
     * @return
     */
    public long getWatchTimeScore() {
        try {
            // Seconds converted to milliseconds; the default is 10 minutes, that is 600000 ms.
            return Integer.valueOf(getValueFromConfigs("watch_time_score")) * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10 * 60 * 1000L;
    }


    /**
     * 获取订单失效时间
     * 配置的分钟数
     *
     * @return
     */
    public long getOrderOutTime() {
        try {
            // The configured minutes are multiplied by 60, so "15" gives 900.
            return Integer.valueOf(getValueFromConfigs("order_out_time")) * 60;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 30L;
    }

    /**
     * 获取广告显示时间
     *
     * @return 秒
     */
    public int getAdShowTime() {
        try {
            // Returned as configured, in seconds.
            return Integer.valueOf(getValueFromConfigs("ad_show_time"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 30;
    }


    public String getPlayKey() {
        return getValueFromConfigs("play_sign_key");
    }


    /**
     * 联系人电话
     *
     * @return String
     */
    public String getContactPhone() {
        return getValueFromConfigs("contact_phone");
    }

    /**
     * 上传secretId
     *
     * @return String
     */
    public String getUploadSecretId() {
        return getValueFromConfigs("vod_uplaod_secret_id");

    }

    /**
     * 上传SecretKey
     *
     * @return String
     */
    public String getUploadSecretKey() {
        return getValueFromConfigs("vod_upload_secret_key");
    }


    /**
     * 是否初始化CsjSdk()
     *
     * @return boolean
     */
    public boolean isInitCsjSdk() {
        // Unlike most getters this has no try block: a missing or non-numeric value throws
        // NumberFormatException to the caller, only "1" gives true, and shouldInitCsj can skip
        // this call.
        return Integer.valueOf(getValueFromConfigs("app_csj_sdk")) == 1;
    }


    /**
     * 获取商城商品时长配置
     *
     * @return int
     */
    public int getAppShopProductsDuration() {
        int num = 2;
        try {
            // The key is used exactly as written; a missing or invalid value silently yields 2.
            return Integer.valueOf(getValueFromConfigs("app_shop_droducts_duration"));
        } catch (Exception e) {

        }
        return num;
    }

    /**
     * 获取背景图
     *
     * @return List<String> 返回url
     */
    public List<String> getAppCsjBackground() {
        List<String> urls = new ArrayList<>();
        if (configInfos == null || configInfos.isEmpty()) {
            return urls;
        }
        // Unlike getValueFromConfigs, this collects every item's value, not only the chosen one,
        // across all entries with this name. An entry whose item list is null or empty ends the
        // scan and returns what has been collected so far.
        for (ConfigInfo configInfo : configInfos) {
            if (TextUtils.equals(configInfo.getConfigName(), "app_csj_background")) {
                List<ConfigItem> configItems = configInfo.getItems();
                if (configItems == null || configItems.isEmpty()) {
                    return urls;
                }
                for (ConfigItem configItem : configItems) {
                    urls.add(configItem.getValue());
                }
            }
        }
        return urls;
    }

    /**
     * 获取是否展示演员
     *
     * @return boolean true 显示 false 不显示
     */
    public boolean isShowActor() {
        try {
            // "1" gives true; any other number, or an unparsable value, gives false.
            return Integer.valueOf(getValueFromConfigs("app_actor_show")) == 1;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 获取 isShowPlayerFragment
     */
    public static boolean isShowPlayerFragment;

    /**
     * 获取 isUsePlayerFragment
     */
    public static boolean isUsePlayerFragment = false;

    public static String testUrl = "";

    public static boolean isShowVip = true;
    public static boolean useProxy = true;
    /**
     * 是否展示广告
     */
    public static boolean isShowAd = false;

    public static boolean isUseDebugDlg = false;


    /**
     * Resolution rule: the first entry with a matching name wins if it has exactly one item,
     * regardless of that item's choose flag. With several items, the one whose choose equals 1 is
     * returned; for example, items a (choose 0) and b (choose 1) give b. If none is chosen, the
     * search goes on to later entries with the same name, and finally returns "". An entry with no
     * items returns "" at once.
     */
    private String getValueFromConfigs(String configName) {
        if (configInfos == null || configInfos.isEmpty()) {
            return "";
        }
        for (ConfigInfo configInfo : configInfos) {
            if (TextUtils.equals(configInfo.getConfigName(), configName)) {
                List<ConfigItem> configItems = configInfo.getItems();
                if (configItems == null || configItems.isEmpty()) {
                    return "";
                }
                if (configItems.size() == 1) {
                    return configItems.get(0).getValue();
                }
                for (ConfigItem configItem : configItems) {
                    if (configItem.getChoose() == 1) {
                        return configItem.getValue();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 判断是否是青少年模式
     *
     * @return boolean true 当前是青少年模式 false 非初少年模式
     */
    public boolean isOnTeenMode() {
        // Read from SPUtils under this key, defaulting to false when nothing has been stored.
        return SPUtils.getBoolean("sp_on_teen_mode", false);
    }

    /**
     * Returns a raw Function so it can be passed to RxJava map operators; it delegates to
     * filterCsjDramasWithICP.
     */
    public static Function filterCsjDramaWithICP() {
        return new Function<List<DramaInfo>, List<DramaInfo>>() {
            @Override
            public List<DramaInfo> apply(List<DramaInfo> dramaInfos) throws Exception {
                return filterCsjDramasWithICP(dramaInfos);
            }
        };
    }

    /**
     * 过滤CSJ剧集中icp为空的剧集
     *
     * @param dramaInfos 原始剧集列表
     * @return List<DramaInfo> icp存在的剧集列表
     */
    public static List<DramaInfo> filterCsjDramasWithICP(List<DramaInfo> dramaInfos) {
        // Filtering applies only when the BuildConfigManager flag is on; otherwise the input list
        // is returned as is.
        if (!BuildConfigManager.getInstance().isFilterCsjDramaWithICP()) {
            return dramaInfos;
        }
        if (dramaInfos == null || dramaInfos.isEmpty()) {
            return dramaInfos;
        }
        // A new list in the original order: non-csj dramas are always kept, and csj dramas are
        // kept only when their ICP number is non-empty.
        List<DramaInfo> list = new ArrayList<>();
        for (DramaInfo dramaInfo : dramaInfos) {
            if (!dramaInfo.isCsj()) {
                list.add(dramaInfo);
            } else {
                if (!TextUtils.isEmpty(dramaInfo.getIcpNumber())) {
                    list.add(dramaInfo);
                }
            }
        }
        return list;
    }

    /**
     * 是否可以初始化 CSJ SDK
     * 不按配置初始化时直接返回true，否则取决于app_csj_sdk配置
     *
     * @return boolean true 初始化CSJ SDK false 不初始化CSJ SDK
     */
    public boolean shouldInitCsj() {
        // Short-circuit: when the build flag is off, isInitCsjSdk is never called, so its parse
        // cannot throw on this path.
        return !BuildConfigManager.getInstance().isInitCsjWithConfig() || isInitCsjSdk();
    }

    public synchronized void setScreenInfo(int width, int height) {
        // First call: the size is recorded and the classification is always published, even if it
        // matches nothing earlier.
        if (screenInfo.getScreenWidth() == 0) {
            screenInfo.setScreenWidth(width);
            screenInfo.setScreenHeight(height);
            isFlatScreenLiveData.setValue(FoldingScreenUtils.isFoldingScreen(width, height));
            return;
        }
        boolean preIsFlatScreen = FoldingScreenUtils.isFoldingScreen(screenInfo.getScreenWidth(), screenInfo.getScreenHeight());
        boolean curIsFlatScreen = FoldingScreenUtils.isFoldingScreen(width, height);
        screenInfo.setScreenWidth(width);
        screenInfo.setScreenHeight(height);
        // Later calls publish only when the classification flips, so observers do not receive
        // repeated identical values even though the stored size is always updated.
        if (preIsFlatScreen != curIsFlatScreen) {
            isFlatScreenLiveData.setValue(curIsFlatScreen);
        }
    }


    public void setScreenInfo(FoldingFeature.State state) {
        // Stores the folding state only; it does not affect the flat-screen LiveData.
        screenInfo.setFoldingState(state);
    }

    /**
     * 判断当前是否平板模式
     * @param context
     * @return boolean true 当前平板模式 false 当前为机型模式
     */
    public synchronized boolean isScreenFlat(Context context) {
        Boolean isFlat = isFlatScreenLiveData.getValue();
        // Nothing has been published yet, so the value is computed from the Context and published,
        // which caches it for later calls.
        if (isFlat == null) {
            isFlat = FoldingScreenUtils.isFoldingScreen(context);
            isFlatScreenLiveData.setValue(isFlat);
        }
        return isFlat;
    }

    /**
     * 免费剧集数
     *
     * @return
     */
    public int getFreeDramaNumber() {
        try {
            return Integer.valueOf(getValueFromConfigs("free_drama_number"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 5;
    }

    /**
     * 获取广告投放状态
     *
     * @return
     */
    public int getAdvertisingStatus() {
        try {
            return Integer.valueOf(getValueFromConfigs("advertising_status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * 获取应用开屏ID
     *
     * @return
     */
    public int getAdAndroidOpen() {
        try {
            return Integer.valueOf(getValueFromConfigs("ad_android_open"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取应用激励ID
     *
     * @return
     */
    public int getAdAndroidStimulate() {
        try {
            return Integer.valueOf(getValueFromConfigs("ad_android_stimulate"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    public static boolean isIsOnBigMode() {
        // Static accessor pair for the process-wide flag; any instance state is not involved.
        return isOnBigMode;
    }

    public static void setIsOnBigMode(boolean isOnBigMode) {
        AppConfig.isOnBigMode = isOnBigMode;
    }

    public List<ConfigInfo> getConfigInfos() {
        return configInfos;
    }

    public int getCurVersionCode() {
        return curVersionCode;
    }

    public String getCurVersionName() {
        return curVersionName;
    }

    public UnPeekLiveData<Boolean> getIsFlatScreenMutableLiveData() {
        return isFlatScreenLiveData;
    }


    public String getPushToken() {
        return pushToken;
    }

    public ShareBody getUnhandleShare() {
        return unhandleShare;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }

    public List<VipEquityInfo> getVipEquityInfos() {
        return vipEquityInfos;
    }

    /**
     * Replaces the reference; every getter reads configInfos on each call, so new values take
     * effect immediately.
     */
    public void setConfigInfos(List<ConfigInfo> configInfos) {
        this.configInfos = configInfos;
    }

    public void setCurVersionCode(int curVersionCode) {
        this.curVersionCode = curVersionCode;
    }

    public void setCurVersionName(String curVersionName) {
        this.curVersionName = curVersionName;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setTestUrl(String content) {
    }

    public void setUnhandleShare(ShareBody unhandleShare) {
        this.unhandleShare = unhandleShare;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setVipEquityConfigs(List<VipEquityInfo> vipEquityInfos) {
        this.vipEquityInfos = vipEquityInfos;
    }
}
