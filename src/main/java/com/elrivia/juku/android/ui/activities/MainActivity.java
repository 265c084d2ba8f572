/*
 * Main screen that finishes the launch sequence, hosts the bottom-tab pages and an overlaid
 * portrait drama player, and routes share and install payloads. goMainActivity runs prepareForMain
 * once, which either fetches config or calls afterGetConfig straight away. afterGetConfig builds
 * the nav bar a single time, and doAfterAdAndConfig then starts CsjManager and the one-time
 * notification and TeenModeDlg prompts, but only after config setup and while no ad is being
 * shown. EventBus handlers on the main thread switch tabs, show or hide the player fragment, start
 * login or teen mode, and request the offline notice. Share data from a parked share, the wake-up
 * data or OpenInstall all pass through handleShareInfo, which branches on the share type and keeps
 * a database record so a share is not resubmitted.
 */
package com.elrivia.juku.android.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.window.embedding.RuleController;
import androidx.window.embedding.SplitAttributes;
import androidx.window.embedding.SplitPairFilter;
import androidx.window.embedding.SplitPairRule;
import androidx.window.embedding.SplitRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.model.AppData;
import com.elrivia.juku.android.R;
import com.elrivia.juku.android.broadcast.ScreenReceiver;
import com.elrivia.juku.android.ui.fragments.OfflineNoticeDlg;
import com.elrivia.juku.android.ui.teen.TeenActivity;
import com.elrivia.juku.android.ui.views.nav.NavBarFragment;
import com.elrivia.juku.android.ui.views.nav.NavClickListener;
import com.elrivia.juku.android.ui.views.nav.NavigationItemView;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.events.EventFinishActivity;
import com.elrivia.juku.libcommonfunc.events.EventHandleShare;
import com.elrivia.juku.libcommonfunc.events.EventPlayDrama;
import com.elrivia.juku.libcommonfunc.events.EventShowOfflineNoticeDlg;
import com.elrivia.juku.libcommonfunc.events.EventToLogin;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.NotificationsUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.dialogs.BigModeDlg;
import com.elrivia.juku.libcommonui.dialogs.GoSettingBottomDialog;
import com.elrivia.juku.libcommonui.events.EventMainTabChange;
import com.elrivia.juku.libcommonui.events.EventRefreshDramaFragment;
import com.elrivia.juku.libcommonui.events.EventToTop;
import com.elrivia.juku.libcommonui.managers.FlowSmallVideoManager;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.flowView.FlowViewManager;
import com.elrivia.juku.modulecharts.fragments.ChartsFragment;
import com.elrivia.juku.modulecsj.CsjManager;
import com.elrivia.juku.moduledrama.events.EventFinishPlayerActivity;
import com.elrivia.juku.moduledrama.fragments.DramaFragment;
import com.elrivia.juku.moduledrama.fragments.DramaPortraitFragment;
import com.elrivia.juku.modulehome.fragments.HomeFragment;
import com.elrivia.juku.modulehome.fragments.HomeTheaterFragment;
import com.elrivia.juku.modulehome.widgets.GoOnWatchView;
import com.elrivia.juku.modulemy.activities.login.LoginActivity;
import com.elrivia.juku.modulemy.events.EventBackToMain;
import com.elrivia.juku.modulemy.events.EventTeenMode;
import com.elrivia.juku.modulemy.fragments.MyFragment;
import com.elrivia.juku.modulemy.model.auth.QRCodeStatus;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.elrivia.juku.modulemy.teen.TeenModeDlg;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class MainActivity extends BaseLaunchActivity {
    /**
     * If this extra is present, whatever its value, initData sends the user to login.
     */
    public static final String KEY_GO_LOGIN = "key_go_login";
    public static final String KEY_OPENINSTALL_DATA = "key_openinstall_data";
    private NavBarFragment mNavBar;
    private GoOnWatchView goOnWatchView;
    private View content;
    private ImageView ivCover;
    private FrameLayout coverLayer;

    private DramaPortraitFragment dramaPortraitFragment;
    /**
     * Status bar dark state captured when the player opens, so closeDramaPortraitFragment can
     * restore it.
     */
    private boolean isDarkMode = false;
    /**
     * Set by prepareForMain so that a later goMainActivity call skips the config fetch and only
     * retries doAfterAdAndConfig.
     */
    private boolean hasPrepareForMain = false;
    /**
     * Pending request for the offline notice; it stays true while showOfflineNoticeDlg has to wait
     * for an ad, and is cleared once the dialog is shown or found already showing.
     */
    private boolean shouldShowOfflineNotice = false;
    /**
     * Built once by setSplitRule and reused for both adding and removing; dropped in onDestroy.
     */
    private SplitPairRule splitPairRuleForLogin;
    private TeenModeDlg teenModeDlg;
    private OfflineNoticeDlg offlineNoticeDlg;
    private ScreenReceiver screenReceiver;
    /**
     * Time in milliseconds of the back press that showed the quit toast; 0 means none has happened
     * yet.
     */
    private long lastKeyBackTime = 0L;

    /**
     * On a repeat call the config work has already started, so only the gated tasks in
     * doAfterAdAndConfig are retried; initData and hideLaunch run on every call, and the cover is
     * always removed without animation.
     */
    @Override
    protected void goMainActivity() {
        if (!hasPrepareForMain){
            prepareForMain();
        }else {
            doAfterAdAndConfig();
        }
        initData();
        hideLaunch(false);
    }


    /**
     * With no network, afterGetConfig is called straight away instead of getConfig. The player
     * fragment is created on both paths.
     */
    @Override
    protected void prepareForMain() {
        hasPrepareForMain = true;
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            getConfig();
        } else {
            afterGetConfig();
        }
        initDramaPlayerFragement();
    }

    /**
     * The hasInitMainFragment flag lets the one-time setup below run only on the first call; later
     * calls just retry doAfterAdAndConfig. That method does nothing until the flag is set, so the
     * flag is set before calling it.
     */
    @Override
    protected void afterGetConfig() {
        if (hasInitMainFragment){
            doAfterAdAndConfig();
            return;
        }
        hasInitMainFragment = true;
        doAfterAdAndConfig();
        FlowSmallVideoManager.getInstance().init(getApplicationContext());
        // The continue-watching view hides itself whenever its observer fires; the Boolean
        // argument is not used.
        goOnWatchView.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean needAnim) {
                goOnWatchView.setVisibility(View.GONE);
            }
        });
        // The nav bar fragment comes from the layout and swaps tab pages into main_container.
        // changeTab and checkToTop dereference mNavBar, so neither may run before this assignment.
        FragmentManager fm = getSupportFragmentManager();
        mNavBar = (NavBarFragment) fm.findFragmentById(R.id.navs);
        mNavBar.setup(fm, R.id.main_container);
        mNavBar.setNavClickListener(new NavClickListener() {
            @Override
            public void onNavClick(NavigationItemView view) {
                // Each branch sets the nav bar and status bar look for the tapped tab; the Home
                // branch leaves the status bar mode as it was. The repeat-tap checks compare
                // against lastTag before it is overwritten below, so tapping the current tab again
                // is what posts EventToTop or EventRefreshDramaFragment.
                if (TextUtils.equals(view.getTag(), HomeFragment.class.getName())) {
                    mNavBar.setLightMode();
                    if (canToTop) {
                        //判断是上次也是Home，则点击是首页 to top
                        if (TextUtils.equals(lastTag, HomeFragment.class.getName())) {
                            EventBus.getDefault().post(new EventToTop());
                        }
                    }
                } else if (TextUtils.equals(view.getTag(), DramaFragment.class.getName())) {
                    UiUtils.setStatusBarkMode(MainActivity.this,true);
                    mNavBar.setDartMode();
                    if (TextUtils.equals(lastTag, DramaFragment.class.getName())) {
                        EventBus.getDefault().post(new EventRefreshDramaFragment());
                    }
                } else if (TextUtils.equals(view.getTag(), ChartsFragment.class.getName())){
                    UiUtils.setStatusBarkMode(MainActivity.this,true);
                    mNavBar.setLightMode();
                } else {
                    UiUtils.setStatusBarkMode(MainActivity.this, false);
                    mNavBar.setLightMode();
                }
                //关闭其他页面
                EventBus.getDefault().post(new EventFinishActivity());
                // Updated only after the branches so that the repeat-tap checks above see the
                // previous tab; checkToTop then reads the new value.
                lastTag = view.getTag();
                checkToTop(false);
            }
        });
        // When the config was fetched over the network, initData ran before the nav bar existed.
        if (asksForMyTab()) {
            changeTab(3, -1, -1);
        }

    }

    /**
     * Gate for post-launch tasks. Nothing happens until afterGetConfig has set
     * hasInitMainFragment, or while ads are enabled (status 1) and AppConfig.isShowAd is set. Both
     * goMainActivity and afterGetConfig call this method, so it can run more than once; the
     * notification and teen prompts guard themselves with stored flags.
     */
    private void doAfterAdAndConfig() {
        Logger.d("doAfterAdAndConfig","准备执行 doAfterAdAndConfig");
        if (!hasInitMainFragment) {
            Logger.d("doAfterAdAndConfig","还未取到配置，不执行 doAfterAdAndConfig");
            return;
        }
        if (AppConfig.getInstance().getAdvertisingStatus() == 1 && AppConfig.isShowAd) {
            Logger.d("doAfterAdAndConfig","正在展示广告，不执行 doAfterAdAndConfig");
            return;
        }
        CsjManager.getInstance().start(getApplicationContext());
        Logger.d("doAfterAdAndConfig","开启通知 doAfterAdAndConfig");
        showOpenNotification();
        // Posted to the content view's message queue, so the TeenModeDlg is shown after the
        // current main-thread work finishes rather than during it.
        content.post(new Runnable() {
            @Override
            public void run() {
                Logger.d("doAfterAdAndConfig","青少年 doAfterAdAndConfig");
                showTeenModeDlg();
            }
        });
    }

    /**
     * Runs only when AppConfig.isUsePlayerFragment is set. Otherwise dramaPortraitFragment stays
     * null, and the play, close, back-key and activity-result paths all skip the player.
     */
    private void initDramaPlayerFragement() {
        if (!AppConfig.isUsePlayerFragment){
            return;
        }
        dramaPortraitFragment = new DramaPortraitFragment();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment is added and hidden in one transaction, so it sits in player_layer, tagged
        // with its class name, without being visible; playing a drama only has to show it.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
        fragmentTransaction.replace(R.id.player_layer, dramaPortraitFragment, DramaPortraitFragment.class.getName());
        fragmentTransaction.hide(dramaPortraitFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //兼容后台activity重新起到主页面，直接关闭重新的activity
        if (!isTaskRoot()) {
            // Returning before setContentView means this instance binds no views and registers no
            // screen receiver; onDestroy copes with this because screenReceiver stays null.
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        initView();
        registerScreenReceiver();
    }

    /**
     * Builds the login split rule on the first call: MainActivity on the left and LoginActivity on
     * the right at half width each, only on windows at least 600dp wide. Closing login never
     * closes the main screen, while closing the main screen always closes login. On that first
     * build, all rules are also replaced by those parsed from main_split_config. The add flag then
     * adds or removes the rule.
     */
    private void setSplitRule(boolean add) {
        if (splitPairRuleForLogin == null) {
            ComponentName primaryActivityName = new ComponentName(this, MainActivity.class);
            ComponentName secondaryActivityName = new ComponentName(this, LoginActivity.class);
            // Create a filter based on the activity pair.
            SplitPairFilter filter = new SplitPairFilter(primaryActivityName, secondaryActivityName, /* secondaryActivityIntentAction= */
                    null);
            // Create activity pair rule.
            Set<SplitPairFilter> filters = new HashSet<>();
            filters.add(filter);
            SplitAttributes defaultSplitAttributes = new SplitAttributes.Builder()
                    .setSplitType(SplitAttributes.SplitType.ratio(0.5f))
                    .setLayoutDirection(SplitAttributes.LayoutDirection.LEFT_TO_RIGHT)
                    .build();
            splitPairRuleForLogin = new SplitPairRule.Builder(filters)
                    .setDefaultSplitAttributes(defaultSplitAttributes)
                    .setMinWidthDp(600)
                    .setFinishPrimaryWithSecondary(SplitRule.FinishBehavior.NEVER)
                    .setFinishSecondaryWithPrimary(SplitRule.FinishBehavior.ALWAYS)
                    .setClearTop(false)
                    .build();
            RuleController ruleController = RuleController.getInstance(getApplicationContext());
            //设置默认有效分屏配置
            ruleController.setRules(RuleController.parseRules(getApplicationContext(), R.xml.main_split_config));
        }
        // Set the rule
        if (add) {
            RuleController.getInstance(getApplicationContext()).addRule(splitPairRuleForLogin);
        } else {
            RuleController.getInstance(getApplicationContext()).removeRule(splitPairRuleForLogin);
        }
    }

    /**
     * A share parked while logged out is replayed first. Install data then comes from the
     * wake-up data if present (handled once), otherwise from the OpenInstall SDK.
     */
    @Override
    protected void updateUserDetail() {
        FlowViewManager.getInstance().destroy();
        if (AppConfig.getInstance().getUnhandleShare() != null) {
            handleShareInfo(AppConfig.getInstance().getUnhandleShare());
        }
        if (!TextUtils.isEmpty(openInstallData)) {
            // openInstallData is cleared before handling, so a later call falls through to
            // getInstallKey instead of replaying the same payload.
            String data = openInstallData;
            openInstallData = "";
            // The wake-up data holds encrypted text that AppUtils.decryptData turns into a ShareBody.
            handleShareInfo(AppUtils.decryptData(data));
        } else {
            //没有OPENINSTALL_DATA的再去调用getInstall
            getInstallKey(0, getApplicationContext());
        }
        // Retries a notice that showOfflineNoticeDlg deferred earlier while an ad was pending; it
        // returns at once if no notice is pending.
        showOfflineNoticeDlg();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d("juku_video", "onDestroy");
        // Reports the process end to Umeng analytics before the rest of the teardown.
        MobclickAgent.onKillProcess(this);
        FlowViewManager.getInstance().destroy();
        // This is null when onCreate finished early for a non-root instance, so the receiver is
        // unregistered only if it was registered.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        // View references and the cached split rule are dropped, and both dialogs are passed to
        // cancleDlg.
        content = null;
        mNavBar = null;
        goOnWatchView = null;
        coverLayer = null;
        cancleDlg(offlineNoticeDlg);
        cancleDlg(teenModeDlg);
        splitPairRuleForLogin = null;
    }

    /**
     * Views are bound before super.initView, so they are non-null if the base class reads them
     * through getContentView, getCoverLayer or getGoOnWatchView.
     */
    @Override
    protected void initView() {
        content = findViewById(R.id.content);
        goOnWatchView = findViewById(R.id.go_on_watch);
        coverLayer = findViewById(R.id.cover_layer);
        ivCover = findViewById(R.id.cover_image);
        super.initView();
    }

    /**
     * Clears the translucent status and navigation flags and removes the launch cover. With
     * useAnim, the cover grows from 1x to 3x while its alpha fades from 0.5 to 0 over 500 ms, and
     * it is emptied and hidden only when the animation ends. Without useAnim this happens at once,
     * which is how goMainActivity calls it.
     */
    private void hideLaunch(boolean useAnim) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (!useAnim) {
            coverLayer.setBackground(null);
            coverLayer.removeAllViews();
            coverLayer.setVisibility(View.GONE);
            return;
        }
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(coverLayer, "scaleX", 1f, 3f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(coverLayer, "scaleY", 1f, 3f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(coverLayer, "alpha", 0.5f, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
        animatorSet.setDuration(500);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                coverLayer.setBackground(null);
                coverLayer.removeAllViews();
                coverLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    private void initData() {
        // Starts on Home. A key_tab extra of "tab_my" opens tab 3 with -1 for both animation ids,
        // here if the nav bar is built already, else once afterGetConfig builds it.
        lastTag = HomeFragment.class.getName();
        if (mNavBar != null && asksForMyTab()) {
            changeTab(3, -1, -1);
        }
        if (getIntent().hasExtra(KEY_GO_LOGIN)) {
            UserManager.getInstance().goLogin();
        }
    }

    /**
     * True only when key_tab is present and equals tab_my exactly; a missing or different value
     * keeps the Home tab.
     */
    private boolean asksForMyTab() {
        return getIntent().hasExtra("key_tab") && TextUtils.equals(getIntent().getStringExtra("key_tab"), "tab_my");
    }

    /**
     * The prompt appears at most once. The sp_open_notify flag is saved right after the dialog is
     * shown, whatever the user picks, and the prompt is skipped entirely while notifications are
     * already enabled.
     */
    private void showOpenNotification() {
        boolean popNotify = SPUtils.getBoolean("sp_open_notify", false);
        if (popNotify || NotificationsUtils.isNotificationEnabled(getApplicationContext())){
            return;
        }
        GoSettingBottomDialog dialog = GoSettingBottomDialog.newInstance("开启通知", "为了更好的向您及时推送精彩内容，我们希望您前往设置页面开启通知");
        dialog.showSingleDialog(getSupportFragmentManager());
        dialog.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean goSetting) {
                // A true result opens the push settings; false does nothing here.
                if (goSetting) {
                    NotificationsUtils.openPush(MainActivity.this);
                }
            }
        });
        SPUtils.put("sp_open_notify", true);
    }

    /**
     * A stored time of 0, the default, means the dialog was never shown; storing the current time
     * turns every later call into a no-op. The instance is kept in teenModeDlg so that
     * resizeScreen and onDestroy can reach it.
     */
    private void showTeenModeDlg() {
        //首次显示
        long showTeenModeDlgTime = SPUtils.getLong("sp_show_young_dlg_time", 0L);
        if (showTeenModeDlgTime == 0) {
            teenModeDlg = new TeenModeDlg();
            teenModeDlg.showSingleDialog(getSupportFragmentManager());
            SPUtils.put("sp_show_young_dlg_time", System.currentTimeMillis());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPlayDrama event) {
        if (dramaPortraitFragment == null) {
            return;
        }
        // The current status bar mode is saved for closeDramaPortraitFragment. FLAG_SECURE then
        // keeps the window out of screenshots and non-secure displays while the player is up.
        isDarkMode = UiUtils.isStatusBarDark;
        UiUtils.setStatusBarkMode(MainActivity.this, true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        //重复点击播放event发一样的dramaId，则不切换
        if (TextUtils.equals(dramaPortraitFragment.getDramaId(), event.getDramaId()) && dramaPortraitFragment.isHidden()) {
            showDramaPortraitFragment();
            return;
        }
        // Reached for a new drama id, or for the same id while the player is already visible. The
        // fragment gets the data in both cases, but the show step below runs only when it is
        // hidden, so a visible player just switches content.
        dramaPortraitFragment.setDramaInfo(event.getDramaId(),event.getCoverUrl(), false);
        if (dramaPortraitFragment.isHidden()){
            if (AppConfig.getInstance().isScreenFlat(this)){
                //如果是平板则不执行动画
                showDramaPortraitFragment();
            } else {
                //获取到播放参数，执行动画
                ImageLoaderHelper.loadImage(this, event.getCoverUrl(), ivCover);
                ivCover.setVisibility(View.VISIBLE);
                // The cover image plays end_in first, and the fragment is shown only in
                // onAnimationEnd, after which the cover is hidden again.
                Animation anim = AnimationUtils.loadAnimation(this, com.elrivia.juku.libcommonui.R.anim.end_in);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Logger.d("TUIRecordLayer","onAnimationEnd");
                        showDramaPortraitFragment();
                        ivCover.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                ivCover.startAnimation(anim);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinishPlayerActivity event) {
        // Hides the player only if it exists and is visible; otherwise this handler does nothing.
        if (dramaPortraitFragment != null){
            if (dramaPortraitFragment.isHidden()) {
                return;
            }
            closeDramaPortraitFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventHandleShare event) {
        handleShareInfo(event.getShareBody());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventTeenMode event) {
        // Teen mode runs in its own activity in a new task, and this activity finishes so the main
        // screen does not stay underneath it.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, TeenActivity.class);
        startActivity(intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventShowOfflineNoticeDlg event) {
        // The flag is set first, so if showOfflineNoticeDlg has to wait for an ad,
        // updateUserDetail can still show the notice later.
        shouldShowOfflineNotice = true;
        showOfflineNoticeDlg();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBackToMain event) {
        // Switches to tab 0, Home, with -1 for both animation ids.
        changeTab(0, -1, -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMainTabChange event) {
        // Only tab index 1 gets animations, dialog_slide_up to enter and fade_out to exit; every
        // other index passes -1 for both. Example: an event with index 1 calls changeTab(1,
        // dialog_slide_up, fade_out).
        int enterAnim = -1;
        int exitAnim = -1;
        if (event.getTabIndex() == 1) {
            enterAnim = com.elrivia.juku.libcommonui.R.anim.dialog_slide_up;
            exitAnim = com.elrivia.juku.libcommonui.R.anim.fade_out;
        }
        changeTab(event.getTabIndex(), enterAnim, exitAnim);
    }

    /**
     * Maps indexes 0 to 3 onto the nav bar's home, drama, charts and my pages, and records the
     * page class name in lastTag; tab 1 records HomeTheaterFragment. Any other index changes
     * neither, but checkToTop still runs. Requires mNavBar, which exists only after
     * afterGetConfig.
     */
    private void changeTab(int tabIndex, int enterAnim, int exitAnim) {
        switch (tabIndex) {
            case 0:
                mNavBar.showHome(enterAnim, exitAnim);
                lastTag = HomeFragment.class.getName();
                break;
            case 1:
                mNavBar.showDrama(enterAnim, exitAnim);
                lastTag = HomeTheaterFragment.class.getName();
                break;
            case 2:
                mNavBar.showCharts(enterAnim, exitAnim);
                lastTag = ChartsFragment.class.getName();
                break;
            case 3:
                mNavBar.showMy(enterAnim, exitAnim);
                lastTag = MyFragment.class.getName();
                break;
        }
        checkToTop(false);
    }

    /**
     * The pending flag is cleared only once the dialog has been shown or found already showing;
     * every early return leaves it set for a retry. With ads enabled (status 1), the notice waits
     * until hasShowAd is true and AppConfig.isShowAd is false; with ads off, it shows at once. The
     * dialog instance is created once and reused.
     */
    private void showOfflineNoticeDlg() {
        if (!shouldShowOfflineNotice) {
            return;
        }
        if (AppConfig.getInstance().getAdvertisingStatus() == 1) {
            //广告开启才会等广告播放完
            if (!hasShowAd) {
                return;
            }
            if (AppConfig.isShowAd) {
                return;
            }
        }
        if (offlineNoticeDlg==null) {
            offlineNoticeDlg = new OfflineNoticeDlg();
        }
        if (!offlineNoticeDlg.isShow()) {
            offlineNoticeDlg.showSingleDialog(getSupportFragmentManager());
        }
        shouldShowOfflineNotice = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventToLogin event) {
        UserManager.getInstance().goLogin();
    }

    private void showDramaPortraitFragment() {
        // Shows the player and sets AppConfig.isShowPlayerFragment; closeDramaPortraitFragment
        // undoes both.
        getSupportFragmentManager().beginTransaction().show(dramaPortraitFragment).commit();
        AppConfig.isShowPlayerFragment = true;
    }

    private void closeDramaPortraitFragment() {
        // Undoes what the play handler set up: restores the saved status bar mode, hides the
        // fragment, clears FLAG_SECURE and resets isShowPlayerFragment.
        UiUtils.setStatusBarkMode(MainActivity.this, isDarkMode);
        getSupportFragmentManager().beginTransaction().hide(dramaPortraitFragment).commit();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        AppConfig.isShowPlayerFragment = false;
    }

    /**
     * 获取OpenInstall数据,用于更新安装来源数据用
     */
    public void getInstallKey(final int index, Context mContext) {
        // Retries only while the SDK reports a retryable error and index is below 3. A call with 0
        // can chain to 1, 2 and 3, so at most four requests are made. Any other outcome, including
        // a non-retryable error, goes on to read appData.
        OpenInstall.getInstall(new AppInstallListener() {
            @Override
            public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                //解析数据
                if (error != null && error.shouldRetry()) {
                    if (index < 3) {
                        getInstallKey(index + 1, mContext);
                    }
                } else {
                    if (appData != null) {
                        String data = appData.getData();
                        if (data == null || TextUtils.isEmpty(data)) {
                            return;
                        }
                        String deCodeData = null;
                        try {
                            // The install payload is a JSON object whose data field holds the
                            // encrypted text. A malformed object is only logged, and a missing
                            // field gives an empty string from optString.
                            deCodeData = new JSONObject(data).optString("data");
                            Log.e("OpenInstall", "data = " + deCodeData);
                            handleShareInfo(AppUtils.decryptData(deCodeData));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 处理分享信息
     * @param body
     */
    private void handleShareInfo(ShareBody body) {
        // Branches on getType(): 1001 scans a QR code to log in, 1 opens a shared drama, and 2 and
        // 3 submit a share record. Types 1001 and 1 return before the database check, so only type
        // 2, type 3 and any other type are de-duplicated; other types then do nothing.
        if (body == null) {
            return;
        }
        if (body.getType() == 1001) {
            // When logged out, the body is parked in AppConfig and login is started;
            // updateUserDetail replays parked shares.
            if (!UserManager.getInstance().isLogin()) {
                AppConfig.getInstance().setUnhandleShare(body);
                UserManager.getInstance().goLogin();
            } else {
                UserNetApi.getInstance().scanQRCodeToLogin(lifecycleProvider, body.getSecret(), new RxSubscriber<QRCodeStatus>() {
                    @Override
                    public void onNext(QRCodeStatus qrCodeStatus) {
                        // The parked share is cleared on any status reply. Only CONFIRMING opens
                        // the auth screen with the secret; any other status shows the server
                        // message as a toast.
                        AppConfig.getInstance().setUnhandleShare(null);
                        if (TextUtils.equals(qrCodeStatus.getCodeStatus(), "CONFIRMING")) {
                            ARouter.getInstance()
                                    .build("/my/AuthLoginActivity")
                                    .withString("key_data", body.getSecret())
                                    .navigation();
                        } else {
                            ToastUtils.showShortToast(MainActivity.this, qrCodeStatus.getMessage());
                        }
                    }
                });
            }
            return;
        }
        if (body.getType() == 1) {
            AnalysisManager.getInstance().trackShareScan(body.getType());
            // Type 1 is neither stored nor de-duplicated; each call fetches the drama and opens it
            // at body.getEntryNum().
            CommonNetApi.getInstance().getDramaDetail(lifecycleProvider, body.getDramaId(), new RxSubscriber<DramaDetail>() {
                @Override
                public void onNext(DramaDetail dramaDetail) {
                    LaunchUtils.launchToShareDramaActivity(dramaDetail, body.getEntryNum());
                }
            });
            return;
        }
        //保存数据库防止重复提交
        if (JukuDbHelper.getInstance().hasShare(body)) {
            // A share already stored is dropped and any parked copy cleared, so a replay after
            // login cannot submit it twice.
            AppConfig.getInstance().setUnhandleShare(null);
            return;
        }
        //记录数据到数据库
        if (body.getType() == 2) {
            AnalysisManager.getInstance().trackShareScan(body.getType());
            // A type 2 body with a channel type is only stored locally, and the channel type is
            // saved to preferences; no share record is sent.
            if (!TextUtils.isEmpty(body.getChannelType())) {
                JukuDbHelper.getInstance().saveShare(body);
                SPUtils.put("channelType", body.getChannelType());
                return;
            }
            Log.e("OpenInstall", "type =2, 提交请求");
            // Only success shows the invited toast; both outcomes store the body, so this request
            // is sent at most once per share.
            CommonNetApi.getInstance().addShareRecord(lifecycleProvider, body, new RxSubscriber<Response<Void>>() {
                @Override
                public void onNext(Response<Void> voidResponse) {
                    JukuDbHelper.getInstance().saveShare(body);
                    ToastUtils.showShortToast(getApplicationContext(), R.string.you_had_been_invited_success);
                }

                @Override
                public void onError(AppException e) {
                    //接口报错，本地存一笔当前分享，防止重复上报
                    JukuDbHelper.getInstance().saveShare(body);
                }
            });
            return;
        }
        if (body.getType() == 3) {
            // Tracking is skipped while any share is parked, as during the replay from
            // updateUserDetail, so the first, logged-out pass is the one that tracks.
            if (AppConfig.getInstance().getUnhandleShare() == null) {
                AnalysisManager.getInstance().trackShareScan(body.getType());
            }
        }
        if (body.getType() == 3 && !UserManager.getInstance().isLogin()) {
            //存起来，登录后处理
            Log.e("OpenInstall", "type =3, 未登录，去登录");
            AppConfig.getInstance().setUnhandleShare(body);
            UserManager.getInstance().goLogin();
            return;
        }

        //登录后提交服务器
        if (body.getType() == 3 && UserManager.getInstance().isLogin()) {
            // trackShareRegister is sent before the request. Success and failure both store the
            // body and clear the parked share, so the next replay does not repeat the request.
            AnalysisManager.getInstance().trackShareRegister();
            Log.e("OpenInstall", "type =3, 已登录，提交请求");
            CommonNetApi.getInstance().addShareRecord(lifecycleProvider, body, new RxSubscriber<Response<Void>>() {
                @Override
                public void onNext(Response<Void> voidResponse) {
                    JukuDbHelper.getInstance().saveShare(body);
                    AppConfig.getInstance().setUnhandleShare(null);
                    ToastUtils.showShortToast(getApplicationContext(), R.string.you_had_been_invited_success);
                }

                @Override
                public void onError(AppException e) {
                    JukuDbHelper.getInstance().saveShare(body);
                    AppConfig.getInstance().setUnhandleShare(null);
                }
            });
        }
    }

    /**
     * 显示大字版dialog
     */
    private void showBigModeDlg() {
        // Shown once: the sp_show_big_mode_dlg flag is stored before the dialog opens.
        if (!SPUtils.getBoolean("sp_show_big_mode_dlg", false)) {
            SPUtils.put("sp_show_big_mode_dlg", true);
            BigModeDlg dlg = new BigModeDlg();
            dlg.showSingleDialog(getSupportFragmentManager());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fresh back press (repeat count 0) first closes the player's episode chooser, then its
        // comment dialog, then the player itself, and each of these consumes the press. Otherwise,
        // a second press within 3000 ms of the toast finishes and exits. Example: a press at 10000
        // shows the toast and stores 10000; a press at 12500 gives 2500, not above 3000, so the
        // app exits; a press at 14000 would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (dramaPortraitFragment!=null && dramaPortraitFragment.isEnable()) {
                if (dramaPortraitFragment.closeChooseEpisode(false)) {
                    return true;
                }
                if (dramaPortraitFragment.closeCommentDlg(false)) {
                    return true;
                }
                if (!dramaPortraitFragment.isHidden()) {
                    closeDramaPortraitFragment();
                    return true;
                }
            }
            if (System.currentTimeMillis() - lastKeyBackTime > 3000) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.slide_again_to_quit);
                lastKeyBackTime = System.currentTimeMillis();
                return false;
            } else {
                finish();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void checkToTop(boolean useAnim) {
        //不是首页，则无需展示to top
        if (!TextUtils.equals(lastTag, HomeFragment.class.getName())) {
            return;
        }
        mNavBar.setHomeToTop(canToTop, useAnim);
    }

    @Override
    protected void resizeScreen(boolean createMode) {
        super.resizeScreen(createMode);
        // A showing TeenModeDlg is dismissed and shown again as a fresh instance after the resize;
        // a closed or never-created one is left as it is.
        if (teenModeDlg != null && teenModeDlg.isShow()) {
            teenModeDlg.dismiss();
            teenModeDlg = new TeenModeDlg();
            teenModeDlg.showSingleDialog(getSupportFragmentManager());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the player fragment only when it exists and reports isEnable.
        if (dramaPortraitFragment != null && dramaPortraitFragment.isEnable()) {
            dramaPortraitFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void registerScreenReceiver() {
        // Listens for screen on, screen off and the user passing the lock screen
        // (ACTION_USER_PRESENT); the receiver is unregistered in onDestroy.
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenReceiver = new ScreenReceiver();
        registerReceiver(screenReceiver, screenFilter);

    }

    /**
     * These three accessors hand the views bound in initView to the base class; they return null
     * once onDestroy has run.
     */
    @Override
    protected View getContentView() {
        return content;
    }

    @Override
    protected FrameLayout getCoverLayer() {
        return coverLayer;
    }

    @Override
    protected GoOnWatchView getGoOnWatchView() {
        return goOnWatchView;
    }

    @Override
    public String getPageUrl() {
        return "安卓-主页";
    }
}
