/*
 * Shows a bottom sheet for one drama with its title, episode count, tags, an episode picker, a
 * details button and a follow toggle. newInstance puts the DramaDetail into the arguments,
 * onAttach reads it back, and initView then fills every view from that shared object. The follow
 * button sends a network request; on success it flips dramaDetail, syncs DataManager, tells the
 * optional subscribeObserver and repaints through setSubscribe. The sheet closes itself when the
 * details page is opened or when an EventSelectDramaEntry event arrives on the event bus.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.events.EventSelectDramaEntry;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.moduledrama.databinding.DramaChooseEpisodeBottomDialogBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 选集弹窗
 */

public class DramaChooseEpisodeDialog extends BaseViewBingDialogFragment<DramaChooseEpisodeBottomDialogBinding> {

    //剧集详情
    private DramaDetail dramaDetail;

    /**
     * Optional listener called after each successful follow request; it receives true only when
     * the drama ends up with subscribed equal to 1.
     */
    private Observer<Boolean> subscribeObserver;

    /**
     * Builds the dialog with its drama in the arguments under "key_drama_detail", which is the
     * only place onAttach takes dramaDetail from; initView and the click handlers dereference it.
     */
    public static DramaChooseEpisodeDialog newInstance(DramaDetail dramaDetail){
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_drama_detail", dramaDetail);
        DramaChooseEpisodeDialog dialog = new DramaChooseEpisodeDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // dramaDetail is set here, before initView runs, so every view-filling step below can use
        // it.
        dramaDetail = getArguments().getParcelable("key_drama_detail");
    }

    public DramaChooseEpisodeDialog(){
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogToast);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected DramaChooseEpisodeBottomDialogBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaChooseEpisodeBottomDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {

        viewBinding.tvFilmTitle.setText(dramaDetail.getTitle());
        // finish == 0 means still airing, so the text shows the current episode out of the total;
        // any other value uses the finished format, which shows only the total.
        if(dramaDetail.getFinish() == 0){
            //未完结
            viewBinding.totalNum.setText(
                    String.format(
                            getString(com.elrivia.juku.moduledrama.R.string.drama_update_episido)
                            , dramaDetail.getCurEntryNum()
                            , dramaDetail.getEntryNum()));
        }
        else{
            viewBinding.totalNum.setText(String.format(
                    getString(com.elrivia.juku.moduledrama.R.string.drama_finish_episido)
                    , dramaDetail.getEntryNum()));
        }

        //初始化选集控件
        viewBinding.choose.setEpisode(dramaDetail.getDramaId(), dramaDetail.getCurEntryNum(),
                getChildFragmentManager());

        // Tags are optional: a null or empty list leaves the tag layout untouched. Only the tag
        // names are passed to the flow-layout helper.
        if(dramaDetail.getTags() != null && !dramaDetail.getTags().isEmpty()){
            List<String> tags = new ArrayList<>();
            for (DramaTag tag : dramaDetail.getTags()) {
                tags.add(tag.getName());
            }

            FoldTagHelper.initUnFoldZFlowLayout(getContext(),
                    viewBinding.tags, tags,
                    R.layout.item_green_tag,
                    2,
                    null);

        }

        //详情按钮点击
        viewBinding.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到详情页
                ARouter.getInstance().build("/drama/DramaPortraitDetailActivity")
                        .withParcelable("key_drama_detail", dramaDetail)
                        .navigation(getActivity(), 1001);

                // Dismissed right after navigation starts, so the sheet does not stay on top of
                // the details page.
                dismiss();
            }
        });

        //追剧按钮点击
        viewBinding.mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The direction is fixed from the state at click time: 0 means not followed, so
                // the request follows; any other value unfollows.
                final boolean subscribe = dramaDetail.getSubscribed() == 0;
                CommonNetApi.getInstance()
                        .subscribeOrUnSubscribeDrama(lifecycleProvider,
                                subscribe,
                                dramaDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
                                    @Override
                                    public void onNext(Response<Void> response) {

                                        // The model flips only if it still holds the state the
                                        // request started from, so a setSubscribe call made while
                                        // the request was in flight cannot change the count twice.
                                        // Example: subscribed 0, count 10, follow succeeds, giving
                                        // subscribed 1 and count 11.
                                        if (subscribe && dramaDetail.getSubscribed() == 0) {
                                            //订阅
                                            dramaDetail.setSubscribed(1);
                                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() + 1);
                                        } else if (!subscribe && dramaDetail.getSubscribed() != 0) {
                                            dramaDetail.setSubscribed(0);
                                            dramaDetail.setSubscribeCnt(dramaDetail.getSubscribeCnt() - 1);
                                        }

                                        //同步追剧状态
                                        DataManager.getInstance()
                                                .setDramaSubscribe(dramaDetail.getDramaId(), dramaDetail.getSubscribed());

                                        // Reports true only for exactly 1, matching the two values
                                        // the success branch writes.
                                        if(subscribeObserver != null){
                                            subscribeObserver.onChanged(dramaDetail.getSubscribed()==1);
                                        }

                                        //更新UI
                                        setSubscribe(dramaDetail.getSubscribed());
                                    }
                                });

            }
        });

        //初始化追剧View
        setSubscribe(dramaDetail.getSubscribed());
    }

    /**
     * 更新追剧View状态
     * @param subscribe [0,1]
     */
    public void setSubscribe(int subscribe){
        // Callable from outside the dialog, possibly before onAttach has set dramaDetail; in that
        // case the call does nothing.
        if(dramaDetail == null){
            return;
        }

        // The model is updated even when no views exist yet, so initView later paints this stored
        // state.
        dramaDetail.setSubscribed(subscribe);

        // viewBinding is null until the view is inflated. Below, 0 shows the "follow" style and
        // every other value shows the "followed" style.
        if(viewBinding == null ){
            return;
        }

        //更新追剧View状态
        if(dramaDetail.getSubscribed() == 0){
            //还没有追剧
            viewBinding.mark.setBackgroundResource(R.drawable.black_round_rect_radius_8);
            viewBinding.ivMark.setImageResource(R.mipmap.white_star);
            viewBinding.tvMark.setText(R.string.chasing_drama);
            viewBinding.tvMark.setTextColor(Color.WHITE);
        }
        else{
            viewBinding.mark.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_8);
            viewBinding.ivMark.setImageResource(R.mipmap.rating_on);
            viewBinding.tvMark.setText(R.string.has_chasing_drama);
            viewBinding.tvMark.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void onStart() {
        // Sizes the window here, where the dialog window exists: full screen width and screen
        // height minus 326 dp, pinned to the bottom. Example: a 2400 px screen at density 3 gives
        // 2400 − 978 = 1422 px.
        super.onStart();
        //设置弹窗尺寸
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 326));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Any posted episode-selection event closes the sheet; delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSelectDramaEntry event){
        //关闭dialog
        dismiss();
    }

    /**
     * Reports to the base class that this dialog takes part in event-bus handling; onMessageEvent
     * only receives events while the dialog is registered.
     */
    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * Only the latest observer is kept; it has to be set before the user taps follow to hear about
     * that request.
     */
    public void setSubscribeObserver(Observer<Boolean> subscribeObserver) {
        this.subscribeObserver = subscribeObserver;
    }
}
