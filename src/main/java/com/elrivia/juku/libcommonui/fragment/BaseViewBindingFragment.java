/*
 * Base fragment that owns a ViewBinding and keeps the inflated root across view re-creation, so
 * initView runs only on the first inflation and later onCreateView calls just rebind the kept
 * root. onCreate starts observing the shared flat-screen and user LiveData, passing real changes
 * to the resizeScreen and updateUserDetail hooks, and on API UPSIDE_DOWN_CAKE and later prepares a
 * screen-capture callback. onResume registers on EventBus when the subclass opts in and sets or
 * clears FLAG_SECURE from this fragment, its BaseActivity or its parent fragment; onPause undoes
 * the callback and the bus registration. It also handles fold-aware configuration changes and
 * offers replace and remove helpers for child fragments.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.zennotec.analytics.IScreenAutoTracker;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.FoldingScreenUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Viewbinding 基类
 *
 */
public abstract class BaseViewBindingFragment<T extends ViewBinding> extends RxLifecycleFragment implements IBaseView, IScreenAutoTracker {
    private static final String TAG = "juku_BaseFragment";

    /**
     * Kept after the view is destroyed so a re-created view reuses it; cleared only in onDestroy.
     */
    private View rootView;
    protected T viewBinding;
    private Activity.ScreenCaptureCallback screenCaptureCallback;
    private Observer<Boolean> screenchangeObserver;
    private Observer<UserDetail> userDetailObserver;
    /**
     * Last known flat-screen state, letting the observer ignore emissions that repeat it.
     */
    private boolean isFlatScreen;
    /**
     * Changed only in setUserVisibleHint, not by resume, pause or hidden changes.
     */
    protected boolean isVisible = false;

    /**
     * 初始化视图绑定
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return ViewBinding
     */
    protected abstract T inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    /**
     * 初始化视图绑定
     * @param view rootView
     * @return ViewBinding
     */
    protected abstract T bindRootView(View view);
    /**
     * 初始化页面
     */
    protected abstract void initView();
    /**
     * 是否订阅了EventBus，用于base统一处理注册EventBus
     */
    protected boolean isOnEventBus() {
        // Checked on every resume and pause; return true only when the subclass has subscriber
        // methods, since EventBus rejects registering a class without any.
        return false;
    }

    /**
     * Runs on each user LiveData emission, including the delivery of an already set value when the
     * fragment starts.
     */
    protected void updateUserDetail(){ Logger.d("FoldingScreen", "fragment updateUserDetail"); }
    /**
     * Called only when the flat-screen LiveData reports a value different from the stored
     * isFlatScreen.
     */
    protected void resizeScreen(boolean isFlatScreen){ Logger.d("FoldingScreen", getPageUrl() + " fragment resizeScreen:" + isFlatScreen); }

    /**
     * True here, in the host BaseActivity, or in a parent BaseViewBindingFragment makes onResume
     * set FLAG_SECURE; only this fragment's own value controls the capture callback.
     */
    protected boolean isDisableScreenShot(){
        return false;
    }

