/*
 * Shows a floating small-window video player for drama entries, with a tap-to-toggle control panel
 * that hides itself, window sizing from the video's aspect ratio, watch-count and watch-history
 * recording, and automatic advance to the next entry or next drama. setData must run first because
 * it supplies the curDetail and curEntry that nearly every other method reads. From there,
 * playVideo checks canPlay and starts the player, and the player listener writes playback
 * position, watch time, preloading and window resizing back into that shared state. When an entry
 * ends, control goes through getNextEntry to either getEntry or the next-drama chain
 * (getNextDrama, getSubscribe, filterNextDrama, toNextDrama, getNextDramaDetail), which ends in
 * getEntry(1). stop and release save history and clear the state.
 */
package com.elrivia.juku.libcommonui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerControl;
import com.elrivia.juku.libcommonfunc.interfaces.IPlayerListener;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.WatchDramaHistory;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.video.TencentPlayerImp;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;
import com.elrivia.juku.libcommonfunc.video.VideoConsts;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ViewSmallVideoBinding;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.managers.FlowSmallVideoManager;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.flowView.FlowViewManager;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * 小竖屏播放窗口控件
 */
public class SmallVideoView extends ConstraintLayout {
    //竖屏/横屏视频小窗的高度(dp)
    public static final float PORTRAIT_H_DP = 272;
    /**
     * Fixed window height for landscape dramas; calSize derives the width from the video aspect
     * ratio and may shrink this height if the width exceeds maxScreenSize.
     */
    public static final int LAND_H_DP = 118;
    //播放模块快进/快退的时长
    public static final long FAST_STEP_DURATION = 15000;

    private ViewSmallVideoBinding binding;//布局控件
    protected IPlayerControl playerControl;//播放器控件

    private LifecycleProvider lifecycleProvider;//生命周期控件
    private DramaDetail curDetail;//当前播放的短剧详情
    private DramaEntry curEntry;//当前播放的剧集

    /**
     * Null when no hide timer is pending; cancleCountDown and the timer's own callback both reset
     * it to null.
     */
    private Disposable disposableToHideControl;//控制面板自动隐藏的定时任务

    private ScaleAnimation toNormalAnim;//返回到小窗播放界面的动画

    /**
     * Zero means no progress callback has arrived yet for the current entry; playVideo and
     * recordHistory reset it to zero.
     */
    private long startWatchTime;//观看开始时间
    /**
     * Wall-clock time since the first progress callback of the entry. recordHistory skips saving
     * while this is zero and resets it after a save.
     */
    private long curTotalWatchTime;//当前剧集的累积播放时间

    private String playingUrl;//当前播放的地址
    /**
     * Window size in pixels as {width, height}, cached by getSmallSize and recomputed on PREPARED
     * once the real video dimensions are known.
     */
    private int[] size;//记录小窗的尺寸
    /**
     * Screen width minus 28dp of margin; for example, a 1080px screen at 3x density gives 1080 -
     * 84 = 996px.
     */
    private int maxScreenSize;//屏幕最大窗口尺寸

