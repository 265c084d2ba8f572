/*
 * Short-lived toast-style dialog showing the points earned and a task text, which closes itself
 * two seconds after its view is set up. setTask must be called before initView runs, because
 * initView reads points and task once and nothing refreshes them later.
 */
package com.elrivia.juku.modulemy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.modulemy.databinding.MyFinishTaskDialogBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MyFinishTaskDialogFragment extends BaseViewBingDialogFragment<MyFinishTaskDialogBinding> {

    private int points;
    private String task;

    public static MyFinishTaskDialogFragment newInstance() {
        return new MyFinishTaskDialogFragment();
    }

    public MyFinishTaskDialogFragment() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogToast);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected MyFinishTaskDialogBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MyFinishTaskDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // If setTask was never called, this shows "+0" and an empty task text.
        viewBinding.tvCoin.setText("+" + points);
        viewBinding.tvTask.setText(task);
        countDownToDismiss();
    }

    private void countDownToDismiss() {
        // Emits once after two seconds and dismisses on the main thread; bindToLifecycle ties the
        // timer to the base class's lifecycle provider.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dismiss();
                    }
                });
    }

    /**
     * Only stores the values, so call it before the dialog is shown.
     */
    public void setTask(int points, String task) {
        this.points = points;
        this.task = task;
    }
}