    /**
     * Runs only from the capture callback, which is registered only when this fragment's own
     * isDisableScreenShot is true.
     */
    protected void onScreenShot(){}

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)){
            screenCaptureCallback = new Activity.ScreenCaptureCallback() {
                @TargetApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                @Override
                public void onScreenCaptured() {
                    if(isDisableScreenShot()){
                        ToastUtils.showShortToast(getContext(), R.string.can_not_screen_shot);
                        onScreenShot();
                    }
                }
            };
        }
        
        // Seeded before observing so that the first delivery, when it equals this value, does not
        // trigger resizeScreen.
        isFlatScreen = AppConfig.getInstance().isScreenFlat(getContext());
        // Observed with the fragment as lifecycle owner, so deliveries stop once it is destroyed;
        // the removal in onDestroy is done in addition.
        AppConfig.getInstance().getIsFlatScreenMutableLiveData().observe(this, screenchangeObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isScreenFlat) {
                if(isFlatScreen == isScreenFlat) return;

                isFlatScreen = isScreenFlat;
                resizeScreen(isFlatScreen);
            }
        });
        
        UserManager.getInstance().getUserLiveData().observe(this, userDetailObserver = new Observer<UserDetail>() {
            @Override
            public void onChanged(UserDetail user) {
                updateUserDetail();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On re-creation only the binding object is rebuilt from the kept root and initView is not
        // run again, so listeners and adapters set up there stay in place.
        if(rootView == null){
            viewBinding = inflaterViewBinding(inflater, container, savedInstanceState);
            rootView = viewBinding.getRoot();
            initView();
        }else {
            viewBinding = bindRootView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (screenchangeObserver != null) {
            AppConfig.getInstance().getIsFlatScreenMutableLiveData().removeObserver(screenchangeObserver);
        }
        if(userDetailObserver != null){
            UserManager.getInstance().getUserLiveData().removeObserver(userDetailObserver);
        }
        // Subclasses must finish using viewBinding before calling super.onDestroy, because it is
        // null afterwards.
        viewBinding = null;
        rootView = null;
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape changes and changes while the fragment has no live host get only the default
        // handling; otherwise the folding-screen utility sees the change and AppConfig receives
        // the new width and height in pixels.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            super.onConfigurationChanged(newConfig);
            return;
        }
        if (!isEnable()) {
            super.onConfigurationChanged(newConfig);
            return;
        }

        FoldingScreenUtils.onConfigurationChanged(getContext(), newConfig);
        super.onConfigurationChanged(newConfig);
        int width = DensityUtils.dp2px(getContext(), newConfig.screenWidthDp);
        int height = DensityUtils.dp2px(getContext(), newConfig.screenHeightDp);
        AppConfig.getInstance().setScreenInfo(width, height);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();
        // The secure flag is on if any source asks: this fragment, then a BaseActivity host, then
        // a BaseViewBindingFragment parent, with each later check run only while the result is
        // still false. Example: fragment false, activity false, parent true sets FLAG_SECURE.
        boolean isDisableScreenShot = isDisableScreenShot();
        if(!isDisableScreenShot){
            if (getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) getActivity();
                isDisableScreenShot = activity.isDisableScreenShot();
            }
        }
        if(!isDisableScreenShot){
            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof BaseViewBindingFragment) {
                BaseViewBindingFragment fragment = (BaseViewBindingFragment) parentFragment;
                isDisableScreenShot = fragment.isDisableScreenShot();
            }
        }
        if(isDisableScreenShot){
            // The flag is set or cleared on every resume, so the window follows whichever fragment
            // resumed last.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Uses this fragment's own setting only, so a child that is protected only through its
        // parent or activity gets FLAG_SECURE but no capture callback.
        if(isDisableScreenShot() && screenCaptureCallback!= null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            getActivity().registerScreenCaptureCallback(ContextCompat.getMainExecutor(getContext()), screenCaptureCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same condition as in onResume so that registering and unregistering pair up, provided
        // isDisableScreenShot returns the same value both times.
        if(isDisableScreenShot() && screenCaptureCallback!= null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE){
            getActivity().unregisterScreenCaptureCallback(screenCaptureCallback);
        }
        unRegisterEventBus();
    }

    public boolean isEnable(){
        // Used by onConfigurationChanged to skip folding-screen and size updates when the host is
        // gone or going.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()
                || !isAdded() || isDetached() || isRemoving()) {
            return false;
        }

        return true;
    }

    @Override
    public @NonNull JSONObject getPageCustomProperties() throws JSONException {
        JSONObject properties = new JSONObject();
        // Title and screen name both take the page url.
        properties.put("H_title", getPageUrl());
        properties.put("H_screen_name", getPageUrl());
        return properties;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads back the hint just stored, so isVisible matches it after each call.
        if (getUserVisibleHint()) {
            isVisible = true;
            Logger.d(TAG, "setUserVisibleHint Visible");
        } else {
            isVisible = false;
            Logger.d(TAG, "setUserVisibleHint inVisible");
        }
    }

    protected void showFragment(FragmentTransaction transaction, int viewId, Fragment fragment, String tag) {//显示fragment
        if (transaction == null || viewId == 0) {
            return;
        }

        // commitNow is tried first; if it throws, for example after state has been saved,
        // commitNowAllowingStateLoss is tried, and a second failure is only printed.
        transaction.replace(viewId, fragment, tag);

        try {
            transaction.commitNow();
        } catch (Exception e) {
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    protected boolean closeFragment(FragmentTransaction transaction, String tag) {//关闭fragment
        if (transaction == null) {
            return false;
        }

        // The tag is looked up in this fragment's child manager, so the transaction should come
        // from that same manager. Returns true whenever a fragment was found, even if the removal
        // threw and was only printed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);

        if (fragment != null) {
            try {
                transaction.remove(fragment);
                try {
                    transaction.commitNow();
                } catch (Exception e) {
                    transaction.commitNowAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
    
    private void registerEventBus(){
        // The isRegistered check keeps repeated resumes from registering twice, which EventBus
        // would reject.
        if(isOnEventBus() && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    
    private void unRegisterEventBus(){
        // Paired with registerEventBus, so subscribers get events only between resume and pause.
        if(isOnEventBus() && EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
