/*
 * Binds one DramaInfo into a card with a cover, score, episode status, a subscribe button and an
 * inline preview player. setData fills the card and click handlers. When the drama has an entry,
 * it creates a player that loops the first DURATION ms and swaps cover and player by play status.
 * The subscribe button flips the subscription through a network call and updates the shared
 * DramaInfo, DataManager and listeners of EventRefreshDramaSubscribe only when the response
 * arrives. Mute state lives in the static VideoPlayManager.isMute, so setMute needs a player
 * created by setData before it is called.
 */
package com.elrivia.juku.libcommonui.widget.drama;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerListener;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.video.TencentPlayerImp;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ItemPlayDramaBinding;
import com.elrivia.juku.libcommonui.events.EventRefreshDramaSubscribe;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.managers.VideoPlayManager;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class PlayDramaItemView extends ConstraintLayout {

    /**
     * Preview length in milliseconds. Progress bars show position as a percentage of it.
     */
    private static final long DURATION = 10000;

    private ItemPlayDramaBinding binding;
    private DramaInfo dramaInfo;
    private IPlayerControl playerControl;

    public PlayDramaItemView(Context context) {
        super(context);
        init();
    }

    public PlayDramaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayDramaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = ItemPlayDramaBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setData(final DramaInfo data, int w, float cardRatio, float aboveRatio, LifecycleProvider lifecycleProvider) {
        dramaInfo = data;
        // A width of 0 keeps the layout's own widths. The height lines below still multiply by w.
        if (w != 0) {
            binding.getRoot().getLayoutParams().width = w;
            binding.above.getLayoutParams().width = w;
        }

        // Each ratio of 0 keeps the layout height. Otherwise w=360 with cardRatio 1.5 gives a
        // 540px card.
        if (0 != cardRatio) binding.card.getLayoutParams().height = (int) (w * cardRatio);
        if (0 != aboveRatio) binding.above.getLayoutParams().height = (int) (w * aboveRatio);

        binding.cover.setVisibility(VISIBLE);
        ImageLoaderHelper.loadImage(getContext(), data.getThumbnail(), binding.ivCover);
        UiUtils.setDramaCoverLeftCorner(binding.tvLeftCorner, 4, data.isVip(), data.isNewDrama(), data.isExclusive());
        binding.tvGoldScore.setText(Tools.formatDramaScore(data.getScore()));
        // The badge shows only for scores of 9 or more. INVISIBLE keeps its space so the layout
        // does not shift.
        binding.llGoldScore.setVisibility(data.getScore() >= 9 ? VISIBLE : INVISIBLE);
        binding.tvStartBottom.setText(String.valueOf(data.getWatchCnt()));
        // A finished drama shows its total episode count. Otherwise the label shows the latest
        // updated episode number.
        if (data.getFinish() == 1) {//完结
            binding.tvEndBottom.setText(String.format(getContext().getString(R.string.all_set), data.getEntryNum()));
        } else {//更新第N集
            binding.tvEndBottom.setText(String.format(getContext().getString(R.string.episode_update_to_num), data.getCurEntryNum()));
        }
        binding.tvFilmTitle.setText(data.getTitle());
        setSubscribe(data);
        binding.chasingDrama.setTag(data);
        binding.chasingDrama.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                final DramaInfo dramaInfo = (DramaInfo) v.getTag();

                // The action value is 1 when the drama is currently unsubscribed, meaning a
                // subscribe is about to happen, and 0 otherwise. The entry number is null when
                // there is no entry.
                AnalysisManager.getInstance().trackDramaCol(dramaInfo.getDramaId(), dramaInfo.getTitle(), dramaInfo.getEntry() == null ? null : String.valueOf(dramaInfo.getEntry().getEntryNum()), dramaInfo.getSubscribed() == 0 ? 1 : 0, dramaInfo.getTags());

                // Passing subscribed == 0 as true requests a subscribe, and false requests an
                // unsubscribe.
                CommonNetApi.getInstance().subscribeOrUnSubscribeDrama(
                        lifecycleProvider,
                        dramaInfo.getSubscribed() == 0, dramaInfo.getDramaId(), false,
                        new RxSubscriber<Response<Void>>() {
                            @Override
                            public void onNext(Response<Void> response) {
                                // The tag holds the same DramaInfo passed to setData, so this flip
                                // and the ±1 count change update that object directly. Nothing
                                // changes locally if no response arrives.
                                if (dramaInfo.getSubscribed() == 0) {
                                    dramaInfo.setSubscribed(1);
                                    dramaInfo.setSubscribeCnt(dramaInfo.getSubscribeCnt() + 1);
                                } else {
                                    dramaInfo.setSubscribed(0);
                                    dramaInfo.setSubscribeCnt(dramaInfo.getSubscribeCnt() - 1);
                                }
                                // The new state is also pushed to DataManager and broadcast, so
                                // other screens can refresh.
                                DataManager.getInstance().setDramaSubscribe(dramaInfo.getDramaId(), dramaInfo.getSubscribed());
                                EventBus.getDefault().post(new EventRefreshDramaSubscribe());
                                // Redraws the button from the updated state.
                                setSubscribe(dramaInfo);
                            }
                        });
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        binding.ivCover.setTag(data);
        // The cover and the player area both open the drama page for the tagged data.
        binding.ivCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final DramaInfo dramaInfo = (DramaInfo) v.getTag();
                LaunchUtils.launchToDramaActivity(dramaInfo);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        binding.playView.setTag(data);
        binding.playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final DramaInfo dramaInfo = (DramaInfo) v.getTag();
                LaunchUtils.launchToDramaActivity(dramaInfo);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        DramaEntry entry = data.getEntry();
        // Without an entry no player is created, and the voice button gets no listener, so
        // playerControl stays as it was.
        if(entry==null){
            binding.playView.setVisibility(GONE);
            return;
        }
        binding.playView.setVisibility(VISIBLE);
        // A new player is built on each setData call that has an entry.
        playerControl = new TencentPlayerImp(getContext(), binding.playView);
        playerControl.setListener(new IPlayerListener() {

            @Override
            public void onPlayProgress(int pos1, long ms1, int pos2, long ms2, long total) {
                // loop the preview after DURATION ms
                if (ms1 >= DURATION) playerControl.seekTo(0);
                // Positions map to 0–100 of DURATION, so ms1=2500 gives progress 25.
                binding.bottomProgress.setProgress((int) (ms1 * 100f / DURATION));
                binding.bottomProgress.setSecondaryProgress((int) (ms2 * 100f / DURATION));
            }

            @Override
            public void onPlayStatusChange(VideoConsts.PlayStatus status) {
                // The first frame or playing hides the cover over the video. Pause shows it again.
                // Other statuses leave visibility unchanged.
                if(status==VideoConsts.PlayStatus.FIRST_FRAME || status==VideoConsts.PlayStatus.PLAYLING){
                    binding.cover.setVisibility(INVISIBLE);
                    binding.player.setVisibility(VISIBLE);
                }else if(status==VideoConsts.PlayStatus.PAUSE){
                    binding.cover.setVisibility(VISIBLE);
                    binding.player.setVisibility(INVISIBLE);
                }
            }
        });
        playerControl.start(entry.getPlayAddress(),entry.getPlayAppId(), entry.getPlayFileId(), entry.getPlaySign(), false, 0);
        // Mute is applied right after start so the preview follows the shared setting.
        setMute();
        binding.ivVoice.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is static, so other views read the new value too. Only this view is
                // updated right away.
                VideoPlayManager.isMute = !VideoPlayManager.isMute;
                setMute();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    public void setSubscribe(DramaInfo dramaInfo) {
        // Only a value of 1 shows the subscribed style. Any other value shows the subscribe
        // prompt.
        if (dramaInfo.getSubscribed() == 1) {// 取消追剧
            binding.chasingDrama.setBackgroundResource(R.drawable.black_stroke_white_round_rect_radius_6);
            binding.tvSubscribe.setText(R.string.has_chasing_drama);
            binding.tvSubscribe.setTextColor(Color.BLACK);
            binding.tvSubscribe.setTypeface(Typeface.DEFAULT_BOLD);
            binding.ivSubscribe.setImageResource(R.mipmap.green_star);
        } else {// 追剧
            binding.chasingDrama.setBackgroundResource(R.drawable.black_round_rect_radius_6);
            binding.tvSubscribe.setText(R.string.chasing_drama);
            binding.tvSubscribe.setTextColor(Color.WHITE);
            binding.tvSubscribe.setTypeface(Typeface.DEFAULT);
            binding.ivSubscribe.setImageResource(R.mipmap.white_star);
        }
    }

    public void setMute(){
        // Reads the shared flag and updates both the player and the icon. It needs playerControl
        // to be non-null.
        playerControl.setMute(VideoPlayManager.isMute);
        if(VideoPlayManager.isMute)binding.ivVoice.setImageResource(com.elrivia.juku.libcommonfunc.R.mipmap.ic_voice_off);
        else binding.ivVoice.setImageResource(com.elrivia.juku.libcommonfunc.R.mipmap.ic_voice_on);
    }

    public DramaInfo getDramaInfo() {
        return dramaInfo;
    }

    /**
     * Null until setData has run with a drama that has an entry.
     */
    public IPlayerControl getPlayerControl() {
        return playerControl;
    }
}
