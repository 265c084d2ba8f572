/*
 * Adds data loading to the list screen. IPresenter's getData receives a subscriber, a page number
 * and a page size, and each result passes through setData into the shared items list. The first
 * load goes through autoRefresh when refresh is enabled, or else through getDataWithoutRefresh
 * with the progress view. Refresh always reloads page 1 and replaces the list, while load-more
 * asks for the next page and advances currentPage only after success.
 */
package com.elrivia.juku.libcommonui.activities;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.databinding.ActivityRecycleViewBinding;
import com.elrivia.juku.libcommonui.interfaces.IPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public abstract class MultiTypeRecycleViewWithDataActivity extends MultiTypeRecycleViewActivity implements
        IPresenter {
    @Override
    protected ActivityRecycleViewBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityRecycleViewBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // super.initView has already attached the listeners and the adapter, so the refresh
        // started here lands in onRefresh with a ready list.
        super.initView();
        if (isEnableRefresh()) {
            viewBinding.refresh.autoRefresh();
        } else {
            getDataWithoutRefresh();
        }
    }

    /**
     * 加载下一页数据
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests currentPage + 1, and currentPage advances only in onNext, so a failed load
        // retries the same page. For example, after page 2 this requests page 3, and currentPage
        // becomes 3 on success.
        getData(new RxSubscriber<Object>(this) {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                // Shows the empty view only when nothing has been loaded; otherwise the existing
                // rows stay.
                if (items.isEmpty()) {
                    showEmptyData();
                }
            }

            @Override
            public void onNext(Object bean) {
                viewBinding.refresh.finishLoadMore();
                // 根据情况来确定是否有下一页
                setData(bean, false);
                adapter.notifyDataSetChanged();
                currentPage++;
            }
        }, currentPage + 1, getPageSize());
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        viewBinding.empty.setVisibility(View.GONE);
        // Reset before the request, so the next onLoadMore asks for page 2.
        currentPage = 1;
        getData(new RxSubscriber<Object>(this) {
            @Override
            public void onNext(Object bean) {
                viewBinding.refresh.finishRefresh();
                setData(bean, true);
                adapter.notifyDataSetChanged();
            }
        }, currentPage, getPageSize());
    }

    /**
     * A refresh first resets the no-more-data state and clears the items. A null bean shows the
     * empty view, and a non-list bean is appended as one item. For a list with page size 10, 7
     * items end paging and 10 keep it open; an empty list shows the empty view on refresh and ends
     * paging on load-more.
     */
    protected void setData(Object bean, boolean isRefresh) {
        if (isRefresh) {
            // 支持上拉加载时重置没有更多数据的状态
            if (isEnableLoadMore()) {
                viewBinding.refresh.setNoMoreData(false);
            }
            items.clear();
        }

        if (bean == null) {
            showEmptyData();
        } else {
            if (bean instanceof List) {
                // Unchecked cast: the elements are kept as plain objects for the multi-type
                // adapter.
                List<Object> list = (List<Object>) bean;
                if (list.isEmpty()) {
                    if (isRefresh) {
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
                items.add(bean);
            }
        }
    }

    protected void getDataWithoutRefresh() {
        showLoading();
        // Always loads page 1 and replaces the list, like a refresh, but it uses the progress view
        // and shows a toast on error.
        getData(new RxSubscriber<Object>(MultiTypeRecycleViewWithDataActivity.this) {
            @Override
            public void onError(AppException e) {
                hideLoading();
                ToastUtils.showShortToast(getApplicationContext(), e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onNext(Object bean) {
                hideLoading();
                setData(bean, true);
                adapter.notifyDataSetChanged();
            }
        }, 1, getPageSize());
    }

    protected void showEmptyData() {
        // Only shown here; onRefresh hides it again before the next load.
        viewBinding.empty.setVisibility(View.VISIBLE);
    }
}
