/*
 * Base fragment that creates the RxLifecycle provider subclasses pass to network calls, so their
 * requests follow this fragment's lifecycle. It logs each lifecycle callback with the concrete
 * class name. Resume, pause, visibility hints, hidden changes and view creation are also passed to
 * an analytics hook, each after the super call.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.zennotec.analytics.autotrack.aop.FragmentHookAop;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

public abstract class RxLifecycleFragment extends Fragment {
    private static final String TAG = "RxLifecycleFragment";

    /**
     * Null until onCreate runs; EpisodeListFragment passes it into its network request.
     */
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate called:" + getClass().getSimpleName());
        // The provider observes this fragment's Lifecycle, so streams bound through it end on the
        // matching lifecycle event.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView called:" + getClass().getSimpleName());
        // No view is built here; subclasses create the layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart called:" + getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume called:" + getClass().getSimpleName());
        // Tracked after super, so the fragment is already resumed when it is recorded.
        FragmentHookAop.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause called:" + getClass().getSimpleName());
        FragmentHookAop.trackFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop called:"+ getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView called:" + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy called:" + getClass().getSimpleName());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach called:" + getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(TAG, "setUserVisibleHint called:" + isVisibleToUser + "," + getClass().getSimpleName());
        // Forwarded so pager-driven visibility, which may not change the resume state, is counted
        // as well.
        FragmentHookAop.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d(TAG, "onHiddenChanged called:" + hidden +","+ getClass().getSimpleName());
        // Show and hide transactions do not call onPause or onResume, so hidden changes are
        // reported separately.
        FragmentHookAop.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentHookAop.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
