/*
 * Shows a bottom dialog half the screen high for a drama passed in the arguments. It shows the
 * title, an updating or finished episode count, an episode chooser and tappable tag chips. Outside
 * teen mode it also shows buttons that open the detail page and subscribe or unsubscribe. A
 * successful subscribe request updates the held DramaDetail, DataManager, the optional observer
 * and the button look through setSubscribe. The dialog registers with EventBus and closes itself
 * when an EventSelectDramaEntry event arrives on the main thread.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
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
import com.elrivia.juku.libcommonui.databinding.DramaChooseEpisodeBottomDialogBinding;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 短剧选集弹出框
 **/

public class DramaChooseEpisodeDialog extends BaseViewBingDialogFragment<DramaChooseEpisodeBottomDialogBinding> {

    private static final String KEY_DRAMA_DETAIL = "key_drama_detail";
    private Observer<Boolean> subscribeObserver;
    private DramaDetail dramaDetail;

    public static DramaChooseEpisodeDialog newInstance(DramaDetail dramaDetail) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_DRAMA_DETAIL, dramaDetail);
        DramaChooseEpisodeDialog fragment = new DramaChooseEpisodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The arguments must hold the detail under KEY_DRAMA_DETAIL, because initView uses
        // dramaDetail without a null check.
        dramaDetail = getArguments().getParcelable(KEY_DRAMA_DETAIL);
    }

    public DramaChooseEpisodeDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CommonDialogToast);
        // Unlike the other dialogs here, outside touches close this one.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected DramaChooseEpisodeBottomDialogBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaChooseEpisodeBottomDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        // A finish value of 0 means the drama is still updating, so both the current and the total
        // count are shown; any other value uses the finished text with only the total.
        if (dramaDetail.getFinish() == 0) {
            viewBinding.totalNum.setText(String.format(getString(R.string.drama_update_episido), dramaDetail.getCurEntryNum(),
                    dramaDetail.getEntryNum()));
        } else {
            viewBinding.totalNum.setText(String.format(getString(R.string.drama_finish_episido), dramaDetail.getEntryNum()));
        }
        viewBinding.choose.setItemMode(4);
        viewBinding.choose.setEpisode(dramaDetail.getDramaId(), dramaDetail.getCurEntryNum(), dramaDetail.isCsj(), getChildFragmentManager());
        // The tag row is built only for a non-empty tag list; otherwise the tags view stays as
        // inflated.
        if (dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()) {
            List<String> datas = new ArrayList<>();
            // Names are collected in list order, so a clicked chip's position indexes straight
            // back into getTags to get its id.
            for (DramaTag tag : dramaDetail.getTags()) {
                datas.add(tag.getName());
            }
            FoldTagHelper.initUnFoldZFlowLayout(getContext(), viewBinding.tags, datas, R.layout.item_green_tag, 2,
                    new ZFlowLayout.OnTagClickListener() {
                        @Override
                        public void onTagClick(View child, int position, boolean selected) {
                            DramaTag tag = dramaDetail.getTags().get(position);
                            LaunchUtils.launchTagDramas(tag.getName(), tag.getTagId());
                        }
                    });
        }

        // In teen mode both buttons are hidden, get no listeners, and setSubscribe is not called
        // from here.
        if(AppConfig.getInstance().isOnTeenMode()){
            //青少年模式下，不可跳转剧集详情页
            viewBinding.detail.setVisibility(View.GONE);
            viewBinding.mark.setVisibility(View.GONE);
        }else{
            viewBinding.detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchUtils.launchToDramaDetailActivity(getActivity(), dramaDetail);
                    dismiss();
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
            viewBinding.mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The direction is fixed at click time: subscribed 0 means subscribe, and any
                    // other value means unsubscribe.
                    final boolean subscribe = dramaDetail.getSubscribed() == 0;
                    CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(lifecycleProvider, subscribe,
                            dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
                                @Override
                                public void onNext(Response<Void> response) {
                                    // The state changes only if it still differs from the target,
                                    // so a stale response cannot count twice; for example,
                                    // subscribed 0 with count 10 becomes subscribed 1 with count
                                    // 11.
                                    if (subscribe && dramaDetail.getSubscribed() == 0) {
                                        dramaDetail.setSubscribed(1);
                                        dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);
                                    } else if (!subscribe && dramaDetail.getSubscribed() != 0) {
                                        dramaDetail.setSubscribed(0);
                                        dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                                    }
                                    // DataManager receives the resulting state whether or not it
                                    // changed here.
                                    DataManager.getInstance().setDramaSubscribe(dramaDetail.getDramaId(), dramaDetail.getSubscribed());
                                    if (subscribeObserver != null) {
                                        // The observer gets true only when subscribed is exactly
                                        // 1.
                                        subscribeObserver.onChanged(dramaDetail.getSubscribed() == 1 ? true : false);
                                    }
                                    // setSubscribe only stores the value if the view has already
                                    // been destroyed.
                                    setSubscribe(dramaDetail.getSubscribed());
                                }
                            });
                    ViewClickHookAop.trackViewOnClick(v);
                }
            });
            // The initial button look matches the loaded state.
            setSubscribe(dramaDetail.getSubscribed());
        }

    }

    public void setSubscribe(int subscribe) {
        // The stored detail is updated even when no view exists; only the UI part is skipped when
        // viewBinding is null.
        if (dramaDetail == null) {
            return;
        }
        dramaDetail.setSubscribed(subscribe);
        if (viewBinding == null) {
            return;
        }
        // 0 shows the black style with the icon and the chasing text; any other value shows the
        // grey style without the icon.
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
    public void onStart() {
        super.onStart();
        // Full screen width and half the screen height, truncated to int; for example, a 2400px
        // screen gives 1200px.
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), (int) (DensityUtils.getScreenHeight(getContext()) * 0.5f));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry event) {
        dismiss();
    }

    public void setCurEntryNum(int curEntryNum) {
        // Does nothing before the view is created or after it is destroyed.
        if (viewBinding != null && viewBinding.choose != null) {
            viewBinding.choose.setCurEntryNum(curEntryNum);
        }
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    public void setSubscribeObserver(Observer<Boolean> subscribeObserver) {
        this.subscribeObserver = subscribeObserver;
    }
}
