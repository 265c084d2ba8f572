package com.elrivia.juku.libcommonfunc.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.utils.Logger;

import java.io.IOException;
import java.util.Arrays;

/**
 * Uploads one watch history record for the current user, built from the work input that
 * RecordHelper.recordHistory puts together.
 */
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
        recordBody.setUserId(UserManager.getInstance().getUserId());
        recordBody.setDramaId(inputData.getString("key_drama_id"));
        recordBody.setEntryId(inputData.getString("key_entry_id"));
        recordBody.setEntryName(inputData.getString("key_entry_name"));
        // A missing number, position or CSJ value is sent as 0.
        recordBody.setEntryNum(inputData.getInt("key_entry_num", 0));
        recordBody.setWatchTimestamp(inputData.getLong("key_watch_time", 0));
        recordBody.setIsCsj(inputData.getInt("key_is_csj", 0));
        recordBody.setCsjId(inputData.getLong("key_csj_id", 0));
        // key_tag is left out when the drama has no tags.
        if (inputData.getKeyValueMap().containsKey("key_tag")) {
            recordBody.setTags(Arrays.asList(inputData.getStringArray("key_tag")));
        }

        try {
            CommonNetApi.getInstance().recordWatchHistory(recordBody);
            return Result.success();
        } catch (IOException e) {
            // Network I/O errors ask WorkManager to run this work again later.
            return Result.retry();
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
        }
        return Result.failure();
    }
}
