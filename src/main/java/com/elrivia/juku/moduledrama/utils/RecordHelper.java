/*
 * Turns watch progress and ad events into background jobs or a network call, and converts between
 * a playable episode and its stored watch-history row. recordHistory and reportAd pack their
 * values into WorkManager input Data under fixed string keys and enqueue one-time jobs, so the
 * matching worker classes must read the same keys. recordWatchCnt posts a RecordBody straight
 * through DramaNetApi and ignores the reply. getWatchTime and both conversions into the history
 * row share one rule: a saved position within 2000 of the episode's duration counts as finished
 * and becomes 0.
 */
package com.elrivia.juku.moduledrama.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.moduledrama.model.RecordBody;
import com.elrivia.juku.moduledrama.net.DramaNetApi;
import com.elrivia.juku.moduledrama.works.ReportAdWork;
import com.elrivia.juku.moduledrama.works.WatchHistoryWork;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 播放记录帮助类
 */
public final class RecordHelper {

    /**
     * dramaDetail must be non-null, since getTags is called on it without a check; every scalar
     * key comes from history.
     */
    public static void recordHistory(Context context, DramaDetail dramaDetail, @NonNull LocalWatchHistory history) {
        Data.Builder builder = new Data.Builder()
                .putString("key_drama_id", history.getDramaId())
                .putString("key_entry_id", history.getEntryId())
                .putString("key_entry_name", history.getTitle())
                .putInt("key_entry_num", history.getEntryNum())
                .putLong("key_watch_time", history.getWatchTimestamp());
        // The key_tag array is only added when there is at least one tag, so with null or empty
        // tags the worker finds no key_tag entry at all rather than an empty array.
        if (dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            int size = dramaDetail.getTags().size();
            String[] tags = new String[size];
            for (int i = 0; i < size; i++) {
                // Tag ids keep the list order, e.g. tags [A, B] give the array {id of A, id of B}.
                tags[i] = dramaDetail.getTags().get(i).getTagId();
            }
            builder.putStringArray("key_tag", tags);
        }
        WorkRequest request = new OneTimeWorkRequest
                .Builder(WatchHistoryWork.class)
                .setInputData(builder.build())
                .build();
        // Enqueueing hands the job to WorkManager, which runs it later on its own; this method
        // returns without waiting for any result.
        WorkManager manager = WorkManager.getInstance(context);
        manager.enqueue(request);
    }

    /**
     * Each argument is stored as-is under its own key, and a null argument is stored as a null
     * string.
     */
    public static void reportAd(Context context, String adId, String adName, String adType, String dramaId, String entryId) {
        Data.Builder builder = new Data.Builder()
                .putString("key_drama_id", dramaId)
                .putString("key_entry_id", entryId)
                .putString("key_ad_id", adId)
                .putString("key_ad_name", adName)
                .putString("key_ad_type", adType);
        WorkRequest request = new OneTimeWorkRequest
                .Builder(ReportAdWork.class)
                .setInputData(builder.build())
                .build();
        WorkManager manager = WorkManager.getInstance(context);
        manager.enqueue(request);
    }

    /**
     * Builds the upload body from the current user and the episode; the duration argument goes
     * into the body's watch timestamp field. The provider ties the request to a lifecycle, and the
     * empty onNext means the response is not used.
     */
    public static void recordWatchCnt(LifecycleProvider provider, List<DramaTag> tags, DramaEntry entry, long duration) {
        RecordBody body = new RecordBody();
        body.setUserId(UserManager.getInstance().getUserId());
        body.setDramaId(entry.getDramaId());
        body.setEntryId(entry.getEntryId());
        body.setEntryName(entry.getTitle());
        body.setEntryNum(entry.getEntryNum());
        body.setWatchTimestamp(duration);
        if (tags != null && !tags.isEmpty()) {
            int size = tags.size();
            List<String> tagIds = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tagIds.add(tags.get(i).getTagId());
            }
            body.setTags(tagIds);
        }
        DramaNetApi.getInstance().addWatchCnt(provider, body,
                new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> value) {
                    }
                });
    }

    /**
     * Returns the position to resume from: the stored timestamp if it is more than 2000 short of
     * the duration, otherwise 0. Example: duration 60000, timestamp 57000 gives 59000 < 60000, so
     * 57000; timestamp 58000 gives 60000, not less, so 0.
     */
    public static long getWatchTime(LocalWatchHistory history) {
        if (history.getWatchTimestamp() + 2000L < history.getEntryDurationTime()) {
            return history.getWatchTimestamp();
        }
        return 0L;
    }

    /**
     * Copies the episode's fields into an existing history row in place; a null row makes the call
     * a no-op. The drama id is not written here, so the row must already carry it.
     */
    public static void entryToLocalWatchHistory(@NonNull DramaEntry entry, LocalWatchHistory history, long watchTimestamp,
                                                long watchTime, long durationTime) {
        if (history == null) {
            return;
        }
        history.setEntryNum(entry.getEntryNum());
        history.setPlayAddress(entry.getPlayAddress());
        history.setThumbnail(entry.getThumbnail());
        history.setEntryId(entry.getEntryId());
        history.setAdLock(entry.getAdLock());
        history.setAdUnlock(entry.getAdUnlock());
        history.setScoreUnlock(entry.getScoreUnlock());
        history.setScore(entry.getScore());
        history.setFree(entry.getFree());
        history.setIntro(entry.getIntro());
        history.setTitle(entry.getTitle());
        history.setCommentCnt(entry.getCommentCnt());
        history.setPraised(entry.getPraised());
        history.setPraiseCnt(entry.getPraiseCnt());
        // watchTime adds to the running total, so calling this twice with the same watchTime
        // counts it twice.
        history.setTotalWatchTime(history.getTotalWatchTime() + watchTime);
        // Same cutoff as getWatchTime: a position more than 2000 short of durationTime is kept,
        // anything later is saved as 0 so the episode starts over.
        history.setWatchTimestamp(watchTimestamp + 2000L < durationTime
                ? watchTimestamp : 0);
        history.setEntryDurationTime(durationTime);
    }

    @Nullable
    public static DramaEntry localWatchHistoryToEntry(LocalWatchHistory history) {
        // TextUtils.isEmpty is true for both null and an empty string, so a row without a play
        // address yields null instead of an entry.
        if (TextUtils.isEmpty(history.getPlayAddress())) {
            return null;
        }

        DramaEntry entry = new DramaEntry();
        entry.setDramaId(history.getDramaId());
        entry.setEntryId(history.getEntryId());
        entry.setPlayAddress(history.getPlayAddress());
        entry.setEntryNum(history.getEntryNum());
        entry.setAdLock(history.getAdLock());
        entry.setAdUnlock(history.getAdUnlock());
        entry.setScoreUnlock(history.getScoreUnlock());
        entry.setScore(history.getScore());
        entry.setFree(history.getFree());
        entry.setThumbnail(history.getThumbnail());
        // The saved position carries over as the entry's start position.
        entry.setStartPos(history.getWatchTimestamp());
        entry.setTitle(history.getTitle());
        entry.setIntro(history.getIntro());
        entry.setCommentCnt(history.getCommentCnt());
        entry.setPraiseCnt(history.getPraiseCnt());
        entry.setPraised(history.getPraised());
        return entry;
    }
}
