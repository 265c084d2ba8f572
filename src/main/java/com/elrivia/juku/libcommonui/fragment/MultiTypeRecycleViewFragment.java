/*
 * Abstract base for paged lists shown through a multi-type adapter; subclasses supply
 * getData(subscriber, page, pageSize). initView checks the network, then loads page 1 either
 * through the refresh layout's auto refresh or directly behind a loading indicator. Refresh and
 * direct load replace the rows, load-more appends page currentPage + 1, and every result passes
 * through setData. setData is the one place that updates items, the adapter, the empty view and
 * the no-more-data flag.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.view.View;

import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.databinding.FragmentRecycleViewBinding;
import com.elrivia.juku.libcommonui.interfaces.IPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public abstract class MultiTypeRecycleViewFragment extends BaseMultiTypeRecycleViewFragment implements IPresenter {
    /**
     * Last page shown; advanced only by a successful load-more and reset to 1 after a refresh
     * succeeds.
     */
    protected int currentPage = 1;

    @Override
    protected void initView() {
        super.initView();
        // With no network, no request is made at all.
        if (!checkNetwork()) {
            return;
        }
        if (isEnableRefresh()) {
            if (isAutoRefreshOnCreate()) {
                viewBinding.refresh.autoRefresh();
            } else {
                getDataWithoutRefresh();
            }
        } else {
            getDataWithoutRefresh();
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves only after success, so a failed load-more asks for the same page
        // again. Example: after page 1, load-more requests page 2, and on success currentPage
        // becomes 2.
        getData(new RxSubscriber<Object>(this) {
            @Override
            public void onError(AppException e) {
                // The footer is finished in both callbacks so it never keeps spinning.
                viewBinding.refresh.finishLoadMore();
                ToastUtils.showShortToast(getContext(), e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
                viewBinding.refresh.finishLoadMore();
                setData(data, false);
                currentPage += 1;
            }
        }, currentPage + 1, getPageSize());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Old rows and the empty view are cleared before the request; setData(…, true) shows the
        // empty view again if page 1 comes back empty.
        items.clear();
        adapter.notifyDataSetChanged();
        hideEmptyData();
        getData(new RxSubscriber<Object>(this) {
            @Override
            public void onError(AppException e) {
                viewBinding.refresh.finishRefresh();
                ToastUtils.showShortToast(getContext(), e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
                viewBinding.refresh.finishRefresh();
                setData(data, true);
                currentPage = 1;
            }
        }, 1, getPageSize());
    }

    /**
     * clear = true replaces the rows, false appends them. An empty list shows the empty view on a
     * fresh load and sets no-more-data on an append. A non-empty list shorter than the page size
     * also ends paging: with page size 10, seven items set no-more-data to true. Null data shows
     * the empty view.
     */
    protected void setData(Object data, boolean clear) {
        if (clear) {
            if (isEnableLoadMore()) {
                // A fresh load resets the footer so loading more works again after an earlier end
                // of list.
                viewBinding.refresh.setNoMoreData(false);
            }
            items.clear();
        }
        if (data != null) {
            if (data instanceof List) {
                List list = (List) data;
                if (list.isEmpty()) {
                    if (clear) {
                        showEmptyData();
                    } else {
                        if (isEnableLoadMore()) {
                            viewBinding.refresh.setNoMoreData(true);
                        }
                    }
                } else {
                    items.addAll(list);
                    if (isEnableLoadMore()) {
                        if (list.size() < getPageSize()) {
                            viewBinding.refresh.setNoMoreData(true);
                        } else {
                            viewBinding.refresh.setNoMoreData(false);
                        }
                    }
                }
            } else {
                // Data that is not a List is added as a single row.
                items.add(data);
            }
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            showEmptyData();
        }
    }

    protected void getDataWithoutRefresh() {
        // Uses the loading indicator in place of the pull-to-refresh header.
        showLoading();
        getData(new RxSubscriber<Object>(this) {
            @Override
            public void onError(AppException e) {
                hideLoading();
                ToastUtils.showShortToast(getContext(), e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(Object data) {
                hideLoading();
                setData(data, true);
            }
        }, 1, getPageSize());
    }

    protected void showEmptyData() {
        viewBinding.empty.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyData() {
        viewBinding.empty.setVisibility(View.GONE);

    }

    /**
     * Subclasses return false to load page 1 without the refresh animation.
     */
    protected boolean isAutoRefreshOnCreate() {
        return true;
    }


    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Used both as the request size and as the threshold that detects the last page;
     * PortraitVideoListFragment uses 24.
     */
    protected int getPageSize() {
        return 10;
    }

    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        // Reloads only an empty list; lists that already have rows stay as they are after a user
        // update.
        if (!items.isEmpty()){
            return;
        }
        // 监听用户更新，刷新界面数据
        if (viewBinding.networkError.getVisibility() == View.VISIBLE){
            viewBinding.networkError.setVisibility(View.GONE);
        }
        if (isEnableRefresh()) {
            viewBinding.refresh.autoRefresh();
        }else {
            getDataWithoutRefresh();
        }
    }
}
