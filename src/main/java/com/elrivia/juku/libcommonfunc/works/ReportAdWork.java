package com.elrivia.juku.libcommonfunc.works;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.elrivia.juku.libcommonfunc.model.common.AdDataReportBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.utils.Logger;

import java.io.IOException;

/**
 * Sends one ad tracking report built from the work input of RecordHelper.reportAd; a key missing
 * from the input leaves its field null.
 */
public class ReportAdWork extends Worker {

    private static final String TAG = ReportAdWork.class.getSimpleName();

    public ReportAdWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        AdDataReportBody reportBody = new AdDataReportBody();
        reportBody.setClient(inputData.getString("key_ad_client"));
        reportBody.setAdId(inputData.getString("key_ad_id"));
        reportBody.setAdName(inputData.getString("key_ad_name"));
        reportBody.setAdType(inputData.getString("key_ad_type"));
        reportBody.setDramaId(inputData.getString("key_drama_id"));
        reportBody.setEntryId(inputData.getString("key_entry_id"));

        try {
            CommonNetApi.getInstance().trackingAd(reportBody);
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
