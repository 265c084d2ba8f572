/*
 * Shows one performer's detail page: a blurred avatar banner, then a list holding a header item
 * for the performer, a section title, and that performer's short dramas loaded ten at a time.
 * initView builds the adapter and list, wires the scroll cross-fade and the pull gestures, then
 * starts the follow-count request and the first drama page. Both network callbacks change the
 * shared items list or actorInfo and repaint the list with notifyDataSetChanged. onResume copies
 * cached follow and fan values back into actorInfo. pageNo and canLoadMore carry the paging state
 * from one load-more call to the next.
 */
package com.elrivia.juku.modulehome.activities;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.GlideApp;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.binders.NoDataItemBinder;
import com.elrivia.juku.libcommonui.impls.SubscribeActorCallbackImpl;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.ExpandableTextView;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.app.StatusType;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.binders.PerformerDetailHeaderBinder;
import com.elrivia.juku.modulehome.binders.PerformerDetialWorkItemBinder;
import com.elrivia.juku.modulehome.databinding.ActivityPerformerDetailBinding;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HomePerformerDetailActivity extends BaseFullScreenViewBindingActivity<ActivityPerformerDetailBinding> {

    /**
     * List order is fixed: index 0 is the performer header, index 1 the section title, then dramas
     * in page order, and finally the NoData item, which is added only when the first page is
     * empty.
     */
    private List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private NoData noData;
    private ActorInfo actorInfo;
    /**
     * Running sum of every dy reported since the list was last reset to the top; it drives the
     * mask alphas and the title swap.
     */
    private int totalScrollY = 0;
    /**
     * Next page to request; it grows only after a full page of 10 arrives, so a failed or short
     * page leaves it unchanged.
     */
    private int pageNo = 1;
    private boolean canLoadMore = true;
    /**
     * Scroll distance in pixels (70dp) over which the black mask fades out and the white mask
     * fades in.
     */
    private int scroll_limit;

    @Override
    protected ActivityPerformerDetailBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityPerformerDetailBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        scroll_limit = DensityUtils.dp2px(getApplicationContext(), 70);
        // The extra must be present: actorInfo is dereferenced at once for the avatar, the title
        // and every request, so a missing extra fails here.
        actorInfo = getIntent().getParcelableExtra("key_performer_info");

        // The avatar is blurred with radius 10 and sampling 2 and used as the banner background.
        GlideApp.with(this)
                .load(actorInfo.getAvatar())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 2)))
                .into(viewBinding.ivTopBg);

        viewBinding.ivWhiteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.title.setStartTitle(actorInfo.getName());

        adapter = new MultiTypeAdapter();
        viewBinding.rv.setAdapter(adapter);
        adapter.register(ActorInfo.class, new PerformerDetailHeaderBinder(this, new SubscribeActorCallbackImpl(lifecycleProvider, viewBinding.progress), new ExpandableTextView.OnExpandOrContractClickListener() {
            @Override
            public void onClick(StatusType statusType) {
                // Collapsing the text jumps the list back to the top. The listener's running total
                // is reset by hand so that the masks, title and back button match the top position
                // again.
                if (statusType == StatusType.STATUS_CONTRACT) {
                    viewBinding.rv.scrollToPosition(0);
                    totalScrollY = 0;
                    viewBinding.title.setVisibility(View.INVISIBLE);
                    viewBinding.ivWhiteBack.setVisibility(View.VISIBLE);
                    viewBinding.topBgBlackMask.getBackground().mutate().setAlpha(255);
                    viewBinding.topBgWhiteMask.getBackground().mutate().setAlpha(0);
                }
            }
        }));
        adapter.register(DramaInfo.class, new PerformerDetialWorkItemBinder(this, lifecycleProvider));
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        adapter.register(NoData.class, new NoDataItemBinder());

        // The performer object itself is the header item, so later changes to actorInfo show up on
        // the next rebind.
        items.add(actorInfo);
        ModuleTitleInfo title = new ModuleTitleInfo(getString(R.string.home_collection_of_short_plays));
        title.setBgColor(Color.WHITE);
        items.add(title);
        adapter.setItems(items);

        viewBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() { //注册滚动监听
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) { //滚动事件
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;//累计滚动的距离
                // Every scroll event first restores the unscrolled bar; only the branch past
                // scroll_limit shows the title again.
                viewBinding.title.setVisibility(View.INVISIBLE);
                viewBinding.ivWhiteBack.setVisibility(View.VISIBLE);
                // Example with scroll_limit = 210 px: totalScrollY = 105 gives black (int)(255 -
                // 127.5) = 127 and white (int)127.5 = 127. At 0 or below the banner is fully dark,
                // and past 210 it is fully white.
                if (totalScrollY <= 0) {
                    viewBinding.topBgBlackMask.getBackground().mutate().setAlpha(255);
                    viewBinding.topBgWhiteMask.getBackground().mutate().setAlpha(0);
                } else if (totalScrollY <= scroll_limit) {
                    viewBinding.topBgBlackMask.getBackground().mutate().setAlpha((int) (255 - 255f / scroll_limit * totalScrollY));
                    viewBinding.topBgWhiteMask.getBackground().mutate().setAlpha((int) (255f / scroll_limit * totalScrollY));
                } else {
                    viewBinding.topBgBlackMask.getBackground().mutate().setAlpha(0);
                    viewBinding.topBgWhiteMask.getBackground().mutate().setAlpha(255);
                    viewBinding.title.setVisibility(View.VISIBLE);
                    viewBinding.ivWhiteBack.setVisibility(View.INVISIBLE);
                }

            }
        });

        viewBinding.refreshLayout.setHeaderMaxDragRate(1.5f);
        viewBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh does not reload anything; it only ends the gesture and keeps the
                // no-more-data state once paging has ended.
                viewBinding.refreshLayout.finishRefresh();
                if (!canLoadMore) {
                    viewBinding.refreshLayout.setNoMoreData(true);
                }
            }
        });
        viewBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
                getDramas();
            }
        });
        // A single placeholder instance, appended at most once by getDramas.
        noData = new NoData(NoData.TYPE.EMPTY);
        // The two requests run independently, so their callbacks may arrive in either order.
        getFollow();
        getDramas();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the cache holds this actor id, its follow and fan values replace the local ones; a
        // null result leaves them untouched.
        ActorInfo actor = DataManager.getInstance().getActorInfo(actorInfo.getActorId());
        if (actor != null) {
            actorInfo.setFollow(actor.getFollow());
            actorInfo.setFans(actor.getFans());
            adapter.notifyDataSetChanged();
        }

    }

    private void getFollow() {
        HomeNetApi.getInstance().getActorFollow(lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Integer>() {
            @Override
            public void onNext(Integer followNum) {
                actorInfo.setFollow(followNum);
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void getDramas() {
        viewBinding.progress.setVisibility(View.VISIBLE);
        // Requests page pageNo with a page size of 10; the limit of 10 must match the short-page
        // check below.
        HomeNetApi.getInstance().getActorDramas(lifecycleProvider, actorInfo.getActorId(), pageNo, 10, new RxSubscriber<List<DramaInfo>>(null) {
            @Override
            public void onError(AppException e) {
                // On failure only the spinners stop; pageNo and canLoadMore are kept, so the next
                // load-more asks for the same page again.
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                hideLoading();
                if (dramaInfos == null || dramaInfos.isEmpty()) {
                    viewBinding.refreshLayout.setNoMoreData(true);
                    canLoadMore = false;
                } else {
                    items.addAll(dramaInfos);
                    adapter.notifyDataSetChanged();
                    // Example: page 1 returns 10 items, so pageNo becomes 2. Page 2 returns 4
                    // items, so paging ends and pageNo stays 2.
                    if (dramaInfos.size() < 10) {
                        viewBinding.refreshLayout.setNoMoreData(true);
                        canLoadMore = false;
                    } else {
                        pageNo++;
                    }
                }
                // pageNo is still 1 with an empty result only when the very first page had
                // nothing, so the empty placeholder is never added after dramas are shown.
                if (pageNo == 1 && (dramaInfos == null || dramaInfos.isEmpty())) {
                    items.add(noData);
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public String getPageUrl() {
        return "安卓-演员详情";
    }
}
