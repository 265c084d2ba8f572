/*
 * Charge history screen built on a pull-to-refresh layout. initView starts a refresh at once and
 * registers the activity as both the refresh and the load-more listener. Both handlers do nothing.
 * hideLoading stops whichever of the two animations is running.
 */
package com.elrivia.juku.modulemy.activities;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.modulemy.databinding.ActivityMyChargeHistoryBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyChargeHistoryActivity extends BaseFullScreenViewBindingActivity<ActivityMyChargeHistoryBinding> implements OnRefreshListener, OnLoadMoreListener {

    @Override
    protected ActivityMyChargeHistoryBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityMyChargeHistoryBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        viewBinding.refresh.autoRefresh();

        viewBinding.refresh.setOnRefreshListener(this);
        viewBinding.refresh.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }


    /**
     * Each state is checked on its own, since either a refresh or a load-more may be active, and
     * only a running one is finished.
     */
    @Override
    public void hideLoading() {
        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.finishRefresh();
        }

        if (viewBinding.refresh.isLoading()) {
            viewBinding.refresh.finishLoadMore();
        }
    }
}
