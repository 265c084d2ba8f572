/*
 * Shows a performer's detail page: an avatar backdrop, name, intro, like and fan counts, two
 * follow buttons, and tabs for the performer's dramas and related performers. The ActorInfo from
 * the arguments is the shared state. Follow toggles change it in place and write it to
 * DataManager's cache. onResume copies follow and fan values back from that cache to pick up
 * changes made elsewhere. An app-bar offset listener fades a white mask in the header and switches
 * the back icon, title, title-bar follow button and status-bar mode. setActorInfo can later swap
 * the performer once initView has built the tabs.
 */
package com.elrivia.juku.libcommonui.fragment.performers;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.jaeger.library.StatusBarUtil;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.FragmentPerformerDetailBinding;
import com.elrivia.juku.libcommonui.events.EventClosePerformerDetail;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.SmartTabLayoutHelper;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PerformerDetailFragment extends BaseViewBindingFragment<FragmentPerformerDetailBinding> {

    /**
     * Changed in place by follow callbacks and onResume, and replaced by setActorInfo. Every other
     * method assumes it is non-null.
     */
    private ActorInfo actorInfo;
    /**
     * Kept so setActorInfo can reach the tab pages and the tab colour helper can read the page
     * count.
     */
    private FragmentPagerItemAdapter fragmentPagerAdapter;
    /**
     * Chooses what the back button does: post a close event when true, finish the activity when
     * false.
     */
    private boolean isForceHalfScreen;

    @Override
    protected FragmentPerformerDetailBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentPerformerDetailBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentPerformerDetailBinding bindRootView(View rootView) {
        return FragmentPerformerDetailBinding.bind(rootView);
    }

    public static PerformerDetailFragment newInstance(ActorInfo actorInfo, boolean isForceHalfScreen) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_performer_info", actorInfo);
        bundle.putBoolean("key_is_force_half_screen", isForceHalfScreen);
        PerformerDetailFragment fragment = new PerformerDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        actorInfo = getArguments().getParcelable("key_performer_info");
        // Defaults to false, so the back button finishes the activity unless the caller asks for
        // half-screen mode.
        isForceHalfScreen = getArguments().getBoolean("key_is_force_half_screen", false);
    }

    @Override
    protected void initView() {
        // Starts in the same status-bar mode the offset listener uses for a fully expanded header.
        StatusBarUtil.setDarkMode(getActivity());
        initRefresh();
        initAction();
        initHeader();
        // initTabs creates fragmentPagerAdapter, which setActorInfo iterates. setActorInfo
        // therefore needs initView to have run first.
        initTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looks up the cached copy by actor id. Only follow and fan values are copied. With no
        // cached entry, the values from the arguments stay as they are.
        ActorInfo actorInfoLocal = DataManager.getInstance().getActorInfo(actorInfo.getActorId());
        if (actorInfoLocal != null) {
            actorInfo.setFollow(actorInfoLocal.getFollow());
            actorInfo.setFans(actorInfoLocal.getFans());
            setSubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the app-wide status-bar mode, because this page switches it while scrolling.
        if (UiUtils.isStatusBarDark) {
            StatusBarUtil.setDarkMode(getActivity());
        } else {
            StatusBarUtil.setLightMode(getActivity());
        }
    }

    private void initAction() {
        viewBinding.ivBack.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (isForceHalfScreen) {
                    EventBus.getDefault().post(new EventClosePerformerDetail());
                } else {
                    getActivity().finish();
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        viewBinding.subscribe.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Only 0 counts as not followed here. Any other value sends an unsubscribe
                // request.
                if (actorInfo.getFollow() == 0) {
                    ActorNetApi.getInstance().subscribeActor(lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Response<Void>>() {
                        @Override
                        public void onNext(Response<Void> response) {
                            // State changes only after a successful response, with no optimistic
                            // update. The fan count moves by one locally rather than being
                            // reloaded, and the cache write lets onResume on other pages see it.
                            actorInfo.setFollow(1);
                            actorInfo.setFans(actorInfo.getFans() + 1);
                            setSubscribe();
                            DataManager.getInstance().addActorInfo(actorInfo);
                        }
                    });
                } else {
                    ActorNetApi.getInstance().unsubscribeActor(lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Response<Void>>() {
                        @Override
                        public void onNext(Response<Void> response) {
                            actorInfo.setFollow(0);
                            actorInfo.setFans(actorInfo.getFans() - 1);
                            setSubscribe();
                            DataManager.getInstance().addActorInfo(actorInfo);
                        }
                    });
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        // Repeats the body follow button's logic for the collapsed title bar. A change to one must
        // be mirrored in the other.
        viewBinding.subscribeOnTitle.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (actorInfo.getFollow() == 0) {
                    ActorNetApi.getInstance().subscribeActor(lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Response<Void>>() {
                        @Override
                        public void onNext(Response<Void> response) {
                            actorInfo.setFollow(1);
                            actorInfo.setFans(actorInfo.getFans() + 1);
                            setSubscribe();
                            DataManager.getInstance().addActorInfo(actorInfo);
                        }
                    });
                } else {
                    ActorNetApi.getInstance().unsubscribeActor(lifecycleProvider, actorInfo.getActorId(), new RxSubscriber<Response<Void>>() {
                        @Override
                        public void onNext(Response<Void> response) {
                            actorInfo.setFollow(0);
                            actorInfo.setFans(actorInfo.getFans() - 1);
                            setSubscribe();
                            DataManager.getInstance().addActorInfo(actorInfo);
                        }
                    });
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    private void initRefresh() {
        viewBinding.refreshLayout.setHeaderMaxDragRate(1.5f);

        viewBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Negative because verticalOffset runs from 0 down to minus the scroll range as the
            // header collapses. The fade ends at 180 dp, and the title appears 15 dp further on.
            private final int TURN_WHITE_OFFSET = -DensityUtils.dp2px(getContext(), 180);
            private final int SHOW_NAME_OFFSET = -DensityUtils.dp2px(getContext(), 180 + 15);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Handles four bands. At 0 the mask is clear. Down to -180 dp the mask fades in.
                // Between -180 dp and -195 dp it is fully opaque. At -195 dp and below the dark
                // back icon, name and title-bar follow button appear.
                if (verticalOffset == 0) {
                    viewBinding.topBgWhiteMask.getBackground().mutate().setAlpha(0);
                    viewBinding.ivBack.setImageResource(R.mipmap.ic_white_back);
                    viewBinding.tvStartTitle.setText("");
                    viewBinding.subscribeOnTitle.setVisibility(View.GONE);
                    StatusBarUtil.setDarkMode(getActivity());
                } else if (verticalOffset >= TURN_WHITE_OFFSET) {
                    // Alpha grows in step with the offset. For example, at density 2 the threshold
                    // is -360 px, so offset -90 gives 255 / -360 * -90 = 63.75, cast to 63.
                    viewBinding.topBgWhiteMask.getBackground().mutate().setAlpha((int) (255 / (float) TURN_WHITE_OFFSET * verticalOffset));
                    viewBinding.ivBack.setImageResource(R.mipmap.ic_white_back);
                    viewBinding.tvStartTitle.setText("");
                    viewBinding.subscribeOnTitle.setVisibility(View.GONE);
                    StatusBarUtil.setDarkMode(getActivity());
                } else if (verticalOffset > SHOW_NAME_OFFSET) {
                    viewBinding.topBgWhiteMask.getBackground().mutate().setAlpha(255);
                    viewBinding.ivBack.setImageResource(R.mipmap.ic_white_back);
                    viewBinding.tvStartTitle.setText("");
                    viewBinding.subscribeOnTitle.setVisibility(View.GONE);
                    StatusBarUtil.setDarkMode(getActivity());
                } else if (verticalOffset <= SHOW_NAME_OFFSET) {
                    viewBinding.ivBack.setImageResource(R.mipmap.ic_black_back);
                    viewBinding.tvStartTitle.setText(actorInfo.getName());
                    viewBinding.subscribeOnTitle.setVisibility(View.VISIBLE);
                    StatusBarUtil.setLightMode(getActivity());
                }
            }
        });
    }

    private void initHeader() {
        // The avatar doubles as the header background image.
        ImageLoaderHelper.loadImage(getContext(), actorInfo.getAvatar(), viewBinding.ivTopBg);
        viewBinding.ivBack.setImageResource(R.mipmap.ic_white_back);
        viewBinding.tvName.setText(actorInfo.getName());
        viewBinding.tvDesc.setContent(actorInfo.getIntro());
        viewBinding.tvLikeNum.setText(Tools.numberWithW(actorInfo.getPraise()));
        // Also used by setActorInfo to redraw the header for a new performer.
        setSubscribe();
    }

    private void initTabs() {
        Bundle bundle = new Bundle();
        // Both tabs share one bundle carrying only the actor id string.
        bundle.putString("key_performer_info", actorInfo.getActorId());
        fragmentPagerAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add("代表作品", PerformerDramasFragment.class, bundle)
                .add("相关演员", RelatedPerformersFragment.class, bundle)
                .create());
        viewBinding.viewPager.setAdapter(fragmentPagerAdapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
        // Highlights tab 0 at start. onPageSelected repeats this for the newly selected position.
        SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout, fragmentPagerAdapter.getCount(), 0, getResources().getColor(R.color.text_black_1), getResources().getColor(R.color.text_gray_2), true);
        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout, fragmentPagerAdapter.getCount(), position, getResources().getColor(R.color.text_black_1), getResources().getColor(R.color.text_gray_2), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setSubscribe() {
        // Only 1 shows as followed. Any other value shows the follow prompt.
        if (actorInfo.getFollow() == 1) {
            viewBinding.tvSubscribe.setVisibility(View.GONE);
            viewBinding.ivSubscribe.setImageResource(R.mipmap.ic_performer_subscribed);
            viewBinding.tvSubscribeOnTitle.setVisibility(View.GONE);
            viewBinding.ivSubscribeOnTitle.setImageResource(R.mipmap.ic_performer_subscribed);
        } else {
            viewBinding.tvSubscribe.setVisibility(View.VISIBLE);
            viewBinding.ivSubscribe.setImageResource(R.mipmap.ic_performer_subscribe);
            viewBinding.tvSubscribeOnTitle.setVisibility(View.VISIBLE);
            viewBinding.ivSubscribeOnTitle.setImageResource(R.mipmap.ic_performer_subscribe);
        }
        // The fan count is redrawn on every call, so each follow toggle updates it with the icons.
        viewBinding.tvFansNum.setText(Tools.numberWithW(actorInfo.getFans()));
    }

    public String getActorId() {
        return actorInfo.getActorId();
    }

    /**
     * Replaces the performer and redraws the header. Only PerformerDramasFragment pages get the
     * new id. The related-performers tab keeps its old bundle. A page not yet created returns null
     * from getPage, which the instanceof check skips.
     */
    public void setActorInfo(ActorInfo actorInfo) {
        this.actorInfo = actorInfo;
        initHeader();
        for (int i = 0; i < fragmentPagerAdapter.getCount(); i++) {
            Fragment fragment = fragmentPagerAdapter.getPage(i);
            if (fragment instanceof PerformerDramasFragment) {
                ((PerformerDramasFragment) fragment).setActorId(actorInfo.getActorId());
            }
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-演员详情(子页面)";
    }
}
