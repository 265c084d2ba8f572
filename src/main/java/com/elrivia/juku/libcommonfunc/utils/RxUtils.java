package com.elrivia.juku.libcommonfunc.utils;

import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by every *NetApi.
 */
public class RxUtils {

    /**
     * Subscribes on io and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> threadTransform() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * The body has already been unwrapped (and decrypted) by the response interceptor, so values
     * pass through unchanged; any error becomes an {@link AppException}.
     */
    public static <T> ObservableTransformer<T, T> handleDataResult() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable throwable) throws Exception {
                        return Observable.error(AppException.handleException(throwable));
                    }
                });
            }
        };
    }
}
