/*
 * Gives dialog fragments a view-binding lifecycle. onCreateView asks the subclass to inflate its
 * binding, runs initView, and registers with the default EventBus when isOnEventBus returns true.
 * onDestroyView unregisters and drops the binding. The key listener and touch-outside flag are
 * kept by setters and applied to the dialog only in onStart, so they can be set before the dialog
 * exists. showSingleDialog and closeDialog wrap show and dismiss with checks that stop a double
 * add or a dismiss from an unusable page.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 基于ViewBinding 基类Dialog
 *
 */

public abstract class BaseViewBingDialogFragment<T extends ViewBinding> extends RxLifecycleDialogFragment {
    /**
     * Valid only between onCreateView and onDestroyView and null otherwise, so callbacks that can
     * run later must check it.
     */
    protected T viewBinding;
    /**
     * Defaults to false and is copied to the dialog on every onStart, so a change takes effect at
     * the next start.
     */
    private boolean canceledOnTouchOutside = false;
    private DialogInterface.OnKeyListener listener;
    private OnDismissListener onDismissListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView, because subclasses reach their views through it
        // there.
        viewBinding = inflaterViewBinding(inflater, container, savedInstanceState);
        initView();
        // Registration here is paired with unregistration in onDestroyView, so isOnEventBus must
        // return the same value both times.
        if (isOnEventBus()) {
            EventBus.getDefault().register(this);
        }
        return viewBinding.getRoot();
    }

    protected boolean isOnEventBus() {
        return false;
    }

    protected abstract T inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isOnEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        viewBinding = null;
    }

    public void dismiss() {
        // Dismisses allowing state loss, so a call after the host has saved its state does not
        // throw.
        super.dismissAllowingStateLoss();
    }

    public void onDismiss(DialogInterface dialogInterface) {
        // The external listener runs before the framework's own dismiss handling.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.onDismiss(dialogInterface);
    }

    public void onStart() {
        super.onStart();
        if (listener != null) {
            // Runs after super.onStart, when the dialog has been created.
            getDialog().setOnKeyListener(listener);
        }
        getDialog().setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener listener) {
        this.listener = listener;
    }

    /**
     * 显示唯一弹出框
     */
    public boolean showSingleDialog(FragmentManager supportFragmentManager) {
        try {
            if (supportFragmentManager != null && !supportFragmentManager.isDestroyed()) {
                // Flushes queued transactions so that isAdded reflects a show committed just
                // before; without this, two quick calls could add the same instance twice.
                supportFragmentManager.executePendingTransactions();
                //已显示，返回
                if (isAdded()) {
                    return false;
                }
                // The tag is the runtime class name, so each subclass gets its own tag.
                show(supportFragmentManager, getClass().getName());
                return true;
            }
        } catch (Exception e) {
            // Any exception from the manager is printed, and the method then reports false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 关闭弹出框
     */
    public void closeDialog() {
        // Does nothing when the activity is gone or the fragment is not attached.
        if (!isEnable()) {
            return;
        }

        super.dismissAllowingStateLoss();
    }

    public boolean isShow() {
        if (!isEnable()) {
            return false;
        }
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * 检验当前页面是否可用
     *
     * @return true:页面可用/false:已经销毁或未添加
     */
    public boolean isEnable() {

        // All six conditions must hold; a destroyed or finishing activity, or a fragment that is
        // not added, is detached or is being removed, counts as unusable.
        return getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing() && isAdded() && !isDetached() && !isRemoving();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
