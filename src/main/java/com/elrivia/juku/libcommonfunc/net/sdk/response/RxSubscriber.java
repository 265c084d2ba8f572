/*
 * Base RxJava observer for network calls that gates each request in onSubscribe, turns failures
 * into AppException toasts and drives an optional view's loading indicator. onSubscribe disposes
 * the request when there is no network, or when the startup config is not loaded and
 * ignoreCheckConfig is false; otherwise it shows loading, which onComplete hides.
 * onError(Throwable) first lets NetManager's global listener claim an AppException, and both of
 * its paths end in onComplete. Subclasses supply only onNext.
 */
package com.elrivia.juku.libcommonfunc.net.sdk.response;

import android.app.Activity;

import com.elrivia.juku.libcommonfunc.BaseApplication;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.net.sdk.NetManager;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.utils.CustomToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class RxSubscriber<T> implements Observer<T> {
    /**
     * 日志输出标志
     */
    private static final String TAG = "juku 网络请求错误";

    private IBaseView baseView;
    /**
     * 是否忽略检测启动配置，默认需要检测
     * */
    private boolean ignoreCheckConfig = false;

    public RxSubscriber(IBaseView baseView) {
        this.baseView = baseView;
    }

    public RxSubscriber() {
    }

    public RxSubscriber(boolean ignoreCheckConfig) {
        this.ignoreCheckConfig = ignoreCheckConfig;
    }

    @Override
    public void onError(Throwable e) {
        if (NetManager.OPEN_LOG) {
            e.printStackTrace();
        }
        if (e instanceof AppException) {
            // A true return means the global listener handled the error, so the toast is skipped
            // but onComplete still hides loading.
            if (NetManager.getInstance().netErrorListener != null
                    && NetManager.getInstance().netErrorListener.onNetError(
                            ((AppException)e).getHttpCode(), ((AppException)e).getCode())) {
                onComplete();
                return;
            }
            onError((AppException)e);
        } else {
            // Any other throwable is wrapped with code 10000 so it reaches the same toast path.
            onError(new AppException(e, 10000));
        }
        onComplete();
    }

    /**
     * @param e 异常信息
     */
    public void onError(final AppException e) {
        Logger.e(TAG, e.getCode() + ":" + e.getMessage());
        // An Activity view gets the custom toast; a null or non-Activity view falls back to the
        // application-wide toast.
        if (baseView != null && baseView instanceof Activity) {
            CustomToastUtils.showLongToast((Activity) baseView, e.getMessage());
        } else {
            ToastUtils.showLongToast(BaseApplication.getInstance(), e.getMessage());
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // 无网络
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            // The argument's static type AppException selects the toast overload directly, so
            // onComplete does not run here; loading was never shown either.
            onError(
                    new AppException(
                            BaseApplication.getInstance().getString(R.string.net_error),
                            1002));
            disposable.dispose();
            return;
        }

        // 未进行启动检测，则取消当前请求，并发出获取用户详情的信号
        if (!ignoreCheckConfig && AppConfig.getInstance().getConfigInfos() == null) {
            disposable.dispose();
            EventBus.getDefault().post(new EventGetUserDetail());
            return;
        }

        if (baseView != null) baseView.showLoading();
    }

    @Override
    public abstract void onNext(T entity);

    @Override
    public void onComplete() {
        if (baseView != null) baseView.hideLoading();
    }

    public void setIgnoreCheckConfig(boolean ignoreCheckConfig) {
        this.ignoreCheckConfig = ignoreCheckConfig;
    }
}
