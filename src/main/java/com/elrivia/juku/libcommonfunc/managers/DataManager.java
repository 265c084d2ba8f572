/*
 * Process-wide in-memory cache for the drama player, created lazily as a single shared instance.
 * It keeps the current drama, its detail and episode, cached episodes per drama keyed by episode
 * number, last-played episode numbers, actor stats, subscription states, ad-unlocked episodes and
 * a resolution list built from player bitrate items. Actor and subscription updates set a change
 * flag and empty an observer list, so each caller key learns of a change once through
 * needRefreshActor or needRefreshDrama. Preload tasks are tracked by URL so they can be stopped,
 * and their completion or error callbacks drop them from tracking. Apart from instance creation,
 * no method takes a lock.
 */
package com.elrivia.juku.libcommonfunc.managers;

import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.ResolutionInfo;
import com.elrivia.juku.libcommonfunc.tencentyun.VideoHelper;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIPlayerBitrateItem;
import com.tencent.rtmp.downloader.ITXVodPreloadListener;
import com.tencent.rtmp.downloader.TXVodPreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {

    private static final String TAG = DataManager.class.getSimpleName();

    private DramaDetail curDramaDetail;
    private DramaEntry curDramaEntry;
    /**
     * Last episode number per drama id; the setter turns 0 into 1, so a stored value is never 0.
     */
    private Map<String, Integer> curPlayEntryNumMap = new HashMap<>();
    private String curShowRank = "";
    private List<ActorInfo> actorInfos = new ArrayList<>();
    private Map<String, Integer> dramaSubscribes = new HashMap<>();
    private List<String> commendedDramaIds = new ArrayList<>();
    /**
     * Keys of callers that have already been told about the latest subscription change; emptied on
     * every change.
     */
    private List<String> observersForDrama = new ArrayList<>();
    /**
     * Same as the drama list, but for actor changes; emptied on every addActorInfo call.
     */
    private List<String> observersForActor = new ArrayList<>();
    /**
     * Drama id to a map of episode number to episode; episodes with the same number replace each
     * other.
     */
    private Map<String, HashMap<Integer, DramaEntry>> entryMap = new HashMap<>();
    /**
     * Set only by setDramaSubscribe and never reset here; while false, needRefreshDrama always
     * answers false.
     */
    private boolean dramaChange = false;
    private boolean actorChange = false;
    private DramaInfo nextDrama;
    private List<DramaInfo> bannerDramas;

    private boolean isLaunchCloseTeen = false;
    private List<DramaInfo> subscribeDramas;
    private List<ResolutionInfo> resolutionInfos;
    /**
     * Starts at -1, but clearResolutions resets it to 0, not -1.
     */
    private int curBitrateIndex = -1;
    /**
     * URL to the task id returned by startPreload; a second preload of the same URL overwrites the
     * earlier id.
     */
    private Map<String, Integer> preLoadMap = new HashMap<>();
    private TXVodPreloadManager downloadManager;
    private Map<String, DramaDetail> dramaDetailMap;

    private Map<String, Object> extendMap;

    /**
     * Drama id to episode numbers unlocked by watching an ad; numbers are appended, so repeats are
     * possible.
     */
    private Map<String, List<Integer>> unlockAdEntryMap;

    private boolean shouldUpdateMessageReplies;

    /**
     * 0 means the value has not yet been read from preferences.
     */
    private long getAddressTime;

    private static volatile DataManager instance = null;

    /**
     * 私有构造器
     */
    private DataManager() {
        resolutionInfos = new ArrayList<>();
        dramaDetailMap = new HashMap<>();
        extendMap = new HashMap<>();

        // The preload manager is fetched once with the application context and reused by every
        // preload call.
        downloadManager = TXVodPreloadManager.getInstance(BaseApplication.getInstance());
        unlockAdEntryMap = new HashMap<>();

    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static DataManager getInstance() {
        if(instance == null) {
            synchronized (DataManager.class) {
                if(instance == null) {
                    instance = new DataManager();
                }
            }
        }

        return instance;
    }

    public void setCurPlayerEntryNum(String dramaId, int entryNum) {
        // Only 0 is remapped; negative numbers are stored as given.
        curPlayEntryNumMap.put(dramaId, entryNum == 0 ? 1 : entryNum); //为0时默认修改为1
    }

    /**
     * Returns 1 for a drama with no recorded episode, the same default the setter uses for 0.
     */
    public int getCurPlayEntryNum(String dramaId) {
        if(curPlayEntryNumMap.containsKey(dramaId)) {
            return curPlayEntryNumMap.get(dramaId);
        }

        return 1;
    }

    /**
     * Forgets both the last-played number and every cached episode of the drama.
     */
    public void removeCurPlayEntry(String dramaId) {
        curPlayEntryNumMap.remove(dramaId);
        if(entryMap.containsKey(dramaId)) {
            HashMap<Integer, DramaEntry> dramaEntryMap = entryMap.get(dramaId);
            dramaEntryMap.clear();
            entryMap.remove(dramaId);
        }
    }

    public void clearEntry() {
        curPlayEntryNumMap.clear();

        // Each inner map is emptied before the outer map is cleared.
        for(String dramaId : entryMap.keySet()) {
            HashMap<Integer, DramaEntry> dramaEntryMap = entryMap.get(dramaId);
            dramaEntryMap.clear();
        }

        entryMap.clear();
    }

    /**
     * Each call marks a change and empties the observer list, so every key gets true once from
     * needRefreshDrama.
     */
    public void setDramaSubscribe(String dramaId, int subscribe) {
        dramaChange = true;
        dramaSubscribes.put(dramaId, subscribe);
        if(dramaChange) {
            observersForDrama.clear();
        }
    }

    /**
     * Returns true only when the id is new; a duplicate is not added again and yields false.
     */
    public boolean addCommendedDrama(String dramaId) {
        if(!commendedDramaIds.contains(dramaId)) {
            commendedDramaIds.add(dramaId);
            return true;
        }

        return false;
    }

    public void clearCommendedDrama() {
        commendedDramaIds.clear();
    }

    /**
     * Matches by actor id. A known actor has follow, fans and praise copied into the stored
     * object, and the passed object is not kept. An unknown actor is appended. Either way, all
     * actor observers are reset.
     */
    public void addActorInfo(ActorInfo actorInfo) {
        actorChange = true;
        boolean isExit = false;
        for(ActorInfo info : actorInfos) {
            if(TextUtils.equals(info.getActorId(), actorInfo.getActorId())) {
                info.setFollow(actorInfo.getFollow());
                info.setFans(actorInfo.getFans());
                info.setPraise(actorInfo.getPraise());
                isExit = true;
                break;
            }
        }

        if(isExit) {
            observersForActor.clear();
            return;
        }

        actorInfos.add(actorInfo);
        observersForActor.clear();
    }

    public ActorInfo getActorInfo(String actorId) {
        if(!actorChange) return null;
        for(ActorInfo info : actorInfos) {
            if(TextUtils.equals(info.getActorId(), actorId)) {
                return info;
            }
        }

        return null;
    }

    /**
     * 用缓存的演员数据更新传入的列表
     */
    public boolean updateActors(List<ActorInfo> actors) {
        if(actors == null || actors.isEmpty()) return false;
        if(actorInfos.isEmpty()) return false;
        boolean isModified = false;

        for(ActorInfo info : actorInfos) {
            for(ActorInfo current : actors) {
                if(TextUtils.equals(info.getActorId(), current.getActorId())) {
                    current.setFollow(info.getFollow());
                    current.setFans(info.getFans());
                    current.setPraise(info.getPraise());
                    isModified = true;
                }
            }
        }

        return isModified;

    }

    /**
     * Returns true the first time a key asks after an actor change, then false for that key until
     * the next addActorInfo. Before any change, it returns false.
     */
    public boolean needRefreshActor(String key) {
        if(!actorChange) {
            return false;
        }

        if(observersForActor.contains(key)) {
            return false;
        } else {
            observersForActor.add(key);
            return true;
        }
    }

    public boolean needRefreshDrama(String key) {
        if(!dramaChange) {
            return false;
        }

        if(observersForDrama.contains(key)) {
            return false;
        } else {
            observersForDrama.add(key);
            return true;
        }
    }

    /**
     * A non-null detail is also stored in the detail map under its drama id; passing null only
     * clears the current one.
     */
    public void setCurDramaDetail(DramaDetail curDramaDetail) {
        this.curDramaDetail = curDramaDetail;
        if(curDramaDetail != null) {
            setDramaDetail(curDramaDetail);
        }
    }

    /**
     * Creates the drama's inner map on first use, then stores the entry under its own episode
     * number.
     */
    public void addToEntryMap(String dramaId, DramaEntry dramaEntry) {
        if(!entryMap.containsKey(dramaId)) {
            entryMap.put(dramaId, new HashMap<>());
        }

        HashMap<Integer, DramaEntry> dramaEntryMap = entryMap.get(dramaId);
        dramaEntryMap.put(dramaEntry.getEntryNum(), dramaEntry);
    }

    public boolean hasEntry(String dramaId, int entryNum) {
        return entryMap.containsKey(dramaId) && entryMap.get(dramaId).containsKey(entryNum);
    }

    public DramaEntry getEntry(String dramaId, int entryNum) {
        if(hasEntry(dramaId, entryNum)) {
            return entryMap.get(dramaId).get(entryNum);
        }

        return null;
    }

    /**
     * 返回该剧已缓存的全部分集
     */
    public List<DramaEntry> getEntries(String dramaId) {
        if(TextUtils.isEmpty(dramaId)) return null;
        if(!entryMap.containsKey(dramaId)) return null;
        List<DramaEntry> dramaEntries = new ArrayList<>();

        Map<Integer, DramaEntry> map = entryMap.get(dramaId);
        for(Integer key : map.keySet()) {
            dramaEntries.add(map.get(key));
        }

        return dramaEntries;
    }

    /**
     * 分页获取已缓存的分集，每页30集
     */
    public List<DramaEntry> getPageEntry(String dramaId, int page) {
        if(TextUtils.isEmpty(dramaId)) return null;
        if(!entryMap.containsKey(dramaId)) return null;
        List<DramaEntry> dramaEntries = new ArrayList<>();

        int startIndex = (page - 1) * 30;
        int endIndex = startIndex + 30;

        for(int i = startIndex + 1; i <= endIndex; i++) {
            if(hasEntry(dramaId, i)) {
                dramaEntries.add(entryMap.get(dramaId).get(i));
            }
        }

        return dramaEntries;
    }

    /**
     * Returns the live inner map, or null when the drama has no cached episodes.
     */
    public Map<Integer, DramaEntry> getEntryMap(String dramaId) {
        return entryMap.get(dramaId);
    }

    public void setSubscribeDramas(List<DramaInfo> subscribeDramas) {
        this.subscribeDramas = subscribeDramas;
    }

    /**
     * Appends to the existing list, creating it on first use.
     */
    public void addSubscribeDramas(List<DramaInfo> subscribeDramas) {
        if(this.subscribeDramas == null) {
            this.subscribeDramas = new ArrayList<>();
        }

        this.subscribeDramas.addAll(subscribeDramas);
    }

    public boolean isShouldUpdateMessageReplies() {
        return this.shouldUpdateMessageReplies;
    }

    public void setShouldUpdateMessageReplies(boolean update) {
        this.shouldUpdateMessageReplies = update;
    }

    /**
     * The list is cleared first, so null or empty input leaves it empty. The label follows the
     * width: 720 or more is 超清, 540 to 719 is 高清, and anything smaller is 标清. For example, a width
     * of 540 gets 高清.
     */
    public void setResolutionInfos(List<TUIPlayerBitrateItem> bitrateItems) {
        resolutionInfos.clear();
        if(bitrateItems == null || bitrateItems.isEmpty()) return;
        for(TUIPlayerBitrateItem item : bitrateItems) {
            ResolutionInfo info = new ResolutionInfo();
            info.setResolution(item);
            info.setWidth(item.getWidth());
            info.setHeight(item.getHeight());
            if(item.getWidth() >= 720) {
                info.setDescription("超清");
            } else if(item.getWidth() >= 540) {
                info.setDescription("高清");
            } else {
                info.setDescription("标清");
            }
            resolutionInfos.add(info);
        }
    }

    public void preload(String url, int width, int height) {
        Logger.d(TAG, "下载的视频分辨率：" + width + "," + height);
        // Width times height is passed as the preferred resolution. For example, 720x1280 gives
        // 921600.
        int preloadId = downloadManager.startPreload(url, 1.0f, width * height, new ITXVodPreloadListener() {
            @Override
            public void onComplete(int taskId, String url) {
                Logger.d(TAG, "preload: onComplete: url: " + url);
                preLoadMap.remove(url);
            }

            @Override
            public void onError(int taskId, String url, int code, String msg) {
                Logger.d(TAG, "preload: onError: url: " + url + ", code: " + code + ", msg: " + msg);
                preLoadMap.remove(url);
            }
        });

        // The returned task id is recorded only after startPreload returns.
        preLoadMap.put(url, preloadId);
    }

    /**
     * Stops the task but leaves its map entry in place; only the callbacks or cancleAllPreload
     * remove entries.
     */
    public void canclePreload(String url) {
        if(preLoadMap.containsKey(url)) {
            downloadManager.stopPreload(preLoadMap.get(url));
        }
    }

    /**
     * Stops every tracked task, then forgets them all.
     */
    public void cancleAllPreload() {
        if(preLoadMap.isEmpty()) return;

        for(String key : preLoadMap.keySet()) {
            downloadManager.stopPreload(preLoadMap.get(key));
        }

        preLoadMap.clear();
    }

    public void clearResolutions() {
        curBitrateIndex = 0;
        resolutionInfos.clear();
    }

    /**
     * Loads the stored time when the in-memory value is 0. If VideoHelper reports it as expired,
     * the current time replaces it and is persisted, so callers get either the stored time or a
     * fresh one.
     */
    public long getGetAddressTime() {
        if(getAddressTime == 0) {
            getAddressTime = SPUtils.getLong("sp_get_address_time", 0L);
        }

        boolean isExpire = VideoHelper.isPlayTimeExpire(getAddressTime);
        if(isExpire) {
            getAddressTime = System.currentTimeMillis();
            SPUtils.put("sp_get_address_time", getAddressTime);
        }

        return getAddressTime;
    }

    /**
     * Keyed by the detail's drama id; a later detail with the same id replaces the earlier one.
     */
    public void setDramaDetail(DramaDetail detail) {
        dramaDetailMap.put(detail.getDramaId(), detail);
    }

    public DramaDetail getDramaDetail(String key) {
        return dramaDetailMap.get(key);
    }

    /**
     * A generic key-value store for arbitrary objects shared between callers; later puts replace
     * earlier ones.
     */
    public void storeExtendInfo(String key, Object obj) {
        extendMap.put(key, obj);
    }

    public void removeExtendInfo(String key) {
        extendMap.remove(key);
    }

    public Object getExtendInfo(String key) {
        return extendMap.get(key);
    }

    /**
     * Appends the configured free count of consecutive episode numbers, starting at ranges. For
     * example, with ranges 10 and a free count of 5, episodes 10 to 14 are unlocked.
     */
    public void addWatchEntryRanges(String dramaId, int ranges) {
        if(!unlockAdEntryMap.containsKey(dramaId)) {
            List<Integer> unlockRange = new ArrayList<>();
            unlockAdEntryMap.put(dramaId, unlockRange);
        }

        List<Integer> unlockRanges = unlockAdEntryMap.get(dramaId);
        int freeDramaNumber = AppConfig.getInstance().getFreeDramaNumber();
        for(int i = ranges; i < ranges + freeDramaNumber; i++) {
            unlockRanges.add(i);
        }

    }

    /**
     * Returns false for a drama that has never had a range added.
     */
    public boolean hasWatchAdEntryRange(String dramaId, int entryNum) {
        if(!unlockAdEntryMap.containsKey(dramaId)) return false;
        return unlockAdEntryMap.get(dramaId).contains(entryNum);
    }

    /**
     * Returns the live cached list, not a copy.
     */
    public List<ActorInfo> getActorInfos() {
        return actorInfos;
    }

    public List<DramaInfo> getBannerDramas() {
        return bannerDramas;
    }

    public int getCurBitrateIndex() {
        return curBitrateIndex;
    }

    public DramaDetail getCurDramaDetail() {
        return curDramaDetail;
    }

    public DramaEntry getCurDramaEntry() {
        return curDramaEntry;
    }

    public String getCurShowRank() {
        return curShowRank;
    }

    public Map<String, Integer> getDramaSubscribes() {
        return dramaSubscribes;
    }

    public DramaInfo getNextDrama() {
        return nextDrama;
    }

    public List<ResolutionInfo> getResolutionInfos() {
        return resolutionInfos;
    }

    public List<DramaInfo> getSubscribeDramas() {
        return subscribeDramas;
    }

    public boolean isLaunchCloseTeen() {
        return isLaunchCloseTeen;
    }

    public void resetRank() {
        this.curShowRank = "";
    }

    public void setBannerDramas(List<DramaInfo> bannerDramas) {
        this.bannerDramas = bannerDramas;
    }

    public void setCurBitrateIndex(int curBitrateIndex) {
        this.curBitrateIndex = curBitrateIndex;
    }

    public void setCurDramaEntry(DramaEntry curDramaEntry) {
        this.curDramaEntry = curDramaEntry;
    }

    public void setCurShowRank(String curShowRank) {
        this.curShowRank = curShowRank;
    }

    /**
     * Changes only the in-memory value; preferences are updated only by getGetAddressTime.
     */
    public void setGetAddressTime(long getAddressTime) {
        this.getAddressTime = getAddressTime;
    }

    public void setLaunchCloseTeen(boolean launchCloseTeen) {
        isLaunchCloseTeen = launchCloseTeen;
    }

    public void setNextDrama(DramaInfo nextDrama) {
        this.nextDrama = nextDrama;
    }


}
