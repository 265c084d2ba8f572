/*
 * Uploads one record that a goods item was opened, as a WorkManager worker. doWork copies the
 * drama, entry and goods ids from the input data into a GoodOpenRecordBody and sends it through
 * CommonNetApi. A completed call gives success, an I/O error gives retry, and any other exception
 * gives failure.
 */
package com.elrivia.juku.libcommonfunc.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elrivia.juku.libcommonfunc.model.shop.GoodOpenRecordBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.utils.Logger;

import java.io.IOException;

/**
 * Records that a good was opened, from the work input of RecordHelper.recordGoodOpen.
 */
public class RecordGoodOpenWork extends Worker {

    private static final String TAG = RecordGoodOpenWork.class.getSimpleName();

    public RecordGoodOpenWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        GoodOpenRecordBody body = new GoodOpenRecordBody();
        // A key missing from the input gives a null id, and the body is still sent with that null.
        body.setDramaId(inputData.getString("key_drama_id"));
        body.setEntryId(inputData.getString("key_entry_id"));
        body.setGoodsId(inputData.getString("key_good_id"));

        try {
            // doWork runs on WorkManager's background thread, so this call may block until the
            // request finishes.
            CommonNetApi.getInstance().recordGoodOpen(body);
            return Result.success();
        } catch (IOException e) {
            // Network I/O errors ask WorkManager to run this work again later.
            return Result.retry();
        } catch (Exception e) {
            // Other exceptions are only logged and then fall through to failure, so WorkManager
            // does not run this work again.
            Logger.d(TAG, e.getMessage());
        }
        return Result.failure();
    }
}
