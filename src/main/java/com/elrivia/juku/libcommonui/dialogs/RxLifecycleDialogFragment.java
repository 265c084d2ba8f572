/*
 * Abstract DialogFragment base that gives subclasses a lifecycle-bound LifecycleProvider and
 * reports fragment lifecycle events to the FragmentHookAop analytics hooks. Each override calls
 * super first and then forwards the event with the same arguments. Subclasses that override these
 * methods must call super to keep both behaviors.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Lifecycle;

import com.zennotec.analytics.autotrack.aop.FragmentHookAop;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

public abstract class RxLifecycleDialogFragment extends DialogFragment {

    /**
     * Null until onCreate runs. Subclasses use it to tie Rx streams to this fragment's lifecycle
     * events.
     */
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it is available from then on, including in all view setup.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentHookAop.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentHookAop.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentHookAop.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentHookAop.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentHookAop.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
