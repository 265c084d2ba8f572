/*
 * Wraps an IAdCallback for one ad id: each event is forwarded to the wrapped callback when it is
 * not null. In addition, onShow reports a play of adId through AdNetApi and onClick passes the
 * clicked view to the analytics click-tracking hook. The play report's outcome is ignored apart
 * from logging an error.
 */
package com.elrivia.juku.modulead;

import android.view.View;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.net.ad.AdNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.Logger;

import retrofit2.Response;

public class ShowAdCallback implements IAdCallback{
    /**
     * May be null; every forward checks for it, while the play report and click tracking still
     * run.
     */
    private IAdCallback callback;
    private int adId;

    private static final String TAG ="ShowAdCallback";

    public ShowAdCallback(IAdCallback callback, int adId) {
        this.callback = callback;
        this.adId = adId;
    }

    @Override
    public void onShow(View v) {
        if(callback!=null){
            callback.onShow(v);
        }
        // Sent once per onShow call, so a module that signals show twice reports two plays.
        AdNetApi.getInstance().playAd(adId, new RxSubscriber<Response<Void>>() {
            @Override
            public void onError(AppException e) {
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(Response<Void> response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if(callback!=null){
            callback.onClick(v);
        }
        ViewClickHookAop.trackViewOnClick(v);
    }

    @Override
    public void onClose(View v, String source) {
        if(callback!=null){
            callback.onClose(v,source);
        }
    }

    @Override
    public void onLoad(View v) {
        if(callback!=null){
            callback.onLoad(v);
        }
    }

    @Override
    public void onError(String error) {
        if(callback!=null){
            callback.onError(error);
        }
    }
}
