/*
 * Hosts a two-tab pager for one drama: a detail tab and a comment tab. Each tab is a child
 * fragment built from bundles derived from the DramaDetail given to newInstance. onAttach restores
 * that drama and its entry number from the arguments. initView then builds the adapter, binds the
 * custom tab views, and ties page changes to both tab styling and the post-comment button's
 * visibility. The subscribe click handler changes the shared dramaDetail object in place once the
 * server responds, and setSubscribe then redraws the button from it.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.moduledrama.databinding.FragmentDramaDetailPagersBinding;
import com.elrivia.juku.moduledrama.databinding.LandscapeDramaDetailTabItemBinding;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Must be created through newInstance so that the argument Bundle read in onAttach exists.
 */
public class DramaDetailPageFragment extends BaseViewBindingFragment<FragmentDramaDetailPagersBinding> {

    /**
     * Shared with the subscribe click handler, which changes its subscribed flag and count after
     * each successful request.
     */
    private DramaDetail dramaDetail;
    /**
     * Entry number restored from the arguments and forwarded unchanged to the detail tab's Bundle.
     */
    private int curEntryNum;
    /**
     * One binding per tab view, in tab order, so setTabItem can index them by page position.
     */
    private List<LandscapeDramaDetailTabItemBinding> tabItemBindings;

    private FragmentPagerItemAdapter fragmentPagerItemAdapter;
    /**
     * Loaded once in initView and restarted on the indicator of whichever tab becomes selected.
     */
    private Animation animation;

    /**
     * Packs the drama and entry number under the same keys that onAttach reads back; the
     * fragment's own copy of these values comes only from this Bundle.
     */
    public static DramaDetailPageFragment newInstance(DramaDetail dramaDetail, int curEntryNum) {
        Bundle args = new Bundle();
        args.putParcelable("key_drama_detail", dramaDetail);
        args.putInt("key_entry_num", curEntryNum);
        DramaDetailPageFragment fragment = new DramaDetailPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Read in onAttach, which the fragment lifecycle runs before initView, so the fields are
        // set before the view is built.
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        curEntryNum = getArguments().getInt("key_entry_num");
    }

    @Override
    protected FragmentDramaDetailPagersBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDramaDetailPagersBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentDramaDetailPagersBinding bindRootView(View topView) {
        return FragmentDramaDetailPagersBinding.bind(topView);
    }

    @Override
    protected void initView() {
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.tab_corner_translate);

        // The detail tab reads the drama and the tag list from this Bundle under these keys.
        Bundle detailBundle = new Bundle();
        detailBundle.putParcelable("key_drama_detail", dramaDetail);
        detailBundle.putInt("key_entry_num", curEntryNum);

        // Only the first tag is passed on, so the detail tab's similar-drama query filters by at
        // most one tag; with no tags an empty list is still stored under the key.
        ArrayList<String> tags = new ArrayList<>();
        if (dramaDetail != null && dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            tags.add(dramaDetail.getTags().get(0).getTagId());
        }
        detailBundle.putStringArrayList("key_tag", tags);

        Bundle episodeBundle = new Bundle();
        episodeBundle.putString("key_drama_id", dramaDetail.getDramaId());
        episodeBundle.putInt("key_orientation", dramaDetail.getLandscapeScreen());

        // This Bundle goes to the page at index 1, which is the index that onPageSelected and the
        // post-comment handler check.
        Bundle commentBundle = new Bundle();
        commentBundle.putString("key_drama_id", dramaDetail.getDramaId());
        commentBundle.putInt("key_orientation", dramaDetail.getLandscapeScreen());

