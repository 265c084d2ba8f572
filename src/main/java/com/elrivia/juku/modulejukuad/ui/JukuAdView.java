/*
 * Plays one ad, either an image or a video, with a countdown, a skip or close label and reward
 * reporting. setAdInfo starts it: an image ad is shown at once, and a video ad is shown when its
 * first frame arrives. show() loads the countdown from the ad's duration and starts a one-second
 * tick. Each tick lowers the count, refreshes the labels, may grant the reward, and closes the ad
 * at zero. pauseAd and resumeAd stop and restart both the tick and the player. close() notifies
 * the callback once, empties the host layout, releases the player and resets the flags.
 */
package com.elrivia.juku.modulejukuad.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerListener;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdRewardCallback;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonfunc.net.ad.AdNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.video.TencentPlayerImp;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.elrivia.juku.libcommonui.dialogs.CommonDialog;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.MarketUtils;
import com.elrivia.juku.modulejukuad.databinding.LayoutJukuAdBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import retrofit2.Response;

public class JukuAdView extends ConstraintLayout {
    private static final String TAG = "JukuAdView";

    private LayoutJukuAdBinding binding;
    private AdInfo adInfo;
    private IAdCallback callback;
    /**倒计时，单位秒*/
    private int countdownTime;
    /**
     * The running tick subscription, or null when no countdown is active.
     */
    private Disposable disposableCountdown;
    /**视频播放控制器*/
    private IPlayerControl playerControl;
    /**是否有视频已经开始*/
    private boolean hasPlayingVideo = false;
    /**是否已经发放奖励*/
    private boolean hasOnReward = false;
    /**
     * The host container, which close() empties and then forgets.
     */
    private FrameLayout frameLayout;

    public JukuAdView(@NonNull Context context) {
        super(context);
        init();
    }

