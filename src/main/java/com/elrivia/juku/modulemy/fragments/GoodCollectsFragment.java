/*
 * Paged list of collected goods with a delete mode in which items can be checked and removed.
 * checkItems holds the checked goods and is kept in step by the binder's check callback,
 * select-all, page loads and deletion. Every change in its size is reported to the host's
 * ICallback. While the binder is in deleting mode, scrolling and pull-to-refresh gestures show or
 * hide the host's bottom delete bar. The host is expected to call setCallback first, then drive
 * setDelMode, setCheckAll and delCheckItems from its own controls.
 */
package com.elrivia.juku.modulemy.fragments;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.libcommonui.utils.MarketUtils;
import com.elrivia.juku.libcommonui.widget.shop.IGoShopping;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.GoodCollectItemBinder;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;

import java.util.ArrayList;
import java.util.List;

public class GoodCollectsFragment extends MultiTypeRecycleViewFragment {

    private GoodCollectItemBinder goodCollectItemBinder;
    private ICallback callback;
    /**
     * Checked goods, in check order. getCheckItems hands out this same list, so a caller that
     * changes it changes the selection here.
     */
    private List<GoodItem> checkItems = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        viewBinding.ivNoData.setImageResource(R.mipmap.ic_my_collect_empty);
        viewBinding.tvNoData.setText("暂无相关商品");

        viewBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a fling or drag ends, the bar is shown again with animation.
                if (isDeletingMode() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handleScrollStateChange(true, true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Slow scrolling keeps the bar visible and fast scrolling hides it: a dy of 3
                // gives isShow true, and a dy of -25 gives false.
                if (isDeletingMode() && !items.isEmpty()) {
                    handleScrollStateChange(Math.abs(dy) < 10, true);
                }
            }
        });

        // In deleting mode, every header or footer movement, release, animation, finish, refresh
        // and load-more hides the delete bar with animation; onStateChanged is left empty.
        viewBinding.refresh.setOnMultiListener(new OnMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                handleRefreshStateChange();
            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                handleRefreshStateChange();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
                handleRefreshStateChange();
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                handleRefreshStateChange();
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                handleRefreshStateChange();
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                handleRefreshStateChange();
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                handleRefreshStateChange();
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                handleRefreshStateChange();
            }

            /**
             * @param state 上一次状态
             * @param state2 当前状态
             */
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState state, @NonNull RefreshState state2) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                handleRefreshStateChange();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                handleRefreshStateChange();
            }
        });

    }

    @Override
    protected void registerToBinder() {
        adapter.register(GoodItem.class,
                goodCollectItemBinder = new GoodCollectItemBinder(
                        new GoodCollectItemBinder.ICallback() {
                            @Override
                            public void checkGoodCollect(GoodItem goodItem, boolean checked) {
                                // The contains check keeps an item from being counted twice if the
                                // binder reports it as checked more than once.
                                if (checked) {
                                    if (!checkItems.contains(goodItem)) {
                                        checkItems.add(goodItem);
                                    }
                                } else {
                                    checkItems.remove(goodItem);
                                }

                                // The host receives the new selection count after each check or
                                // uncheck.
                                if (callback != null) {
                                    callback.onCheckNum(checkItems.size());
                                }
                            }
                        },
                        new IGoShopping() {
                            // Collecting is not handled from this list, so this callback does
                            // nothing.
                            @Override
                            public void collectOrUnCollect(@NonNull GoodItem goodItem) {
                            }

                            @Override
                            public void goShopping(@NonNull GoodItem goodItem) {
                                MarketUtils.launchToShopping(getActivity(), goodItem);
                            }
                        }
                ));
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int pageIndex, int pageSize) {
        // A first-page load starts a fresh selection. With checkItems empty, isCheckAll then
        // returns false, so a refresh always drops select-all.
        if (pageIndex == 1) {
            checkItems.clear();
        }
        // Read before the request, so that if every loaded item was checked, the new page joins
        // the selection. For example, with 20 of 20 checked, a 20-item page arrives already
        // checked and onCheckNum reports 40.
        boolean isCheckAll = isCheckAll();
        CommonNetApi.getInstance().getGoodCollect(lifecycleProvider, pageIndex, pageSize,
                new RxSubscriber<List<GoodItem>>() {
                    @Override
                    public void onNext(List<GoodItem> data) {
                        if (isCheckAll && data != null && !data.isEmpty()) {
                            for (GoodItem item : data) {
                                item.setChecked(true);
                                checkItems.add(item);
                            }

                            if (callback != null) {
                                callback.onCheckNum(checkItems.size());
                            }
                        }

                        // The page goes to the base class's subscriber first, and onGetData then
                        // reports items.size() as it stands after that call.
                        subscriber.onNext(data);
                        if (callback != null) {
                            callback.onGetData(items.size());
                        }
                    }
                });

    }

    public void setDelMode(boolean isDelMode) {
        // Leaving delete mode unchecks every item and clears the selection before the binder
        // switches back.
        if (!isDelMode) {
            setCheckAll(false);
        }
        if (goodCollectItemBinder != null) {
            goodCollectItemBinder.setDelMode(isDelMode);
        }
    }

    public void setCheckAll(boolean checkAll) {
        checkItems.clear();
        // The raw cast assumes items holds only GoodItem, the one type registered in
        // registerToBinder.
        for (GoodItem goodItem : (List<GoodItem>) (List) items) {
            goodItem.setChecked(checkAll);
            if (checkAll) {
                checkItems.add(goodItem);
            }
        }
        // A full redraw so every checkbox reflects the new state.
        adapter.notifyDataSetChanged();
    }

    public boolean isCheckAll() {
        // An empty selection never counts as all checked, so an empty list gives false. For
        // example, 3 checked of 3 items gives true, and 2 of 3 gives false.
        return !checkItems.isEmpty() && checkItems.size() == items.size();
    }

    public void delCheckItems() {
        // Removes the checked goods from the shown list only, with no request made here, then
        // resets the host's count to 0.
        items.removeAll(checkItems);
        adapter.notifyDataSetChanged();
        checkItems.clear();
        if (callback != null) {
            callback.onCheckNum(0);
        }
        // When nothing is left, the empty view appears and the bar is hidden without animation.
        if (items.isEmpty()) {
            showEmptyData();
            if (callback != null) {
                callback.showBottomDel(false, false);
            }
        }

        ToastUtils.showShortToast(getContext(), "删除收藏商品成功！");
    }

    @Override
    public void showLoading() {
        super.showLoading();
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        viewBinding.progress.setVisibility(View.GONE);
    }

    private boolean isDeletingMode() {
        // Requires the host callback, the binder and the binder's deleting flag. The callback
        // check here is what lets the two handlers below call callback directly.
        return callback != null &&
                goodCollectItemBinder != null &&
                goodCollectItemBinder.isDeleting();
    }

    private void handleScrollStateChange(boolean isShow, boolean isAnimated) {
        if (isDeletingMode()) {
            callback.showBottomDel(isShow, isAnimated);
        }
    }

    private void handleRefreshStateChange() {
        if (isDeletingMode()) {
            callback.showBottomDel(false, true);
        }
    }

    /**
     * Returns a fixed label for this page, not a web address.
     */
    @Override
    public String getPageUrl(){
        return "安卓-商品收藏子页";
    }

    public int getCurItemsSize() {
        // Returns 0 when items does not exist yet.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public List<GoodItem> getCheckItems() {
        return checkItems;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks for the selection count, the item count after each loaded page, and whether and
     * how to show the bottom delete bar.
     */
    public interface ICallback {
        void onCheckNum(int num);
        void onGetData(int size);
        void showBottomDel(boolean isShow, boolean isAnimated);
    }


}
