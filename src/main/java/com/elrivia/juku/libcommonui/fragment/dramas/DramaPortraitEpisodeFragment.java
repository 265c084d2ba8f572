/*
 * Shows an episode picker panel for one drama: title, an episode count summary, an episode chooser
 * and tappable tags. Outside teen mode it also shows a details link and a follow toggle. The
 * DramaDetail arrives as a Parcelable argument, is read in onAttach and drives initView. The
 * follow toggle sends a network request. On success it updates the detail object, DataManager, an
 * optional observer and the button's look through setSubscribe. Two EventBus handlers react to
 * episode events: picking an entry posts a close request, and an episode change moves the
 * chooser's current entry. Like the other panels, it closes only by posting
 * EventCloseEpisodeFragment.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DramaPortraitEpisodeFragmentBinding;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.events.EventCloseEpisodeFragment;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class DramaPortraitEpisodeFragment extends BaseViewBindingFragment<DramaPortraitEpisodeFragmentBinding> {

    /**
     * The follow handler and setSubscribe change the follow flag and count on this object in
     * place.
     */
    private DramaDetail dramaDetail;
    /**
     * Optional; after a successful follow request it receives true when the drama is now followed
     * and false otherwise.
     */
    private Observer<Boolean> subscribeObserver;

    public static DramaPortraitEpisodeFragment newInstance(DramaDetail dramaDetail) {
        Bundle args = new Bundle();
        args.putParcelable("key_drama_detail", dramaDetail);
        DramaPortraitEpisodeFragment fragment = new DramaPortraitEpisodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // No null check is made here, so the fragment must be built with newInstance, or the
        // following line throws.
        dramaDetail = args.getParcelable("key_drama_detail");
    }

    @Override
    protected DramaPortraitEpisodeFragmentBinding inflaterViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DramaPortraitEpisodeFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected DramaPortraitEpisodeFragmentBinding bindRootView(View view) {
        return DramaPortraitEpisodeFragmentBinding.bind(view);
    }

    @Override
    protected void initView() {
        // Returning true consumes touches that reach the root itself, so taps on empty parts of
        // the panel do not fall through to views beneath it.
        viewBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The close area takes half the screen height, for example 1000 px on a 2000 px screen.
        viewBinding.touchOutside.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getContext()) * 0.5f);
        viewBinding.touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCloseEpisodeFragment());
                ViewClickHookAop.trackViewOnClick(v);
            }
    });
        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        // A finish value of 0 counts as still airing and shows current and total episodes, for
        // example 12 of 40; any other value shows only the total.
        if (dramaDetail.getFinish() == 0) {
            viewBinding.totalNum.setText(String.format(getString(R.string.drama_update_episido), dramaDetail.getCurEntryNum(), dramaDetail.getEntryNum()));
        } else {
            viewBinding.totalNum.setText(String.format(getString(R.string.drama_finish_episido), dramaDetail.getEntryNum()));
        }
        viewBinding.choose.setItemMode(4);
        viewBinding.choose.setEpisode(dramaDetail.getDramaId(), dramaDetail.getCurEntryNum(), dramaDetail.isCsj(), getChildFragmentManager());

        // With null or empty tags, the tag layout is never filled.
        if (dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            List<String> tagNames = new ArrayList<>();
            for (DramaTag tag : dramaDetail.getTags()) {
                tagNames.add(tag.getName());
            }
            FoldTagHelper.initUnFoldZFlowLayout(getContext(), viewBinding.tags, tagNames, R.layout.item_green_tag, 2, new ZFlowLayout.OnTagClickListener() {
                @Override
                public void onTagClick(View view, int position, boolean selected) {
                    // The click position indexes getTags directly; this works because tagNames was
                    // built from that list in the same order.
                    DramaTag tag = dramaDetail.getTags().get(position);
                    LaunchUtils.launchTagDramas(tag.getName(), tag.getTagId());
                }
            });
        }

        // In teen mode both buttons are hidden, and setSubscribe is not called from here.
        if (AppConfig.getInstance().isOnTeenMode()) {
            viewBinding.detail.setVisibility(View.GONE);
            viewBinding.mark.setVisibility(View.GONE);
        } else {
            viewBinding.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen first, then asks for this panel to close.
                    LaunchUtils.launchToDramaDetailActivity(getActivity(), dramaDetail);
                    EventBus.getDefault().post(new EventCloseEpisodeFragment());
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
            viewBinding.mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The direction comes from the state at click time: 0 means not followed, so
                    // the request follows; any other value unfollows.
                    final boolean subscribe = dramaDetail.getSubscribed() == 0;
                    CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider, subscribe, dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
                        @Override
                          public void onNext(Response<Void> t) {
                            // Sets the requested flag, if not already set, and moves the count by
                            // one, e.g. 10 becomes 11 on subscribe and 9 on unsubscribe.
                            if (subscribe && dramaDetail.getSubscribed() == 0) {
                                dramaDetail.setSubscribed(1);
                                dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);
                            } else if (!subscribe && dramaDetail.getSubscribed() != 0) {
                                dramaDetail.setSubscribed(0);
                                dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                            }
                            // Stores the resulting flag in DataManager under this drama's id.
                            DataManager.getInstance().setDramaSubscribe(dramaDetail.getDramaId(), dramaDetail.getSubscribed());
                            if (subscribeObserver != null) {
                                subscribeObserver.onChanged(dramaDetail.getSubscribed() == 1);
                            }
                            // Restyles the button from the flag just settled above.
                            setSubscribe(dramaDetail.getSubscribed());
                        }
                    });
                    // The request runs asynchronously, so the click is tracked before any response
                    // arrives.
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
            // Sets the button's first look from the flag in the arguments.
            setSubscribe(dramaDetail.getSubscribed());
        }
    }

    /**
     * Safe to call before the view exists: the flag is stored on the detail first and the view is
     * only styled if bound. Before onAttach the detail is null and the call does nothing.
     */
    public void setSubscribe(int subscribed) {
        if (dramaDetail == null) {
            return;
        }
        dramaDetail.setSubscribed(subscribed);
        if (viewBinding == null) {
            return;
        }
        // Only 0 gives the not-followed look with its icon shown; every other value gives the
        // followed look with the icon hidden.
        if (dramaDetail.getSubscribed() == 0) {
            viewBinding.mark.setBackgroundResource(R.drawable.black_round_rect_radius_15);
            viewBinding.ivMark.setVisibility(View.VISIBLE);
            viewBinding.tvMark.setText(R.string.chasing_drama);
        } else {
            viewBinding.mark.setBackgroundResource(R.drawable.c8_gray_round_rect_radius_15);
            viewBinding.ivMark.setVisibility(View.GONE);
            viewBinding.tvMark.setText(R.string.has_chasing_drama);
        }
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * Any entry selection, from this panel or elsewhere, makes the panel ask to be closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry events) {
        EventBus.getDefault().post(new EventCloseEpisodeFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeEpsido events) {
        setCurEntryNum(events.getEntryNum());
    }

    /**
     * Ignored while no view is bound; the chooser then keeps whatever entry it was given in
     * initView.
     */
    public void setCurEntryNum(int entryNum) {
        if (viewBinding != null && viewBinding.choose != null) {
            viewBinding.choose.setCurEntryNum(entryNum);
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-竖屏播放页-选集";
    }

    public void setSubscribeObserver(Observer<Boolean> subscribeObserver) {
        this.subscribeObserver = subscribeObserver;
    }
}
