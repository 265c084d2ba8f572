/*
 * Reports app usage events to an analytics SDK. A lazily created singleton configures the SDK in
 * init, then each public method builds a JSONObject of properties and passes it to the private
 * track, trackStart or trackEnd helpers. Most no-argument variants read the current DramaDetail
 * and DramaEntry from DataManager through addDramaDetail and addDramaEntry. Overloads with
 * arguments take the same values from the caller instead. Two timed events keep their opening
 * timestamp in instance fields, so each stop call must follow its start call on the same
 * singleton. JSONException raised while filling properties is caught and printed.
 */
package com.elrivia.juku.libcommonfunc.analysis;

import android.content.Context;
import android.text.TextUtils;

import com.zennotec.analytics.HinaCloudSDK;
import com.zennotec.analytics.HinaConfig;
import com.zennotec.analytics.ICommonProperties;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisManager {

    /**
     * Prefix for every Logger.d line written here, so all event logging can be filtered together.
     */
    private final static String TAG = "AnalysisManager";

    /**
     * Collection endpoint handed to the SDK builder in init; every event reported by this class
     * goes to this address.
     */
    private final static String REPORT_URL = "https://higateway.haishuu.com/gather?project=YOUR_PROJECT_ID&token=YOUR_TOKEN";

    /**
     * volatile so the instance published inside the synchronized block in getInstance is fully
     * visible to threads that read it outside the lock.
     */
    private static volatile AnalysisManager instance;

    /**
     * Private so getInstance is the only way to obtain an instance, which keeps the timing fields
     * below shared across callers.
     */
    private AnalysisManager() {
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once the instance exists,
     * and the check inside the lock stops two threads that both saw null from each creating one.
     */
    public static AnalysisManager getInstance() {
        if (instance == null) {
            synchronized (AnalysisManager.class) {
                if (instance == null) {
                    instance = new AnalysisManager();
                }
            }
        }
        return instance;
    }

    /**
     * Sets up the SDK, then registers the common properties and enables fragment screen tracking;
     * both of those go through HinaCloudSDK.getInstance(), so they come after HinaCloudSDK.init.
     */
    public void init(Context context) {
        // Logging is off, page-leave tracking is on with both flags true, and the auto-track event
        // type is passed as the value 15 unchanged.
        HinaConfig hinaConfig = new HinaConfig.Builder()
                .setServerUrl(REPORT_URL)
                .enableLog(false)
                .enableTrackPageLeave(true, true)
                .setAutoTrackEventType(15)
                .build();
        HinaCloudSDK.init(context, hinaConfig);
        // The SDK calls this callback to get properties to add to events, and it reads channelType
        // from SPUtils on each call. A later change to the stored value therefore shows up in
        // later events without calling init again.
        ICommonProperties properties = new ICommonProperties() {
            @Override
            public JSONObject getCommonProperties() {
                try {
                    JSONObject properties = new JSONObject();
                    // An empty string is sent when no channelType has been stored.
                    properties.put("channelType", SPUtils.getString("channelType", ""));
                    Logger.d(TAG, "channelType = " + properties);
                    return properties;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached only when building the object throws, in which case the callback gives
                // the SDK null rather than a partial object.
                return null;
            }
        };
        HinaCloudSDK.getInstance().registerCommonProperties(properties);
        HinaCloudSDK.getInstance().trackFragmentAppViewScreen();
    }

    /**
     * Passes the id straight to the SDK; nothing in this class stores it.
     */
    public void setUserId(String userId) {
        HinaCloudSDK.getInstance().setUserUId(userId);
    }

    /**
     * A null properties object sends the event name alone, which trackGoSignInPage and
     * trackSignInGetScore rely on.
     */
    private void track(String event, JSONObject properties) {
        if (properties == null) {
            Logger.d(TAG, "track = " + event);
            HinaCloudSDK.getInstance().track(event);
        } else {
            Logger.d(TAG, "track = " + event + ",properties" + properties.toString());
            HinaCloudSDK.getInstance().track(event, properties);
        }
    }

    /**
     * Starts an SDK timer keyed by the event name; only trackEnd with the same name closes it.
     */
    private void trackStart(String event) {
        Logger.d(TAG, "trackStart = " + event);
        HinaCloudSDK.getInstance().trackTimerStart(event);
    }

    /**
     * properties must be non-null because toString is called for the log line; every caller passes
     * a freshly built object.
     */
    private void trackEnd(String event, JSONObject properties) {
        Logger.d(TAG, "trackEnd = " + event + ",properties" + properties.toString());
        HinaCloudSDK.getInstance().trackTimerEnd(event, properties);
    }

    /**
     * Copies the current drama's id, title and optionally its tags into properties. It returns
     * false when properties is null, when no drama is current, or when a put fails, and most event
     * methods drop their event on false.
     */
    private boolean addDramaDetail(JSONObject properties, boolean withTag) {
        if (properties == null) {
            return false;
        }
        DataManager dataManager = DataManager.getInstance();
        DramaDetail dramaDetail = dataManager.getCurDramaDetail();
        if (dramaDetail == null) {
            return false;
        }
        try {
            properties.put("dramasId", dramaDetail.getDramaId());
            properties.put("dramasName", dramaDetail.getTitle());
            // Tags are added only when withTag is set and the list joins to a non-null string, so
            // an empty tag list leaves the tags key out.
            if (withTag) {
                String tags = getDramaTags(dramaDetail.getTags());
                if (tags != null) {
                    properties.put("tags", tags);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Joins tag names with commas and no spaces, for example tags named A, B and C give "A,B,C".
     * Null or empty input returns null so callers can skip the key.
     */
    private String getDramaTags(List<DramaTag> dramaTags) {
        if (dramaTags == null || dramaTags.isEmpty()) {
            return null;
        }
        StringBuilder tags = new StringBuilder();
        // The first name goes in without a separator so the loop can put a comma before each later
        // name, avoiding a trailing comma.
        tags.append(dramaTags.get(0).getName());
        for (int i = 1; i < dramaTags.size(); i++) {
            tags.append(",");
            tags.append(dramaTags.get(i).getName());
        }
        return tags.toString();
    }

    /**
     * Adds the current entry number as the string entryName and, when entryTimeKey is non-empty,
     * the entry start position divided by 1000 under that key. Returns false when properties is
     * null, no entry is current, or a put fails.
     */
    private boolean addDramaEntry(JSONObject properties, String entryTimeKey) {
        if (properties == null) {
            return false;
        }
        DataManager dataManager = DataManager.getInstance();
        DramaEntry dramaEntry = dataManager.getCurDramaEntry();
        if (dramaEntry == null) {
            return false;
        }
        try {
            properties.put("entryName", String.valueOf(dramaEntry.getEntryNum()));
            if (!TextUtils.isEmpty(entryTimeKey)) {
                // The int cast applies before the division, and integer division truncates, so a
                // start position of 65432 is stored as 65.
                properties.put(entryTimeKey, (int) dramaEntry.getStartPos() / 1000);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 喜欢埋点
    public void trackDramaCol(String dramaId,
                              String title,
                              String entryName,
                              int colVal,
                              List<DramaTag> dramaTags) {
        // Unlike the DataManager-based events, this overload sends whatever the caller supplies,
        // including null fields, and adds tags only when the list is non-empty.
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramaId);
            properties.put("dramasName", title);
            properties.put("entryName", entryName);
            properties.put("isCol", colVal);
            String tags = getDramaTags(dramaTags);
            if (tags != null) {
                properties.put("tags", tags);
            }
            track("dramas_col", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing unless both a current drama and a current entry exist, then forwards their
     * values to the overload above with the entry number as a string.
     */
    public void trackDramaCol(int colVal) {
        DataManager dataManager = DataManager.getInstance();
        DramaDetail dramaDetail = dataManager.getCurDramaDetail();
        if (dramaDetail == null) {
            return;
        }
        DramaEntry dramaEntry = dataManager.getCurDramaEntry();
        if (dramaEntry == null) {
            return;
        }
        trackDramaCol(dramaDetail.getDramaId(),
                dramaDetail.getTitle(),
                String.valueOf(dramaEntry.getEntryNum()),
                colVal,
                dramaDetail.getTags());
    }

    // 赞埋点
    public void trackDramaLike(int likeVal) {
        // The event is dropped when no drama is current. The entry result is ignored, so without a
        // current entry the event is still sent, just without entryName.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("isLike", likeVal);
            track("dramas_like", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 播放埋点
    public void trackDramaPlay() {
        // The only DataManager-based event that includes the drama's tags (withTag true).
        JSONObject properties = new JSONObject();
        boolean added = addDramaDetail(properties, true);
        if (!added) {
            return;
        }
        addDramaEntry(properties, null);
        track("dramas_play", properties);
    }

    // 剧集详情时长埋点
    private long openDramaDetailTime;

    /**
     * The timer is started before the timestamp is taken. The timestamp stays in
     * openDramaDetailTime until stopTrackDramaDetail reads it, and a later start overwrites it.
     */
    public void startTrackDramaDetail() {
        trackStart("dramas_details");
        openDramaDetailTime = System.currentTimeMillis();
    }

    /**
     * Sent even when no drama or entry is current, because neither helper's result is checked. If
     * no start call came first, the start value is formatted from 0.
     */
    public void stopTrackDramaDetail() {
        try {
            JSONObject properties = new JSONObject();
            addDramaDetail(properties, false);
            addDramaEntry(properties, null);
            // Both timestamps are formatted by TimeHelper.getDateWithTime from epoch milliseconds
            // returned by System.currentTimeMillis.
            properties.put("start", TimeHelper.getDateWithTime(openDramaDetailTime));
            properties.put("ending", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            trackEnd("dramas_details", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 从首页进入播放器播放页埋点
    public void trackTheaterIntoPlay(String dramId, String title, String entryName, long openTime) {
        // openTime is supplied by the caller and formatted the same way as the other start fields.
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramId);
            properties.put("dramasName", title);
            properties.put("entryName", entryName);
            properties.put("start", TimeHelper.getDateWithTime(openTime));
            track("theater_dramas_intoPlay", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts the SDK timer. Unlike the drama-detail timer, no timestamp is kept here, so
     * stopTrackTheaterPlay must receive both times from its caller.
     */
    public void startTrackTheaterPlay() {
        trackStart("theater_dramas_play");
    }

    //  剧集播放时长埋点
    public void stopTrackTheaterPlay(String dramaId,
                                     String title,
                                     String entryName,
                                     long openTime,
                                     long endTime) {
        // Closes the timer opened by startTrackTheaterPlay, because it uses the same event name,
        // and attaches the caller's open and end times as formatted dates.
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramaId);
            properties.put("dramasName", title);
            properties.put("entryName", entryName);
            properties.put("start", TimeHelper.getDateWithTime(openTime));
            properties.put("ending", TimeHelper.getDateWithTime(endTime));
            trackEnd("theater_dramas_play", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 快进快退埋点
    public void trackDramaSpeed() {
        // Needs a current drama. The position stored under inPostion is the current entry's start
        // position, not a value passed in.
        JSONObject properties = new JSONObject();
        boolean added = addDramaDetail(properties, false);
        if (!added) {
            return;
        }
        addDramaEntry(properties, "inPostion");
        track("dramas_speed", properties);
    }

    /**
     * Same event and keys as the no-argument version, but the position comes from currPosion.
     */
    public void trackDramaSpeed(String dramaId, String title, String entryName, long currPosion) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramaId);
            properties.put("dramasName", title);
            properties.put("entryName", entryName);
            // As in addDramaEntry, the cast happens before dividing by 1000, so 90500 becomes 90.
            properties.put("inPostion", (int) currPosion / 1000);
            track("dramas_speed", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 卡顿埋点
    public void trackDramaLag() {
        // Dropped when no drama is current. Otherwise it carries the drama fields and, if an entry
        // is current, entryName.
        JSONObject properties = new JSONObject();
        boolean added = addDramaDetail(properties, false);
        if (!added) {
            return;
        }
        addDramaEntry(properties, null);
        track("dramas_lag", properties);
    }

    /**
     * Caller-supplied variant of the lag event with no check on the values.
     */
    public void trackDramaLag(String dramaId, String title, String entryName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramaId);
            properties.put("dramasName", title);
            properties.put("entryName", entryName);
            track("dramas_lag", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 截屏埋点
    public void trackDramaScreenshot() {
        // Stores playTime as the current entry's start position divided by 1000, through
        // addDramaEntry.
        JSONObject properties = new JSONObject();
        boolean added = addDramaDetail(properties, false);
        if (!added) {
            return;
        }
        addDramaEntry(properties, "playTime");
        track("dramas_screenshot", properties);
    }

    /**
     * Here playTime is converted by TimeHelper.getPlayTime with 0L as its second argument, so its
     * value is not built the same way as in the no-argument variant.
     */
    public void trackDramaScreenshot(String dramaId, String title, String entryName, long playTime) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramaId);
            properties.put("dramasName", title);
            properties.put("entryName", entryName);
            properties.put("playTime", TimeHelper.getPlayTime(playTime, 0L));
            track("dramas_screenshot", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 标签点击埋点
    public void trackTagClick(String tag) {
        // Sends only the tag text passed in, with no drama context.
        try {
            JSONObject properties = new JSONObject();
            properties.put("tags", tag);
            track("tag_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 分享链接埋点
    public void trackShareLink() {
        // Dropped when no drama is current. dealTime is the moment of the call, formatted as a
        // date.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("dealTime", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            track("share_link", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 分享下载埋点
    public void trackShareDownload() {
        // Same properties as trackShareLink under a different event name.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("dealTime", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            track("share_download", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 分享扫码埋点
    public void trackShareScan(int sannerType) {
        // Needs no current drama. sannerType is sent unchanged alongside the call time.
        try {
            JSONObject properties = new JSONObject();
            properties.put("sannerType", sannerType);
            properties.put("dealTime", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            track("share_scanning", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 分享注册埋点
    public void trackShareRegister() {
        // Carries only the call time.
        try {
            JSONObject properties = new JSONObject();
            properties.put("dealTime", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            track("share_register", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 继续播放埋点
    public void trackContinueIntoPlay(String dramaId, String title) {
        // Sends only the drama id and title given by the caller, without an entry.
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramaId);
            properties.put("dramasName", title);
            track("continuePlaying_intoPlay", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 签到埋点
    public void trackGoSignInPage() {
        // Sent with no properties through the null branch of track.
        track("signIn", null);
    }

    /**
     * Also sent without properties.
     */
    public void trackSignInGetScore() {
        track("integral_get", null);
    }

    // 看广告解锁剧集埋点
    public void trackAdUnlockDrama(int isFinish) {
        // isFinish is sent unchanged as isComplete. The event needs a current drama, and entryName
        // is added only if an entry is current.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("isComplete", isFinish);
            track("ad_into", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 积分解锁剧集埋点
    public void trackScoreUnlockDrama(int isFinish) {
        // Same structure as trackAdUnlockDrama under the integral_into event.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("isComplete", isFinish);
            track("integral_into", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 剧集搜索埋点
    public void trackSearchDramaResult(int isHave, String keyWord) {
        // isHave is sent unchanged as isHaveResult, and the keyword as searchTerms, even when
        // null.
        try {
            JSONObject properties = new JSONObject();
            properties.put("isHaveResult", isHave);
            properties.put("searchTerms", keyWord);
            track("search_result", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 商品搜索结果埋点
    public void trackSearchGoodsResult(int isHave, String keyWord){
        // Same keys as the drama search event, reported as shopping_search.
        try {
            JSONObject properties = new JSONObject();
            properties.put("isHaveResult", isHave);
            properties.put("searchTerms", keyWord);
            track("shopping_search", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 商品搜索关闭埋点
    public void trackCloseSearchGoodsResult(String keyWord){
        // Sends only the search keyword.
        try {
            JSONObject properties = new JSONObject();
            properties.put("searchTerms", keyWord);
            track("shopping_closeSearch", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    //搜索页点击剧集埋点
    public void  trackSearchIntoPlay(String dramId, String title){
        // Records a drama opened from the search page using caller-supplied id and title.
        try {
            JSONObject properties = new JSONObject();
            properties.put("dramasId", dramId);
            properties.put("dramasName", title);
            track("search_dramas_intoPlay", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 购物页面时长埋点
    private long openShopTime;

    /**
     * Works like startTrackDramaDetail but with its own field, openShopTime, so the shop and
     * drama-detail timers can overlap without overwriting each other.
     */
    public void startTrackShopList() {
        trackStart("shopping_list");
        openShopTime = System.currentTimeMillis();
    }

    /**
     * Sent even without a current drama. If startTrackShopList was never called, the start field
     * is formatted from 0.
     */
    public void stopTrackShopList() {
        try {
            JSONObject properties = new JSONObject();
            addDramaDetail(properties, false);
            addDramaEntry(properties, null);
            properties.put("start", TimeHelper.getDateWithTime(openShopTime));
            properties.put("ending", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            trackEnd("shopping_list", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 跳转埋点
    public void trackShopOut(String shopName, int isSuccess) {
        // Dropped when no drama is current. isSuccess is sent unchanged with the product name.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("commodityName", shopName);
            properties.put("isSuccess", isSuccess);
            track("shopping_out", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 收藏埋点
    public void trackShopCol(String shopName, int colVal) {
        // Needs a current drama. It adds the product name, colVal unchanged as isCol, and the call
        // time as dealTime.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("commodityName", shopName);
            properties.put("isCol", colVal);
            properties.put("dealTime", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            track("shopping_col", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 点击去购买埋点
    public void trackShopButton(String shopName) {
        // Needs a current drama. The click time is sent as toBuyTime, formatted the same way as
        // the other date fields.
        try {
            JSONObject properties = new JSONObject();
            boolean added = addDramaDetail(properties, false);
            if (!added) {
                return;
            }
            addDramaEntry(properties, null);
            properties.put("commodityName", shopName);
            properties.put("toBuyTime", TimeHelper.getDateWithTime(System.currentTimeMillis()));
            track("shopping_button", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