        // The order of the add calls fixes the page indices: 0 is the detail tab and 1 is the
        // comment tab.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getActivity())
                .add(R.string.drama_detail, DramaDetailSubFragment.class, detailBundle)
                .add(com.elrivia.juku.moduledrama.R.string.drama_discuss, DramaCommentSubFragment.class, commentBundle)
                .create());

        viewBinding.viewPager.setAdapter(fragmentPagerItemAdapter);
        // Binding the tab layout to the pager creates the tab views that the loop below looks up
        // by index.
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);

        tabItemBindings = new ArrayList<>();
        for (int i = 0; i < fragmentPagerItemAdapter.getCount(); i++) {
            // Each tab view is bound as LandscapeDramaDetailTabItemBinding. The selected-state
            // label gets the same text as the normal label, so switching between them does not
            // change the wording.
            LandscapeDramaDetailTabItemBinding itemBinding = LandscapeDramaDetailTabItemBinding.bind(viewBinding.tabLayout.getTabAt(i));
            itemBinding.tvTextSelected.setText(itemBinding.tvText.getText());
            tabItemBindings.add(itemBinding);
        }

        // Applies the selected style to the first tab directly, because the page listener is
        // registered only after this.
        setTabItem(0);
        viewBinding.viewPager.setCurrentItem(0);

        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The post-comment button is visible only while the comment tab at index 1 is
                // selected.
                if (i == 1) {
                    viewBinding.btnPostComment.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.btnPostComment.setVisibility(View.GONE);
                }

                setTabItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewBinding.btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and no dialog opens; the click is still
                // tracked before returning.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                // The page's type is checked before the cast, so the dialog opens only when a
                // comment fragment is at index 1.
                if (fragmentPagerItemAdapter.getCount() > 1
                        && fragmentPagerItemAdapter.getPage(1) instanceof DramaCommentSubFragment) {
                    ((DramaCommentSubFragment) fragmentPagerItemAdapter.getPage(1)).showPostCommentDlg("", "");
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // In teen mode the subscribe button is hidden and no click handler is attached.
        if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.subscribe.setVisibility(View.GONE);
        } else {
            setSubscribe();
            viewBinding.subscribe.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
                @Override
                public void onClick(View view) {
                    // The second argument is true when the drama is not yet subscribed, so each
                    // click requests the opposite of the current state.
                    CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider,
                            dramaDetail.getSubscribed() == 0,
                            dramaDetail.getDramaId(),
                            new RxSubscriber<Response<Void>>() {
                                @Override
                                public void onNext(Response<Void> response) {
                                    // State is flipped locally only after the request succeeds,
                                    // using the value at response time. For example, subscribed 0
                                    // with count 9 becomes subscribed 1 with count 10.
                                    if (dramaDetail.getSubscribed() == 0) {
                                        dramaDetail.setSubscribed(1);
                                        dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);
                                    } else {
                                        dramaDetail.setSubscribed(0);
                                        dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                                    }

                                    // The new state is recorded in DataManager by drama id before
                                    // the button is redrawn.
                                    DataManager.getInstance().setDramaSubscribe(dramaDetail.getDramaId(), dramaDetail.getSubscribed());
                                    setSubscribe();
                                }
                            });
                    ViewClickHookAop.trackViewOnClick(view);
                }
            }));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps both labels taking up space, so tab width does not shift.
     * The indicator animation restarts on the selected tab and is cleared on all the others.
     */
    private void setTabItem(int selIdx) {
        for (int i = 0; i < tabItemBindings.size(); i++) {
            LandscapeDramaDetailTabItemBinding itemBinding = tabItemBindings.get(i);
            if (i == selIdx) {
                itemBinding.tvText.setVisibility(View.INVISIBLE);
                itemBinding.tvTextSelected.setVisibility(View.VISIBLE);
                itemBinding.ivIndicator.setVisibility(View.VISIBLE);
                itemBinding.ivIndicator.startAnimation(animation);
            } else {
                itemBinding.ivIndicator.setVisibility(View.INVISIBLE);
                itemBinding.ivIndicator.clearAnimation();
                itemBinding.tvText.setVisibility(View.VISIBLE);
                itemBinding.tvTextSelected.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public String getPageUrl() {
        // Fixed page label; DramaDetailSubFragment returns the same string.
        return "安卓-横屏详情";
    }

    /**
     * Redraws the subscribe button from dramaDetail and does nothing when there is no drama.
     */
    public void setSubscribe() {
        if (dramaDetail == null) {
            return;
        }

        // The label shows the watch count formatted by Tools.numberWithW, followed by a string
        // resource, whatever the subscribe state.
        viewBinding.tvSubscribe.setText(Tools.numberWithW(dramaDetail.getWatchCnt()) + getContext().getString(R.string.play_video));

        // One color is chosen for both the label text and the divider, so they always match the
        // current state.
        int color;
        if (dramaDetail.getSubscribed() == 0) { //unsubscribed
            color = Color.WHITE;
            viewBinding.ivSubscribe1.setImageResource(R.mipmap.ic_white_play);
            viewBinding.ivSubscribe2.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_unsubscribe_text);
            viewBinding.subscribe.setBackgroundResource(R.drawable.green_round_rect_radius_20);
        } else {
            color = ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonfunc.R.color.text_green);
            viewBinding.ivSubscribe1.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_green_triangle);
            viewBinding.ivSubscribe2.setImageResource(com.elrivia.juku.moduledrama.R.mipmap.ic_subscribe_text);
            viewBinding.subscribe.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
        }

        viewBinding.tvSubscribe.setTextColor(color);
        viewBinding.subscribeDivider.setBackgroundColor(color);
    }

}
