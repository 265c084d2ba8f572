/*
 * Base list screen built on a MultiTypeAdapter whose backing list is the shared items field, shown
 * inside a pull-to-refresh layout with a header and footer. initView sets padding, creates the
 * adapter, runs the subclass's layout manager and binder hooks, then attaches the refresh and
 * load-more listeners only when enabled and hides their indicators otherwise. Subclasses fill
 * items and call hideLoading to stop the progress view and any running refresh or load.
 * checkNetwork swaps in an error view when nothing is listed yet; a later user-detail update
 * removes it and triggers a refresh.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.databinding.FragmentRecycleViewBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：带分页 items为分页的数组  clearData 清空items数组
 */
public abstract class BaseMultiTypeRecycleViewFragment extends BaseViewBindingFragment<FragmentRecycleViewBinding>
        implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "BaseMultiTypeRecycleViewFragment";

    protected MultiTypeAdapter adapter;
    protected List<Object> items = new ArrayList<>();
    /**
     * Read from the arguments in onAttach, which runs before onCreateView calls initView, and
     * passed to UiUtils for the side padding.
     */
    protected boolean isForceHalfScreen = false;

    @Override
    protected FragmentRecycleViewBinding inflaterViewBinding(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        return FragmentRecycleViewBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentRecycleViewBinding bindRootView(View view) {
        return FragmentRecycleViewBinding.bind(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if(args != null){
            isForceHalfScreen = args.getBoolean("key_is_force_half_screen", false);
        }
    }

    @Override
    protected void initView() {
        setRecycleViewMargin(isForceHalfScreen);
        // The adapter field is assigned before the subclass hooks run, so setLayoutManager and
        // registerToBinder can use it.
        viewBinding.rv.setAdapter(adapter = new MultiTypeAdapter());
        setLayoutManager();
        registerToBinder();
        
        if(isEnableRefresh()){
            viewBinding.refresh.setOnRefreshListener(this);
        }else {
            viewBinding.header.setVisibility(View.GONE);
        }
        
        if(isEnableLoadMore()){
            viewBinding.refresh.setOnLoadMoreListener(this);
        }else {
            viewBinding.footer.setVisibility(View.GONE);
        }
        // The adapter is given the items list itself, so adding to items and notifying updates the
        // screen, and clearing items empties the adapter as well.
        adapter.setItems(items);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        viewBinding.progress.setVisibility(View.GONE);
        
        // Only a running animation is finished, so calling hideLoading when neither refresh nor
        // load is active just hides the progress view.
        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.finishRefresh();
        }
        if (viewBinding.refresh.isLoading()) {
            viewBinding.refresh.finishLoadMore();
        }
    }

    /**
     * Called once from initView after the adapter exists; subclasses register their item types
     * here.
     */
    protected abstract void registerToBinder();

    /**
     * Empty hook called from initView before registerToBinder.
     */
    protected void setLayoutManager() {
    }

    /**
     * Read once in initView; false hides the header and never attaches the refresh listener.
     */
    protected boolean isEnableRefresh(){
        return true;
    }

    /**
     * Read once in initView; false hides the footer and never attaches the load-more listener.
     */
    protected boolean isEnableLoadMore(){
        return true;
    }

    /**
     * 检查网络
     *
     * @return 网络可用返回true 不可用返回false
     */
    protected boolean checkNetwork() {
        boolean isEnable = NetworkUtils.isNetworkAvailable(getContext());
        if (!isEnable) {
            //网络不可用直接停止转圈动画
            hideLoading();
            //第一次进入接口就异常显示网络异常界面 非第一次只提示异常
            if (items.isEmpty()) {
                showNetworkError();
                // Pulling is turned off here, so recovery depends on updateUserDetail turning it
                // back on while the error view is showing.
                viewBinding.refresh.setEnableRefresh(false);
                viewBinding.refresh.setEnableLoadMore(false);
            }
            ToastUtils.showShortToast(getContext(), R.string.net_error);
        }
        return isEnable;
    }

    /**
     * 显示网络异常界面
     */
    protected void showNetworkError() {
        viewBinding.empty.setVisibility(View.GONE);
        viewBinding.networkError.setVisibility(View.VISIBLE);
    }

    /**
     * 清空数据
     */
    protected void clearData() {
        // Because the adapter shares this list, clearing and notifying empties the view; removing
        // children and clearing the recycled pool also discards cached holders, so the next bind
        // creates fresh views.
        items.clear();
        adapter.notifyDataSetChanged();
        if (viewBinding.rv.getChildCount() > 0) {
            viewBinding.rv.removeAllViews();
            viewBinding.rv.getRecycledViewPool().clear();
        }
    }

    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        
        // Acts only while the network error view is visible: hides it, re-enables the gestures
        // checkNetwork disabled, and starts a refresh, which reaches onRefresh if the refresh
        // listener was attached.
        if(viewBinding.networkError.getVisibility()!=View.VISIBLE) return;
        
        viewBinding.networkError.setVisibility(View.GONE);
        viewBinding.refresh.setEnableRefresh(true);
        viewBinding.refresh.setEnableLoadMore(true);
        viewBinding.refresh.autoRefresh();
    }

    @Override
    protected void resizeScreen(boolean isFlatScreen) {
        super.resizeScreen(isFlatScreen);
        setRecycleViewMargin(isForceHalfScreen);
        // Items are copied aside because clearData empties the same list the adapter shows;
        // clearing first drops recycled views, so every row is recreated after the padding changes
        // for the new screen.
        List list = new ArrayList();
        list.addAll(items);
        clearData();
        items.addAll(list);
        
        adapter.notifyDataSetChanged();
    }
    
    protected boolean isSetRecycleViewPadding(){
        return true;
    }

    /**
     * Applies equal start and end padding from UiUtils with zero top and bottom; the parameter
     * shadows the field of the same name.
     */
    protected void setRecycleViewMargin(boolean isForceHalfScreen){
        if(!isSetRecycleViewPadding()){
            return;
        }
        int padding = UiUtils.getMarginStart(getContext(), isForceHalfScreen);
        viewBinding.rv.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onDestroy() {
        // After this, methods that use adapter, such as clearData or resizeScreen, must not run.
        adapter = null;
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
        super.onDestroy();
    }

    /**
     * Empty defaults, wired only when isEnableRefresh or isEnableLoadMore returned true;
     * subclasses override them to load data.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        
    }
}
