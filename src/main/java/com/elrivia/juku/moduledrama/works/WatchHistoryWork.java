/*
 * Runs as a background WorkManager job that uploads one watch-history record for the current user.
 * The record is built from the drama, episode and watch-time values in the job's input data. After
 * a successful upload it posts a refresh event on the default EventBus so that subscribers reload
 * the history. An IOException requests a retry and posts no event. Any other exception is logged,
 * still posts the refresh event, and ends the job as failed.
 */
package com.elrivia.juku.moduledrama.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.events.EventRefreshWatchHistory;
import com.elrivia.juku.moduledrama.model.RecordBody;
import com.elrivia.juku.moduledrama.net.DramaNetApi;

import java.io.IOException;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class WatchHistoryWork extends Worker {

    private static final String TAG = WatchHistoryWork.class.getSimpleName();

    public WatchHistoryWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        RecordBody recordBody = new RecordBody();
        // The user id is read from UserManager when the job runs, not from the input data.
        recordBody.setUserId(UserManager.getInstance().getUserId());
        recordBody.setDramaId(inputData.getString("key_drama_id"));
        recordBody.setEntryId(inputData.getString("key_entry_id"));
        recordBody.setEntryName(inputData.getString("key_entry_name"));
        // Missing numeric keys default to 0 instead of failing the job.
        recordBody.setEntryNum(inputData.getInt("key_entry_num", 0));
        recordBody.setWatchTimestamp(inputData.getLong("key_watch_time", 0));
        // Tags are optional. Only when the key is present is the string array wrapped as a list;
        // otherwise the tags field is left unset.
        if(inputData.getKeyValueMap().containsKey("key_tag")) {
            recordBody.setTags(Arrays.asList(inputData.getStringArray("key_tag")));
        }

        try {
            DramaNetApi.getInstance().recordWatchHistory(recordBody);
            EventBus.getDefault().post(new EventRefreshWatchHistory());
            return Result.success();
        } catch (IOException e) {
            return Result.retry();
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
            EventBus.getDefault().post(new EventRefreshWatchHistory());
        }
        return Result.failure();
    }
}