    /**
     * Only this constructor sets lifecycleProvider; the XML constructors leave it null, and it is
     * then passed as null to the network and record calls.
     */
    public SmallVideoView(Context context, LifecycleProvider provider) {
        super(context);
        lifecycleProvider = provider;
        initView();
    }

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        maxScreenSize = DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 28);
        binding = ViewSmallVideoBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // The player renders into the layout's player view, and all playback feedback comes back
        // through the listener set below.
        playerControl = new TencentPlayerImp(getContext(), binding.playerView);
        playerControl.setListener(new IPlayerListener() {
            @Override
            public void onPlayProgress(int progress, long curPos, int bufferProgress, long bufferPos, long duration) {
                // Storing the position in curEntry lets fast forward/back seek relative to it and
                // lets recordHistory and playVideo resume from it.
                curEntry.setStartPos(curPos);
                if(startWatchTime == 0) startWatchTime = System.currentTimeMillis();
                curTotalWatchTime = System.currentTimeMillis() - startWatchTime;
                // The watch count is posted at most once per entry: hasPostWatchCnt blocks repeats
                // once the configured duration has passed.
                if(!curEntry.isHasPostWatchCnt() && curTotalWatchTime > AppConfig.getInstance().getWatchRecordDuration()){
                    RecordHelper.recordWatchCnt(lifecycleProvider, curDetail.getTags(), curEntry, curPos,false, 0);
                    curEntry.setHasPostWatchCnt(true);
                }
                // Both bars use a 0–100 scale; for example, 30000ms buffered of 120000ms gives 25.
                binding.bottomProgress.setSecondaryProgress((int) (bufferPos * 100f / duration));
                binding.bottomProgress.setProgress((int) (curPos * 100f / duration));
            }

            @Override
            public void onPlayStatusChange(VideoConsts.PlayStatus status) {
                if(curEntry == null) return;
                // On PREPARED, preload the following entry if it is already cached, then resize
                // the window to the real video dimensions.
                if(status == VideoConsts.PlayStatus.PREPARED) {//视频正常播放
                    int forwardEntry = curEntry.getEntryNum() + 1;
                    if (DataManager.getInstance().hasEntry(curDetail.getDramaId(), forwardEntry)) {
                        DramaEntry entry = DataManager.getInstance().getEntry(curDetail.getDramaId(), forwardEntry);
                        DataManager.getInstance().preload(entry.getPlayAddress(), playerControl.getWidth(), playerControl.getHeight());
                    }

                    if(curDetail != null && playerControl.getWidth() > 0) {
                        curDetail.setWidth(playerControl.getWidth());
                        curDetail.setHeight(playerControl.getHeight());
                        int[] calSize = calSize(curDetail);
                        // Layout is redone only when the computed size actually differs from the
                        // cached one.
                        if (calSize[0] != size[0] || calSize[1] != size[1]) {
                            size = calSize;
                            setSize();
                        }
                    }
                } else if(status == VideoConsts.PlayStatus.END){//视频播放结束
                    // Resetting the start position makes this entry play from the beginning if it
                    // is opened again, and only then does playback advance.
                    curEntry.setStartPos(0);
                    getNextEntry();
                } else if(status == VideoConsts.PlayStatus.PLAYLING){//视频播放中
                    binding.play.setImageResource(R.mipmap.small_white_pause);
                } else if(status == VideoConsts.PlayStatus.PAUSE){//视频暂停中
                    binding.play.setImageResource(R.mipmap.small_white_play);
                }
            }
        });

        // Tapping the window toggles the control panel; showing it also starts the 5-second
        // auto-hide timer.
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(binding.control.getVisibility() == View.VISIBLE)
                    hideControl();
                else
                    showControl();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        binding.toNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toNormal();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Closing saves history before the window is hidden, so the stored position and watch time
        // are kept.
        binding.ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curDetail == null) {
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }

                recordHistory(false);//记录观看历史
                curDetail.setFromSmallWindow(true);
                FlowSmallVideoManager.getInstance().hide();//关闭小窗口播放界面
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        binding.play.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The paused flag is written to curDetail so the drama's pause state travels with
                // it. Each tap restarts the hide timer, so the panel stays up for 5 seconds after
                // the last interaction.
                if(playerControl.isPlaying()){
                    curDetail.setPaused(true);
                    playerControl.pause();
                    binding.play.setImageResource(R.mipmap.small_white_play);
                } else {
                    curDetail.setPaused(false);
                    playerControl.resume();
                    binding.play.setImageResource(R.mipmap.small_white_pause);
                }
                countdownToHideControl();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        binding.fastForward.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks 15 seconds past the position last reported by onPlayProgress.
                playerControl.seekTo(curEntry.getStartPos() + FAST_STEP_DURATION);
                countdownToHideControl();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        binding.fastBack.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at zero; for example, a position of 10000ms would give -5000, so the seek
                // goes to 0.
                playerControl.seekTo(curEntry.getStartPos() - FAST_STEP_DURATION >= 0 ? curEntry.getStartPos() - FAST_STEP_DURATION : 0);
                countdownToHideControl();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // This button is shown only when canPlay rejects the entry, and it opens the full player
        // instead.
        binding.backToWatch.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                toNormal();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    //跳转到正常播放界面
    private void toNormal() {
        // Records history and flags curDetail as coming from the small window before launching the
        // full drama screen, so the full screen can pick up the saved position.
        if(curDetail == null) return;

        recordHistory(false);
        curDetail.setFromSmallWindow(true);
        LaunchUtils.launchToDramaActivity(curDetail);//跳转到正常的播放界面
    }

    //设置小窗口的尺寸
    private void setSize(){
        // Requires size to be set beforehand, via getSmallSize or the PREPARED recalculation.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
        lp.width = size[0];
        lp.height = size[1];
        binding.getRoot().setLayoutParams(lp);
    }

    /*************************************************************************************************
     * 外部接口函数
     *************************************************************************************************/
    //设置短剧数据，进行自动播放
    public void setData(DramaDetail detail, DramaEntry entry) {
        // The size is computed before curDetail is replaced, so the cache check in getSmallSize
        // compares against the drama shown before this call.
        getSmallSize(detail);
        this.curDetail = detail;
        this.curEntry = entry;

        //播放速度
        playerControl.setSpeed(detail.getSpeed());
        //码率
        if(DataManager.getInstance().getCurBitrateIndex() >= 0) playerControl.setBitrateIndex(DataManager.getInstance().getCurBitrateIndex());
        playVideo();

        // No shrink animation is played for landscape dramas or when no activity is showing; the
        // final size is applied at once.
        if(detail.getLandscapeScreen() == 1 || ActivityManager.getInstance().getShowActivityNum() == 0){//横屏幕或者界面在后台，直接设置小窗尺寸
            setSize();
            showControl();
        }else{//从全屏幕缩小到小窗的动画
            // The scale factors are the window-to-screen ratios, for example 459/1080 ≈ 0.43 in
            // width. The four-argument constructor pivots at the view's top-left corner.
            ScaleAnimation showAnim = new ScaleAnimation(1, size[0] / (float) DensityUtils.getScreenWidth(getContext()), 1, size[1] / (float) DensityUtils.getScreenHeight(getContext()));//从全屏幕缩小到小窗的动画
            showAnim.setDuration(500);
            showAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The real small size is applied only when the animation ends, because until
                    // then the root stays at full-screen size.
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
                    lp.width = size[0];
                    lp.height = size[1];
                    binding.getRoot().setLayoutParams(lp);
                    showControl();
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // The root is first expanded to full screen so the scale animation starts from the
            // full-screen look.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
            lp.width = DensityUtils.getScreenWidth(getContext());
            lp.height = DensityUtils.getScreenHeight(getContext());
            binding.getRoot().setLayoutParams(lp);

            binding.getRoot().startAnimation(showAnim);
        }
    }

    //显示控制面板
    private void showControl(){
        binding.control.setVisibility(VISIBLE);
        countdownToHideControl();
    }

    //隐藏控制面板
    private void hideControl(){
        binding.control.setVisibility(GONE);
        cancleCountDown();
    }

    //启动定时任务，5秒后自动隐藏控制面板
    private void countdownToHideControl(){
        // Any earlier timer is cancelled first so only one is pending; the new one hides the panel
        // on the main thread after 5 seconds.
        cancleCountDown();
        disposableToHideControl = Observable.timer(5, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                binding.control.setVisibility(GONE);
                disposableToHideControl = null;
            }
        });
    }

    //取消定时器任务
    private void cancleCountDown() {
        // Nothing to cancel when no timer exists or the timer has already finished.
        if(disposableToHideControl == null)return;
        if(disposableToHideControl.isDisposed())return;
        disposableToHideControl.dispose();
        disposableToHideControl = null;
    }

    //暂停视频播放
    public void pause(){
        playerControl.pause();
    }

    //恢复视频播放
    public void resume(){
        playerControl.resume();
    }


    /**
     * Order matters here: history is recorded before curDetail and curEntry are cleared, because
     * recordHistory returns early when either is null.
     */
    public void stop() {
        cancleCountDown();//取消隐藏控制面板的定时任务
        playerControl.stop(true);//停止播放
        recordHistory(false);//记录观看历史
        DataManager.getInstance().cancleAllPreload();

        curDetail = null;
        curEntry = null;
    }

    //视频播放窗口销毁时，释放资源
    public void release(){
        // stop runs first, so history is saved and preloads are cancelled before the player itself
        // is released.
        stop();
        playerControl.release();
    }

    /*************************************************************************************************
     * 内部函数
     *************************************************************************************************/
    //获取下一集剧集
    protected void getNextEntry(){
        //正常获取下一集数据
        if(curEntry.getEntryNum() >= curDetail.getCurEntryNum())
            getNextDrama();
        else
            getEntry(curEntry.getEntryNum() + 1);
    }

    //获取指定集数的剧集
    protected void getEntry(int entryNum){
        // A cached entry is played directly; otherwise the whole page containing entryNum is
        // fetched.
        if(DataManager.getInstance().hasEntry(curDetail.getDramaId(), entryNum)){
            curEntry = DataManager.getInstance().getEntry(curDetail.getDramaId(), entryNum);
            DataManager.getInstance().setCurPlayerEntryNum(curDetail.getDramaId(), curEntry.getEntryNum());
            DataManager.getInstance().setCurDramaEntry(curEntry);
            playVideo();
        } else {
            // The page index is derived from entryNum, with EPSIDO_PAGE_COUNT entries per page.
            CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, UiUtils.getEpsidoPage(entryNum), ConstUtils.EPSIDO_PAGE_COUNT, curDetail.getDramaId(), new RxSubscriber<List<DramaEntry>>() {
                @Override
                public void onError(AppException e) {
                    super.onError(e);
                }

                @Override
                public void onNext(List<DramaEntry> entries) {
                    // Entries without an original play address are skipped. The matching entry is
                    // played, and every valid entry not yet in DataManager is cached for later
                    // getEntry calls.
                    if(entries == null || entries.isEmpty()) return;
                    DramaEntry firstEntry = null;
                    for(DramaEntry entry : entries){
                        if(TextUtils.isEmpty(entry.getOriginalPlayAddress())){//没有解析成功的短剧
                            continue;
                        } else {
                            if(firstEntry == null) firstEntry = entry;
                            if(entry.getEntryNum() == entryNum){//当前剧集
                                curEntry = entry;
                                playVideo();
                            }

                            //添加到数据管理中
                            if(!DataManager.getInstance().hasEntry(curDetail.getDramaId(), entry.getEntryNum())) {
                                DataManager.getInstance().addToEntryMap(curDetail.getDramaId(), entry);
                            }
                        }
                    }
                }
            });
        }
    }

    //获取下一个短剧
    protected void getNextDrama(){
        // After the server resets this drama's watch history, recordHistory(true) only sets the
        // local history to entry 1 at position 0 and returns without saving to the database. The
        // next drama is then chosen.
        CommonNetApi.getInstance().resetWatchHistory(lifecycleProvider, curDetail.getDramaId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
                recordHistory(true);//记录观看历史
                curDetail.setToNextDrama(true);

                getSubscribe();
            }
        });
    }

    //获取已经收藏的短剧列表
    private void getSubscribe(){
        // The cached subscription list is used when present; otherwise page 1 of 10 is fetched and
        // cached. A failed fetch falls back to banner-only selection with null.
        List<DramaInfo> list = DataManager.getInstance().getSubscribeDramas();
        if (list == null || list.isEmpty()) {
            CommonNetApi.getInstance().getSubscribeDramas(lifecycleProvider, 1, 10, new RxSubscriber<List<DramaInfo>>() {
                @Override
                public void onNext(List<DramaInfo> dramaList) {
                    DataManager.getInstance().setSubscribeDramas(dramaList);
                    filterNextDrama(dramaList);
                }

                @Override
                public void onError(AppException e) {
                    super.onError(e);
                    //获取不到订阅的短剧，直接通过banner数据进行推荐
                    filterNextDrama(null);
                }
            });
        } else {
            filterNextDrama(list);
        }
    }

    //找到最佳推荐的下一部短剧
    private void filterNextDrama(List<DramaInfo> subscribeDramas){
        // Selection order: with no subscriptions, use every banner drama except the current one.
        // Otherwise use banner dramas that are neither current nor subscribed, and if that leaves
        // none, use all banner dramas except the current one.
        List<DramaInfo> bannerList = DataManager.getInstance().getBannerDramas();
        if (bannerList == null || bannerList.isEmpty()) return;

        List<DramaInfo> list = new ArrayList<>();
        //没有订阅的短剧，直接从banner短剧中选择一部
        if(subscribeDramas == null || subscribeDramas.isEmpty()){
            for(DramaInfo info : bannerList){
                if (TextUtils.equals(info.getDramaId(), curDetail.getDramaId())) continue;
                list.add(info);
            }
        }

        if(!list.isEmpty()){//无订阅短剧时，从banner短剧中选出下一部短剧
            toNextDrama(list);
        } else if (bannerList != null && !bannerList.isEmpty()){//从banner短剧中寻找未订阅的短剧
            //获取那些和当前短剧不相同且订阅短剧中不存在的短剧
            for(DramaInfo dramaInfo : bannerList){
                if (TextUtils.equals(dramaInfo.getDramaId(), curDetail.getDramaId())) continue;

                boolean isNew = true;
                if (subscribeDramas != null) {
                    for(DramaInfo subscribeDrama : subscribeDramas){
                        if (TextUtils.equals(dramaInfo.getDramaId(), subscribeDrama.getDramaId())) {
                            isNew = false;
                            break;
                        }
                    }
                }
                if (isNew) {
                    list.add(dramaInfo);
                }
            }

            if(!list.isEmpty()) {//banner非订阅的短剧中寻找下一部
                toNextDrama(list);
            } else { //无新短剧，则从所有banner短剧中选择一个推荐的
                for(DramaInfo info : bannerList){
                    if (TextUtils.equals(info.getDramaId(), curDetail.getDramaId())) continue;
                    list.add(info);
                }

                // If the banner held only the current drama, this list is empty and toNextDrama
                // returns without switching.
                toNextDrama(list);
            }
        }
    }

    //切换到推荐的短剧
    private void toNextDrama(List<DramaInfo> list){
        if(list == null || list.isEmpty()) return;

        //筛选出未推荐的短剧
        DramaInfo dramaInfo = null;
        // addCommendedDrama returning true marks a drama not recommended before, so the first such
        // drama in list order wins.
        for(DramaInfo info : list){
            //将该对象放到容器中，代表是新添加进容器的，则可以进行自动跳转
            if(DataManager.getInstance().addCommendedDrama(info.getDramaId())){
                dramaInfo = info;
                break;
            }
        }

        //无新的短剧，则重置推荐记录并拿取第一个
        if(dramaInfo == null) {
            // When every candidate was already recommended, the record is cleared and restarted
            // with the first candidate; for example, [A,B] both recommended means A is picked and
            // becomes the only recorded one.
            dramaInfo = list.get(0);
            DataManager.getInstance().clearCommendedDrama();
            DataManager.getInstance().addCommendedDrama(dramaInfo.getDramaId());
        }

        //记录推荐短剧
        DataManager.getInstance().setNextDrama(dramaInfo);

        //获取短剧详情
        getNextDramaDetail(dramaInfo);
    }

    private void getNextDramaDetail(DramaInfo dramaInfo){
        // The old detail is flagged as from the small window before being replaced. The new detail
        // is cached in DataManager, given the old origin flag and its own speed, and playback
        // starts at entry 1. The window size is updated later on PREPARED.
        CommonNetApi.getInstance().getDramaDetail(lifecycleProvider, dramaInfo.getDramaId(), new RxSubscriber<DramaDetail>() {
            @Override
            public void onNext(DramaDetail dramaDetail) {
                dramaDetail.setFromFragment(curDetail.isFromFragment());
                //修改短剧数据缓存
                DataManager.getInstance().setDramaDetail(dramaDetail);
                //标记播放信息
                curDetail.setFromSmallWindow(true);
                curDetail = dramaDetail;
                DataManager.getInstance().setCurDramaDetail(curDetail);
                playerControl.setSpeed(curDetail.getSpeed());

                getEntry(1);
            }
        });
    }

    //判断当前剧集是否能进行播放
    private boolean canPlay(){
        //是否是会员
        if(UserManager.getInstance().isVip()) return true;

        //vip剧集，没有免广告权益时不能播放
        if(curEntry.isVip() && !FlowViewManager.getInstance().shouldShowAdFree()){
            // For non-VIP users, a VIP entry can play only when the ad-free benefit applies.
            return false;
        }

        //需要播放广告视频
        if(curEntry.isNeedAd()) {
            // Entries that require an ad to be watched cannot play in the small window.
            return false;
        }

        //需要邀请解锁的剧集
        if(curEntry.isNeedInvite()) {
            // Entries that need an invite to unlock are blocked too.
            return false;
        }

        // Reaching here means none of the restrictions apply.
        return true;
    }

    //播放视频
    protected void playVideo() {
        // Calling again for the URL that is already playing does nothing, so repeated calls do not
        // restart playback.
        if(TextUtils.equals(curEntry.getPlayAddress(), playingUrl) && playerControl.isPlaying()) return;

        if(!canPlay()) {
            // A blocked entry does not start; instead the button to the full player is shown.
            binding.backToWatch.setVisibility(View.VISIBLE);
            return;
        }
        binding.backToWatch.setVisibility(View.GONE);

        playingUrl = curEntry.getPlayAddress();
        // Watch time restarts with the new entry's first progress callback.
        startWatchTime = 0;
        // Any pending preload of this same URL is cancelled before the player opens it.
        DataManager.getInstance().canclePreload(playingUrl);
        // Playback starts from the entry's saved startPos, so a partly watched entry resumes where
        // it stopped.
        playerControl.start(playingUrl, curEntry.getPlayAppId(), curEntry.getPlayFileId()
            , curEntry.getPlaySign(), true, curEntry.getStartPos());
    }

    //记录观看历史
    protected void recordHistory(boolean noNext){
        // Nothing is written unless some time has been watched since the last save.
        if(curDetail == null || curEntry == null) return;
        if(curTotalWatchTime == 0) return;

        if(curDetail.getWatchDramaHistoryDto() == null){
            curDetail.setWatchDramaHistoryDto(new WatchDramaHistory());
        }

        // With noNext, only the in-memory history on curDetail is set to entry 1 at 0; the
        // counters are not reset.
        if(noNext){
            curDetail.getWatchDramaHistoryDto().setWatchTimestamp(0);
            curDetail.getWatchDramaHistoryDto().setEntryNum(1);
            return;
        } else {
            curDetail.getWatchDramaHistoryDto().setWatchTimestamp(curEntry.getStartPos());
            curDetail.getWatchDramaHistoryDto().setEntryNum(curEntry.getEntryNum());
        }

        LocalWatchHistory history = JukuDbHelper.getInstance().getLocalWatchHistory(curDetail.getDramaId());
        // The local record is filled from the current position, accumulated watch time and total
        // duration, then saved to the database and handed to RecordHelper.
        RecordHelper.entryToLocalWatchHistory(curDetail, curEntry ,history, curEntry.getStartPos(), curTotalWatchTime, playerControl.getDuration());
        JukuDbHelper.getInstance().saveLocalWatchHistory(history);
        RecordHelper.recordHistory(getContext().getApplicationContext(), curDetail, history);

        // Resetting both counters makes the next save count only time watched after this one.
        curTotalWatchTime = 0;
        startWatchTime = 0;
    }

    /*************************************************************************************************
     * 外部函数
     *************************************************************************************************/
    public int[] getSmallSize(DramaDetail detail){
        // The cached size is reused only for the same drama id; any other drama gets a fresh
        // calculation.
        if(detail == null) return null;
        if(curDetail != null && TextUtils.equals(curDetail.getDramaId(), detail.getDramaId())
                && size != null) return size;

        return size = calSize(detail);
    }

    /**
     * Height is the fixed dp height and width follows the aspect ratio, with integer division. For
     * example, at 3x density a portrait 720x1280 video gives a height of 816 and a width of
     * 816*720/1280 = 459. If the width exceeds maxScreenSize, for example 1450 > 996, the width is
     * clamped and the height recomputed as 996*1080/1920 = 560.
     */
    private int[] calSize(DramaDetail detail){
        int[] size = new int[2];

        size[1] = detail.getLandscapeScreen() == 1 ? DensityUtils.dp2px(getContext(), LAND_H_DP) : DensityUtils.dp2px(getContext(), PORTRAIT_H_DP);
        size[0] = size[1] * detail.getWidth() / detail.getHeight();
        if(size[0] > maxScreenSize) {
            size[0] = maxScreenSize;
            size[1] = size[0] * detail.getHeight() / detail.getWidth();
        }

        return size;
    }

    //窗口显示状态改变时，恢复或暂停播放
    public void onScreen(boolean onScreen){
        // Visibility changes map straight onto resume and pause.
        if(onScreen)
            resume();
        else
            pause();
    }
}