    public JukuAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JukuAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached under this view, so binding.getRoot() is a child
        // ConstraintLayout, not this view.
        binding = LayoutJukuAdBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // A skip tap does nothing before ad info is set. If the ad is skippable it closes with no
        // message; otherwise it pauses and asks the user in a dialog.
        binding.skip.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if(adInfo == null) {
                    // The click tracking hook runs on each return path, including this early one.
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                if(canSkip()) {
                    close(null);
                } else {
                    showSkipDlg();
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // A tap on the ad opens the ad's target and reports the click to the server; the response
        // is ignored.
        binding.getRoot().setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if(adInfo == null) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                //点击广告事件
                MarketUtils.launchToAdTarget(adInfo);

                //记录服务端
                AdNetApi.getInstance().clickAd(adInfo.getAdId(), new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> body) {

                    }
                });
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    private void initVideo() {
        binding.loading.setVisibility(View.VISIBLE);
        // Each call builds a new player bound to the ad player view.
        playerControl = new TencentPlayerImp(getContext(), binding.adPlayer);
        playerControl.setListener(new IPlayerListener() {
            @Override
            public void onPlayStatusChange(VideoConsts.PlayStatus playStatus) {
                if (playStatus == VideoConsts.PlayStatus.FIRST_FRAME) {
                    //第一帧
                    hasPlayingVideo = true;
                    binding.loading.setVisibility(View.GONE);
                    show();
                } else if (playStatus == VideoConsts.PlayStatus.END) {
                    //视频播放结束
                    close(null);
                } else if (playStatus == VideoConsts.PlayStatus.BUFFERING) {
                    //缓冲中展示loading
                    binding.loading.setVisibility(View.VISIBLE);
                } else if (playStatus == VideoConsts.PlayStatus.PLAYLING) {
                    // Setting the flag here too lets a later resume start the countdown once the
                    // video is playing.
                    hasPlayingVideo = true;
                    binding.loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayProgress(int currentProgress, long duration,
                                       int playable, long bufferDuration, long videoDuration) {
            }
        });
    }

    /**
     * adInfo must not be null, because its type is read at once. Image ads call show() straight
     * away, before the picture has loaded. Video ads wait for the first frame to call it.
     */
    public void setAdInfo(AdInfo adInfo, IAdCallback adCallback, FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        this.adInfo = adInfo;
        this.callback = adCallback;

        if(adInfo.isImageAd()) {
            //图片广告
            //展示广告图片
            binding.ivOpenAd.setVisibility(View.VISIBLE);
            binding.adPlayer.setVisibility(View.GONE);
            ImageLoaderHelper.loadImage(getContext(), adInfo.getAdContent(), binding.ivOpenAd, 0);

            //模糊背景图
            ImageLoaderHelper.getGlideRequest(getContext(), adInfo.getAdContent(), 0, true,
                    new BlurTransformation(10, 5), null)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            binding.ivOpenAd.setBackground(new BitmapDrawable(JukuAdView.this.getResources(), resource));
                        }
                    });
            show();
        } else {
            //视频广告
            binding.ivOpenAd.setVisibility(View.GONE);
            binding.adPlayer.setVisibility(View.VISIBLE);
            initVideo();
            playerControl.start(adInfo.getAdContent(),
                    null, null, null, true, 0L);
        }
    }

    private void show() {
        // Each show starts from the ad's full duration, in seconds.
        this.countdownTime = adInfo.getAdDuration();
        startCountdown();

        if(callback != null) {
            // onShow runs on every call to show, so for video it runs on each FIRST_FRAME status.
            callback.onShow(null);
        }
    }

    public void pauseAd() {
        Logger.d(TAG, "pauseAd");
        // countdownTime is kept, so a later resume continues from the seconds that remain.
        cancleCountdown();

        if(!adInfo.isImageAd()) {
            if(playerControl != null) {
                playerControl.pause();
            }
        }
    }

    public void resumeAd() {
        Logger.d(TAG, "resumeAd");
        // Restarts the tick from the remaining count. For a video ad that has not reached its
        // first frame, startCountdown returns without starting.
        startCountdown();

        if(!adInfo.isImageAd()) {
            if(playerControl != null) {
                playerControl.resume();
            }
        }
    }

    /**
     * msg is null when the ad ends normally and holds text when the user gives up from the dialog.
     * Because the callback is cleared after onClose, a second close does not notify it again.
     */
    public void close(String msg) {
        Logger.d(TAG, "close");
        cancleCountdown();

        if(callback != null) {
            callback.onClose(null, msg);
            callback = null;
        }
        if(frameLayout != null) {
            // Removing this view from the host also makes the lifecycle lookup in JukuAd find
            // nothing.
            frameLayout.removeAllViews();
            frameLayout = null;
        }
        if(playerControl != null) {
            // The listener is cleared first, so any status the player reports while stopping no
            // longer reaches this view.
            playerControl.setListener(null);
            playerControl.stop(true);
            playerControl.release();
            playerControl = null;
        }
        hasPlayingVideo = false;
        hasOnReward = false;
    }

    /**
     * Can be called any number of times; afterwards the subscription field is null.
     */
    public void cancleCountdown() {
        Logger.d(TAG, "cancleCountdown");
        if(disposableCountdown != null) {
            if(!disposableCountdown.isDisposed()) {
                disposableCountdown.dispose();
            }
            disposableCountdown = null;
        }
    }

    private void startCountdown() {
        if(adInfo == null) return;
        if (!adInfo.isImageAd() && !hasPlayingVideo ) return;

        // Cancels any running tick, so two intervals never count down at once, for example after
        // two resumes in a row.
        cancleCountdown();

        setSkipOrClose();
        binding.tvCountdown.setText(String.valueOf(countdownTime));
        //每秒计时
        disposableCountdown = Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(countdownTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Logger.d(TAG, "countdownTime:" + countdownTime);

                        countdownTime--;
                        binding.tvCountdown.setText(String.valueOf(countdownTime));
                        setSkipOrClose();

                        // At zero, setSkipOrClose has just run. For a skippable ad it has already
                        // granted the reward, so the reward is granted here only when the ad can
                        // never be skipped. The ad then closes.
                        if(countdownTime == 0) {
                            if(!canSkip() && !hasOnReward && callback != null && (callback instanceof IAdRewardCallback)) {
                                hasOnReward = true;
                                ((IAdRewardCallback) callback).onReward(String.valueOf(adInfo.getAdId()));
                            }
                            close(null);
                        }
                    }
                });
    }

    private void setSkipOrClose() {
        // The label falls back to close text on every call and switches to skip text once skipping
        // is allowed. Reaching that point grants the reward once. For example, with mode 2,
        // skipSeconds 3 and a duration of 10, both happen when the count reaches 3.
        binding.tvClose.setText(com.elrivia.juku.modulejukuad.R.string.juku_ad_close);

        if(canSkip()) {
            binding.tvClose.setText(com.elrivia.juku.modulejukuad.R.string.juku_ad_skip);
            if(!hasOnReward && callback != null && (callback instanceof IAdRewardCallback)) {
                hasOnReward = true;
                ((IAdRewardCallback) callback).onReward(String.valueOf(adInfo.getAdId()));
            }
        }
    }

    private boolean canSkip() {
        // Mode 0 can always be skipped, and mode 2 can be skipped once the remaining count is at
        // or below skipSeconds; any other value can never be skipped.
        return adInfo.getCanSkip() == 0 || (adInfo.getCanSkip() == 2 && countdownTime <= adInfo.getSkipSeconds());
    }

    /**
     * Pauses the player and the countdown before asking. If there is no current AppCompatActivity,
     * it returns with both still paused.
     */
    private void showSkipDlg() {
        if(playerControl != null) {
            playerControl.pause();
        }
        cancleCountdown();

        Activity activity = ActivityManager.getInstance().getCurrentActivity();
        if(activity == null) return;

        if(!(activity instanceof AppCompatActivity)) return;

        // The dialog warns that closing forfeits the reward and asks whether to keep watching.
        CommonDialog dialog = CommonDialog.newInstance("关闭后将无法获得奖励，\n是否继续观看以获得奖励",
                com.elrivia.juku.libcommonui.R.string.go_on_watch,
                com.elrivia.juku.libcommonui.R.string.stick_to_quit);
        dialog.showSingleDialog(((AppCompatActivity) activity).getSupportFragmentManager());
        dialog.setConfirmLister(new CommonDialog.ConfirmLister() {
            @Override
            public void confirm() {
                if(playerControl != null) {
                    playerControl.resume();
                }
                // The countdown continues from the remaining count, not from the full duration.
                startCountdown();
            }
        });
        dialog.setCancelLister(new CommonDialog.CancelLister() {
            @Override
            public void cancle() {
                // Giving up closes the ad and passes a message saying the reward cannot be
                // claimed.
                close("未完成观看，无法领取奖励");
            }
        });
    }
}
