/*
 * Toast-like view with two text lines whose setContent also starts a 2-second timer that then
 * reports true to the given observer. A new call disposes any pending timer first, so only the
 * latest call's observer fires; the timer is bound to the lifecycle provider and dropped at
 * ON_DESTROY.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.databinding.CustomToastForDramaBinding;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CustomToastView extends LinearLayout {

    private CustomToastForDramaBinding binding;

    public CustomToastView(Context context) {
        super(context);
        init();
    }

    public CustomToastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomToastView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

        binding = CustomToastForDramaBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Holds the one pending timer so a repeated setContent can cancel it.
     */
    private Disposable countDownDisposable;
    public void setContent(String content, String contentColor, LifecycleProvider lifecycleProvider, final Observer<Boolean> observer) {
        binding.tvContent.setText(content);
        // An empty or null contentColor clears the second line instead of leaving older text
        // there.
        if (TextUtils.isEmpty(contentColor)){
            binding.tvContentColor.setText("");
        }else {
            binding.tvContentColor.setText(contentColor);
        }

        if (countDownDisposable != null && !countDownDisposable.isDisposed()){
            countDownDisposable.dispose();
        }
        // Emits once after 2 seconds on the main thread; lifecycleProvider must be non-null since
        // compose calls it directly. The view itself does not change when the timer fires, only
        // the observer is told.
        countDownDisposable = Observable.timer(2L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A null observer is allowed; the timer still runs but nothing is
                        // notified.
                        if (observer != null){
                            observer.onChanged(true);
                        }
                    }
                });

    }
}
