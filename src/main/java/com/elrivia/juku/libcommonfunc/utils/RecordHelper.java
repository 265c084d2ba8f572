/*
 * Reports viewing, ad and product-click events, and converts watch-progress records between local,
 * server and display models. Most reporting goes through one-time WorkManager jobs whose input
 * Data carries fixed string keys, so uploads are queued rather than run on the caller.
 * recordWatchCnt instead calls the network API directly, bound to a lifecycle provider. The
 * conversion helpers copy fields between LocalWatchHistory, DramaEntry, DramaInfo and
 * WatchHistory. They share a rule that a position within 2000 of the entry's end counts as
 * finished and becomes 0, so replay restarts from the beginning.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.works.RecordBody;
import com.elrivia.juku.libcommonfunc.works.RecordGoodOpenWork;
import com.elrivia.juku.libcommonfunc.works.ReportAdWork;
import com.elrivia.juku.libcommonfunc.works.WatchHistoryWork;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public final class RecordHelper {

    /**
     * 播放记录
     */
    public static void recordHistory(Context context, DramaDetail dramaDetail, LocalWatchHistory localWatchHistory) {
        // Teen mode suppresses history reporting entirely, returning before any work is queued.
        if (AppConfig.getInstance().isOnTeenMode()) {
            return;
        }
        if (dramaDetail == null) {
            return;
        }
        // Each key name here has to match what WatchHistoryWork reads from its input Data. The
        // entry name is taken from the local record's title, and the csj fields are copied as
        // stored.
        Data.Builder builder = new Data.Builder()
                .putString("key_drama_id", localWatchHistory.getDramaId())
                .putString("key_entry_id", localWatchHistory.getEntryId())
                .putString("key_entry_name", localWatchHistory.getTitle())
                .putInt("key_entry_num", localWatchHistory.getEntryNum())
                .putLong("key_watch_time", localWatchHistory.getWatchTimestamp())
                .putInt("key_is_csj", localWatchHistory.getIsCsj())
                .putLong("key_csj_id", localWatchHistory.getCsjId());
        // Tag ids are flattened to a String array because Data holds only primitives, strings and
        // their arrays. With no tags, the key_tag entry is left out rather than stored empty.
        if (dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            String[] tags = new String[dramaDetail.getTags().size()];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = dramaDetail.getTags().get(i).getTagId();
            }
            builder.putStringArray("key_tag", tags);
        }
        WorkRequest request = new OneTimeWorkRequest.Builder(WatchHistoryWork.class)
                .setInputData(builder.build())
                .build();
        // Enqueueing returns at once; WorkManager runs the job later and keeps it across process
        // restarts.
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * 广告上报
     */
    public static void reportAd(Context context, String adClient, String adId, String adName, String adType, String dramaId, String entryId) {
        // Ad reports carry the drama, entry and ad identifiers under fixed keys that
        // ReportAdWork's input must match.
        Data.Builder builder = new Data.Builder()
                .putString("key_drama_id", dramaId)
                .putString("key_entry_id", entryId)
                        .putString("key_ad_client", adClient)
                        .putString("key_ad_id", adId)
                        .putString("key_ad_name", adName)
                        .putString("key_ad_type", adType);
        WorkRequest request = new OneTimeWorkRequest.Builder(ReportAdWork.class)
                .setInputData(builder.build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * 播放次数上报
     */
    public static void recordWatchCnt(LifecycleProvider provider, List<DramaTag> tags, DramaEntry entry, long watchTime, boolean isCsj, long csjId) {
        // Unlike the other reports, this one is sent immediately through CommonNetApi, with the
        // user id read from UserManager at call time. The empty onNext discards the response.
        RecordBody body = new RecordBody();
        body.setUserId(UserManager.getInstance().getUserId());
        body.setDramaId(entry.getDramaId());
        body.setEntryId(entry.getEntryId());
        body.setEntryName(entry.getTitle());
        body.setEntryNum(entry.getEntryNum());
        body.setWatchTimestamp(watchTime);
        body.setCsjId(csjId);
        // The boolean flag is sent as 1 or 0 to match the integer isCsj field used in the other
        // records.
        body.setIsCsj(isCsj ? 1 : 0);
        // Tag ids are collected only when tags are present; otherwise setTags is never called and
        // the body keeps its default.
        if (tags != null && !tags.isEmpty()) {
            List<String> tagIds = new ArrayList<>();
            for (int i = 0, size = tags.size(); i < size; i++) {
                tagIds.add(tags.get(i).getTagId());
            }
            body.setTags(tagIds);
        }
        CommonNetApi.getInstance().addWatchCnt(provider, body, new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
            }
        });
    }

    /**
     * 商品点击上报
     */
    public static void recordGoodOpen(Context context, GoodItem goodItem) {
        // Product clicks queue RecordGoodOpenWork with the drama, entry and goods ids read from
        // the item.
        Data.Builder builder = new Data.Builder()
                .putString("key_drama_id", goodItem.getDramaId())
                .putString("key_entry_id", goodItem.getEntryId())
                .putString("key_good_id", goodItem.getGoodsId());
        WorkRequest request = new OneTimeWorkRequest.Builder(RecordGoodOpenWork.class)
                .setInputData(builder.build())
                .build();
        WorkManager.getInstance(context).enqueue(request);
    }

    /**
     * Returns the stored position to resume from, or 0 when that position lies within 2000 of the
     * entry's duration. For example, position 57000 of 60000 gives 59000 < 60000, so 57000 is
     * kept. Position 58000 gives 60000, which is not less, so the result is 0. A stored duration
     * of 0 makes every non-negative position return 0.
     */
    public static long getWatchTime(LocalWatchHistory localWatchHistory) {
        return localWatchHistory.getWatchTimestamp() + 2000L < localWatchHistory.getEntryDurationTime() ? localWatchHistory.getWatchTimestamp() : 0L;
    }

    /**
     * 将{@link DramaEntry}转换为本地缓存对象
     */
    public static void entryToLocalWatchHistory(DramaDetail dramaDetail, DramaEntry dramaEntry, LocalWatchHistory localWatchHistory, long startPos, long watchTime, long entryDuration) {
        // Fills an existing cache record in place and returns silently if any of the three objects
        // is null. It never sets the drama id, so the record must already hold it.
        if (dramaDetail == null || dramaEntry == null || localWatchHistory == null) {
            return;
        }
        localWatchHistory.setThumbnail(dramaDetail.getThumbnail());
        localWatchHistory.setIntro(dramaDetail.getIntro());
        localWatchHistory.setTitle(dramaDetail.getTitle());
        localWatchHistory.setCsjId(dramaDetail.getCsjId());
        localWatchHistory.setIsCsj(dramaDetail.getIsCsj());
        localWatchHistory.setLandscapeScreen(dramaDetail.getLandscapeScreen());
        localWatchHistory.setScore(dramaEntry.getScore());
        localWatchHistory.setEntryNum(dramaEntry.getEntryNum());
        localWatchHistory.setPlayAddress(dramaEntry.getOriginalPlayAddress());
        localWatchHistory.setEntryId(dramaEntry.getEntryId());

        localWatchHistory.setAdLock(dramaEntry.getAdLock());
        localWatchHistory.setAdUnlock(dramaEntry.getAdUnlock());
        localWatchHistory.setScoreUnlock(dramaEntry.getScoreUnlock());
        localWatchHistory.setFree(dramaEntry.getFree());
        localWatchHistory.setVip(dramaEntry.getIsVip());
        localWatchHistory.setCommentCnt(dramaEntry.getCommentCnt());
        localWatchHistory.setPraised(dramaEntry.getPraised());
        localWatchHistory.setPraiseCnt(dramaEntry.getPraiseCnt());

        // Watch time is added to the total rather than replacing it, so each call should pass only
        // the time watched since the previous one.
        localWatchHistory.setTotalWatchTime(localWatchHistory.getTotalWatchTime() + watchTime);

        // 提交播放结束记录进度需要进行加工
        if (entryDuration > 0) {
            // Uses the same threshold as getWatchTime: startPos 59000 with duration 60000 gives
            // 61000 >= 60000 and is stored as 0. When the duration is 0 or negative, startPos is
            // stored unchanged.
            startPos = startPos + 2000L >= entryDuration ? 0 : startPos;
        }
        localWatchHistory.setWatchTimestamp(startPos);
        localWatchHistory.setEntryDurationTime(entryDuration);
    }

    /**
     * 将{@link LocalWatchHistory}转换为{@link DramaEntry}
     */
    @Deprecated
    public static DramaEntry localWatchHistoryToEntry(LocalWatchHistory localWatchHistory) {
        // A record with an empty or null play address yields null instead of an entry. Otherwise
        // the saved position becomes the entry's start position, so playback resumes there.
        if (TextUtils.isEmpty(localWatchHistory.getPlayAddress())) {
            return null;
        }
        DramaEntry dramaEntry = new DramaEntry();
        dramaEntry.setDramaId(localWatchHistory.getDramaId());
        dramaEntry.setEntryId(localWatchHistory.getEntryId());
        dramaEntry.setPlayAddress(localWatchHistory.getPlayAddress());
        dramaEntry.setEntryNum(localWatchHistory.getEntryNum());
        dramaEntry.setAdLock(localWatchHistory.getAdLock());
        dramaEntry.setAdUnlock(localWatchHistory.getAdUnlock());
        dramaEntry.setScoreUnlock(localWatchHistory.getScoreUnlock());
        dramaEntry.setScore(localWatchHistory.getScore());
        dramaEntry.setFree(localWatchHistory.getFree());
        dramaEntry.setThumbnail(localWatchHistory.getThumbnail());
        dramaEntry.setStartPos(localWatchHistory.getWatchTimestamp());
        dramaEntry.setTitle(localWatchHistory.getTitle());
        dramaEntry.setIntro(localWatchHistory.getIntro());
        dramaEntry.setCommentCnt(localWatchHistory.getCommentCnt());
        dramaEntry.setPraiseCnt(localWatchHistory.getPraiseCnt());
        dramaEntry.setPraised(localWatchHistory.getPraised());
        dramaEntry.setIsVip(localWatchHistory.getVip());
        return dramaEntry;
    }

    /**
     * 将{@link LocalWatchHistory}转换为{@link DramaInfo}
     */
    public static DramaInfo localWatchHistoryToInfo(LocalWatchHistory localWatchHistory) {
        // Copies just the id, the csj fields, the screen orientation and the title; the other
        // DramaInfo fields keep their defaults.
        DramaInfo dramaInfo = new DramaInfo();
        dramaInfo.setDramaId(localWatchHistory.getDramaId());
        dramaInfo.setCsjId(localWatchHistory.getCsjId());
        dramaInfo.setIsCsj(localWatchHistory.getIsCsj());
        dramaInfo.setLandscapeScreen(localWatchHistory.getLandscapeScreen());
        dramaInfo.setTitle(localWatchHistory.getTitle());
        return dramaInfo;
    }

    public static LocalWatchHistory watchHistoryToLocal(WatchHistory watchHistory) {
        // The drama id is stored as the latest one in SPUtils before the lookup, so it is recorded
        // even when no local record exists and null is returned.
        SPUtils.put("sp_lastest_drama_id", watchHistory.getDramaId());
        LocalWatchHistory localWatchHistory = JukuDbHelper.getInstance().getLocalWatchHistory(watchHistory.getDramaId());
        if (localWatchHistory == null) {
            return null;
        }
        // Server history is merged only into an existing local record, never used to create one,
        // and the updated record is saved back through JukuDbHelper before it is returned.
        localWatchHistory.setTitle(watchHistory.getTitle());
        localWatchHistory.setThumbnail(watchHistory.getThumbnail());
        localWatchHistory.setLandscapeScreen(watchHistory.getLandscapeScreen());
        localWatchHistory.setCsjId(watchHistory.getCsjId());
        localWatchHistory.setIsCsj(watchHistory.getIsCsj());
        localWatchHistory.setEntryNum(watchHistory.getEntryNum());
        localWatchHistory.setWatchTimestamp(watchHistory.getWatchTimestamp());
        localWatchHistory.setEntryId(watchHistory.getEntryId());
        JukuDbHelper.getInstance().saveLocalWatchHistory(localWatchHistory);
        return localWatchHistory;
    }
}
