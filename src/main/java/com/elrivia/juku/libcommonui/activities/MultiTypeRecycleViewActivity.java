/*
 * Base for full-screen list screens: one RecyclerView with a MultiTypeAdapter over the shared
 * items list, inside a refresh layout that also holds title, progress, empty and network-error
 * views. Subclasses register item binders and supply the title, and hooks turn refresh, load-more
 * and side padding on or off. hideLoading ends any running refresh or load-more animation.
 * checkNetwork shows the error view only when nothing is loaded, and a user-detail update while
 * that error shows triggers a fresh refresh.
 */
package com.elrivia.juku.libcommonui.activities;

import android.view.LayoutInflater;
import android.view.View;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonui.databinding.ActivityRecycleViewBinding;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 要做全屏，并且显示刷新
 */
public abstract class MultiTypeRecycleViewActivity extends BaseFullScreenViewBindingActivity<ActivityRecycleViewBinding> implements OnRefreshListener,
        OnLoadMoreListener {
    /**
     * The last page loaded; it starts at 1 for the first page.
     */
    protected int currentPage = 1;
    protected MultiTypeAdapter adapter;
    /**
     * The adapter is given this same list, so code changes it in place and then notifies the
     * adapter.
     */
    protected List<Object> items = new ArrayList<>();

    @Override
    protected ActivityRecycleViewBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityRecycleViewBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // 做RecycleView水平间距处理
        setRecycleViewMargin();
        // setLayoutManager runs before the adapter is attached. registerToBinder runs before the
        // items are set, so every item type has a binder when rows are bound.
        viewBinding.title.setTitleText(getTitleText());
        setLayoutManager();
        adapter = new MultiTypeAdapter();
        viewBinding.rv.setAdapter(adapter);
        registerToBinder();
        adapter.setItems(items);
        // Listeners are attached only when the hook enables them; otherwise the gesture reaches no
        // callback here.
        if (isEnableRefresh()) {
            viewBinding.refresh.setOnRefreshListener(this);
        }

        if (isEnableLoadMore()) {
            viewBinding.refresh.setOnLoadMoreListener(this);
        }
    }

    private void setRecycleViewMargin() {
        if (!isSetRecycleViewPadding()) {
            return;
        }
        // Applies the same margin to the left and right and none vertically; resizeScreen calls
        // this again after a resize.
        int margin = UiUtils.getMarginStart(this, false);
        viewBinding.rv.setPadding(margin, 0, margin, 0);
    }

    protected abstract String getTitleText();

    protected abstract void registerToBinder();

    /**
     * 是否支持刷新加载
     */
    protected boolean isEnableRefresh() {
        return true;
    }

    /**
     * 是否支持上拉加载
     */
    protected boolean isEnableLoadMore() {
        return true;
    }

    /**
     * 是否设置RecycleView水平间距
     */
    protected boolean isSetRecycleViewPadding() {
        return true;
    }

    protected void setLayoutManager() {
    }

    protected int getPageSize() {
        // Items requested per load; the data subclass treats a shorter page as the end of the
        // data.
        return 10;
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends only the animation that is actually running, then hides the progress view.
        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.finishRefresh();
        }

        if (viewBinding.refresh.isLoading()) {
            viewBinding.refresh.finishLoadMore();
        }
        viewBinding.progress.setVisibility(View.GONE);
    }

    protected void clearData() {
        items.clear();
        adapter.notifyDataSetChanged();
        // Clearing the child views and the recycled pool forces fresh view holders instead of
        // reusing old ones.
        if (viewBinding.rv.getChildCount() > 0) {
            viewBinding.rv.removeAllViews();
            viewBinding.rv.getRecycledViewPool().clear();
        }
    }

    protected boolean checkNetwork() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            // When offline, loading stops and the empty view is hidden. The error view replaces
            // the list only when nothing is loaded, so rows already shown stay visible.
            hideLoading();
            viewBinding.empty.setVisibility(View.GONE);
            if (this.items.isEmpty()) {
                showNetworkError();
            }
        }
        return isNetworkAvailable;
    }

    private void showNetworkError() {
        viewBinding.empty.setVisibility(View.GONE);
        viewBinding.networkError.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateUserDetail() {
        // Retries only when the network-error view is showing; autoRefresh then reloads through
        // the refresh callback.
        super.updateUserDetail();
        // 显示了 networkError
        if (viewBinding.networkError.getVisibility() != View.VISIBLE) {
            return;
        }
        // 重新获取数据
        viewBinding.networkError.setVisibility(View.GONE);
        viewBinding.refresh.autoRefresh();
    }

    @Override
    public void resizeScreen(boolean isFullScreen) {
        super.resizeScreen(isFullScreen);
        setRecycleViewMargin();
        // 清空列表后重新填充数据
        List<Object> tmp = new ArrayList<>();
        // Items are copied, the list is emptied so old views and pooled holders are dropped, and
        // then the items are restored. This forces every row to rebind with the padding just
        // applied.
        tmp.addAll(items);
        clearData();
        items.addAll(tmp);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }
}
