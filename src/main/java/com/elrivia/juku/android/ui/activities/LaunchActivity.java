/*
 * Runs the launch screen, which uses the saved consent flags and the network state to choose the
 * next screen and when to open it. On start it reads the wake-up parameters. It then either
 * continues from the stored consent, or on a first launch fetches the remote config and shows the
 * protocol dialog. After agreement it initialises the ad module, requests the newest version and
 * may show the opening ad. The flags isShowAd, hasShowAd, hasGetVersion and isOnPauseAd are shared
 * by the ad callbacks, the version callbacks and onResume, so the upgrade step runs only after
 * both the ad and the version reply have finished. Refusing leads to the simple main screen.
 */
package com.elrivia.juku.android.ui.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.JukuApplication;
import com.elrivia.juku.android.databinding.ActivityLaunchBinding;
import com.elrivia.juku.android.ui.fragments.IProtocalCallback;
import com.elrivia.juku.android.ui.fragments.ProtocolFragmentDlg;
import com.elrivia.juku.android.ui.fragments.TipFragmentDlg;
import com.elrivia.juku.android.ui.teen.TeenActivity;
import com.elrivia.juku.libcommonfunc.events.EventToLogin;
import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.BuildConfigManager;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.modulead.AdManager;
import com.elrivia.juku.modulemy.fragments.UpgradeDlg;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 * 1、显示开屏广告
 * 2、查询是否有新版本
 */
public class LaunchActivity extends BaseFullScreenViewBindingActivity<ActivityLaunchBinding> {

    /**
     * Key for the flag that records that the protocol dialog was offered. showProtocol sets it
     * before the user answers, so a later launch skips the dialog even if the app was closed while
     * the dialog was open.
     */
    private static final String SP_HAS_ASK_PROTOCAL = "sp_has_ask_protocol";
    private static final int REQUEST_CODE = 1001;

    private ProtocolFragmentDlg protocolFragmentDlg;

    /**
     * Both start as empty strings. goMainActivity adds the wake-up extras only when this data is
     * non-empty.
     */
    private String openInstallData = "";
    private String openInstallChannel = "";
    /**
     * Set only by the EventToLogin subscriber, and passed on to MainActivity as key_go_login.
     */
    private boolean isGoLogin = false;
    /**
     * Becomes true only if the activity pauses while an ad is visible. onResume then calls
     * showUpgrade, and the ad's onClose no longer calls it.
     */
    private boolean isOnPauseAd = false;

    private boolean isClickAd = false;
    private boolean isShowAd = false;
    private boolean hasShowAd = false;//广告是否显示过，可能是显示或者加载失败
    /**
     * Set by both the success and the error path of the version request. showUpgrade waits for it,
     * so a failed request still lets the flow go on.
     */
    private boolean hasGetVersion = false;
    private UpgradeDlg upgradeDlg;
    /**
     * Holds the downloaded package between opening the unknown-sources settings screen and
     * onActivityResult, which installs it.
     */
    private File apkFile;

    @Override
    protected ActivityLaunchBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityLaunchBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 去掉窗口切换动画
         */
        overridePendingTransition(0, 0);
        //若是已有任务被带到前台，则直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        /**
         * 使用getWakeUp之前，请确保已经调用了 OpenInstall.init(this) 方法
         */
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    @Override
    protected void initView() {
        // SPUtils is initialised with the "juku_sp" store before any flag is read below.
        SPUtils.init(this, "juku_sp");
        boolean hasAskProtocal = SPUtils.getBoolean(SP_HAS_ASK_PROTOCAL, false);
        // With no network, a first launch, where the protocol was never asked, goes straight to
        // MainActivity with no consent and no config. Later launches follow the stored consent.
        if (!NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
            if (hasAskProtocal) {
                goMainWithoutConfig();
            } else {
                goMainActivity();
            }
            return;
        }
        // When online, returning users also skip the config request. Only a first launch fetches
        // config before the protocol dialog.
        if (hasAskProtocal) {
            goMainWithoutConfig();
        } else {
            getConfig();
        }
    }

    /**
     * 没有获取最新配置之前进入的主页面
     */
    private void goMainWithoutConfig() {
        // If agreement was stored on an earlier launch, consent-dependent setup and the ad module
        // start, and the next screen opens whether init succeeds or fails. Without agreement the
        // simple main screen opens. This path never shows the ad or checks for an upgrade.
        if (SPUtils.getBoolean("sp_has_agree_protocol", false)) {
            doAfterAgreeWithoutNet();
            AdManager.getInstance().init(new IInitCallback() {
                @Override
                public void onSuccess() {
                    // toMainActivity returns without navigating unless AdManager reports that it
                    // is initialised.
                    toMainActivity();
                }

                @Override
                public void onFail(String msg) {
                    toMainActivity();
                    ToastUtils.showShortToast(getApplicationContext(), msg);
                }
            });
        } else {
            doAfterDisAgree();
        }
    }

    /**
     * 请求配置；失败时与无网络的首次启动一样进入主页面
     */
    private void getConfig() {
        ConfigNetApi.getInstance().getConfig(lifecycleProvider, new RxSubscriber<List<ConfigInfo>>() {
            @Override
            public void onNext(List<ConfigInfo> configInfos) {
                // Config is stored in AppConfig before the protocol step, so the later steps can
                // read it from there.
                AppConfig.getInstance().setConfigInfos(configInfos);
                showProtocol();
            }

            @Override
            public void onError(AppException e) {
                super.onError(e);
                goMainActivity();
            }
        });
    }

    private void showAd() {
        // The ad renders into flOpenad. Its callbacks update the shared flags instead of
        // navigating. Both close and error set hasShowAd, which opens the first gate of
        // showUpgrade.
        AdManager.getInstance().showOpenAd(this, viewBinding.flOpenad, new IAdCallback() {
            @Override
            public void onLoad(View view) {

            }

            @Override
            public void onShow(View view) {
                isShowAd = true;
            }

            @Override
            public void onClick(View adView) {
                // A click clears isShowAd. So if the click leaves the app, onPause does not set
                // isOnPauseAd, and toMainActivity is no longer held back by the ad.
                isShowAd = false;
                isClickAd = true;
                ViewClickHookAop.trackViewOnClick(adView);
            }

            @Override
            public void onClose(View view) {
                hasShowAd = true;
                isShowAd = false;
                //插屏和开屏广告，在onClose里面启动主界面
                if (!isOnPauseAd) {
                    showUpgrade();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed ad counts as shown, so the upgrade gate opens as it does after a close.
                hasShowAd = true;
                isShowAd = false;
                showUpgrade();
            }
        });
    }

    /**
     * 开屏广告开关打开&&已经显示过广告&&有新版本可升级，则展示升级对话框
     * 有可能用户同意授权，看完广告界面等待才初始化
     */
    private void showUpgrade() {
        // 开屏广告打开情况下，没有显示过广告，不显示升级对话框，显示过开屏广告后，再显示对话框
        if (BuildConfigManager.getInstance().isShowOpenAd() &&
                !hasShowAd) {
            return;
        }
        // There are two gates. With the opening ad enabled, the ad must have closed or failed; the
        // version reply must also have arrived. For example, if the ad closes first, this returns
        // here; the later version reply calls again and passes both gates.
        if (!hasGetVersion) {
            return;
        }

        // Version info is stored only when a newer version was found. If it is null, the flow goes
        // straight on to the next screen.
        if (AppConfig.getInstance().getVersionInfo() != null) {
            // The dialog is built once and kept, so onActivityResult can show it again.
            if (upgradeDlg == null) {
                upgradeDlg = UpgradeDlg.newInstance(AppConfig.getInstance().getVersionInfo(), new Observer<File>() {
                    @Override
                    public void onChanged(File file) {
                        // The observer receives the downloaded file; a null or missing file
                        // continues to the next screen. On Android O and later the file is kept
                        // and the unknown-sources settings screen is opened; older versions open
                        // the package directly.
                        if (file != null && file.exists()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                apkFile = file;
                                startInstallPermissionSettingActivity();
                            } else {
                                AppUtils.openIfAPK(LaunchActivity.this, file);
                            }
                        } else {
                            toMainActivity();
                        }
                    }
                });
            }
            upgradeDlg.showSingleDialog(getSupportFragmentManager());
        } else {
            toMainActivity();
        }
    }

    private void showProtocol() {
        // The dialog is offered only on the first pass. Later passes follow the stored agreement.
        if (!SPUtils.getBoolean(SP_HAS_ASK_PROTOCAL, false)) {
            SPUtils.put(SP_HAS_ASK_PROTOCAL, true);
            if (protocolFragmentDlg == null) {
                protocolFragmentDlg = new ProtocolFragmentDlg();
            }
            // The dialog is shown, dismissed at once, and shown again from a Runnable posted to
            // the root view. That final show runs after the current message has been handled.
            protocolFragmentDlg.showSingleDialog(this, true);
            protocolFragmentDlg.dismiss();
            viewBinding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    protocolFragmentDlg.showSingleDialog(LaunchActivity.this, true);
                }
            });
            // Agreeing stores the flag and starts the full flow. Refusing opens a second tip
            // dialog.
            protocolFragmentDlg.setCallback(new IProtocalCallback() {
                @Override
                public void agree() {
                    SPUtils.put("sp_has_agree_protocol", true);
                    doAfterAgree();
                }

                @Override
                public void refuse() {
                    showTipDlg();
                }
            });
        } else if (!SPUtils.getBoolean("sp_has_agree_protocol", false)) {
            // Reached when the dialog was offered before but no agreement was stored, for example
            // when the app was closed with the dialog open.
            doAfterDisAgree();
        } else {
            doAfterAgree();
        }
    }

    private void showTipDlg() {
        // Agreeing here is handled the same way as in the protocol dialog. Refusing here opens the
        // simple main screen.
        TipFragmentDlg tipFragmentDlg = new TipFragmentDlg();
        tipFragmentDlg.showSingleDialog(this, true);
        tipFragmentDlg.setCallback(new IProtocalCallback() {
            @Override
            public void agree() {
                SPUtils.put("sp_has_agree_protocol", true);
                doAfterAgree();
            }

            @Override
            public void refuse() {
                doAfterDisAgree();
            }
        });
    }


    /**
     * Receives the wake-up parameters from onCreate, onNewIntent and doAfterAgreeWithoutNet. The
     * reference is set to null in onDestroy.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {

        @Override
        public void onWakeUp(AppData appData) {
            //此方法为被拉起时获取动态参数，在Activity中的生命周期中，获取参数步骤如下
            //onCreate()中调用OpenInstall.getWakeUp()方法，getWakeUp方法会判断是否是被动拉起
            //onNewIntent，App已经打开则会触发onNewIntent，此时有动态参数
            Logger.e("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            openInstallChannel = appData.getChannel();
            Logger.e("OpenInstall", "openInstallChannel = " + openInstallChannel);
            // Empty data is only logged. Otherwise the payload is parsed as JSON and its "data"
            // field is kept. optString gives "" when the field is absent, so no extras are sent.
            // Data that is not JSON leaves openInstallData unchanged.
            if (TextUtils.isEmpty(appData.getData())) {
                Logger.d("OpenInstall", "openInstallData = " + appData.getData());
            } else {
                String wakeupData = appData.getData();
                try {
                    JSONObject jsonObject = new JSONObject(wakeupData);
                    openInstallData = jsonObject.optString("data");
                    Logger.e("OpenInstall", "data = " + openInstallData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        /**
         * 使用getWakeUp之前，请确保已经调用了 OpenInstall.init(this) 方法
         */
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    /**
     * The version request and the ad init run in parallel. Each of them ends by calling
     * showUpgrade, which goes on only once both gates are open. With the opening ad off, only the
     * version gate applies.
     */
    private void doAfterAgree() {
        doAfterAgreeWithoutNet();
        checkUpgrade();
        AdManager.getInstance().init(new IInitCallback() {
            @Override
            public void onSuccess() {
                if (BuildConfigManager.getInstance().isShowOpenAd()) {
                    showAd();
                } else {
                    showUpgrade();
                }
            }

            @Override
            public void onFail(String msg) {
                showUpgrade();
                ToastUtils.showShortToast(getApplicationContext(), msg);
            }
        });
    }

    private void doAfterAgreeWithoutNet() {
        // The wake-up query runs again here, after the consent-dependent app setup.
        JukuApplication.getInstance().initAfterAgreeUserProtocol();
        /**
         * 使用getWakeUp之前，请确保已经调用了 OpenInstall.init(this) 方法
         */
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    private void doAfterDisAgree() {
        toSimpleMainActivity();
    }

    private void checkUpgrade() {
        // The literal "2.0.3" is sent as the current version and is also the threshold. Only a
        // reply whose code compares greater is stored, so an equal or older version offers no
        // upgrade.
        CommonNetApi.getInstance().getNewVersion(lifecycleProvider, "2.0.3", new RxSubscriber<VersionInfo>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hasGetVersion = true;
                showUpgrade();
            }

            @Override
            public void onNext(VersionInfo versionInfo) {
                hasGetVersion = true;
                if (versionInfo != null) {
                    // This compares the dot-separated parts as numbers, e.g. "2.0.10" is after
                    // "2.0.3" and is stored.
                    if (AppUtils.compareVersionNames(versionInfo.getCode(), "2.0.3") > 0) {
                        AppConfig.getInstance().setVersionInfo(versionInfo);
                    }
                }
                showUpgrade();
            }
        });
    }

    private void toTeenActivity() {
        Intent intent = new Intent();
        // The teen screen starts with NEW_TASK, and the launch screen finishes.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(LaunchActivity.this, TeenActivity.class);
        startActivity(intent);
        finish();
    }

    private void toMainActivity() {
        // While the opening ad is on screen, navigation is held back. The ad's close and error
        // paths lead back here through showUpgrade.
        if (BuildConfigManager.getInstance().isShowOpenAd() &&
                isShowAd) {
            return;
        }
        // This returns without navigating if the ad module is not initialised, so a call that
        // comes before init does nothing.
        if (!AdManager.isIsInit()) {
            return;
        }
        // Teen mode sends the user to TeenActivity instead of the main screen.
        if (AppConfig.getInstance().isOnTeenMode()) {
            toTeenActivity();
            return;
        }
        goMainActivity();
    }

    /**
     * Also called directly on a first offline launch and when the config request fails. Those
     * paths skip the ad, teen-mode and init checks in toMainActivity.
     */
    private void goMainActivity() {
        Intent intent = new Intent();
        intent.setClass(LaunchActivity.this, MainActivity.class);
        // The channel is sent only together with non-empty data.
        if (!TextUtils.isEmpty(openInstallData)) {
            intent.putExtra("key_openinstall_data", openInstallData);
            intent.putExtra("key_openinstall_channel", openInstallChannel);
        }
        if (isGoLogin) {
            /**
             * 如果登陆页面有关闭，底下的启动页也需要关闭，加此标记，避免出现bug
             */
            intent.putExtra("key_go_login", true);
        }
        startActivity(intent);
        /**
         * 去掉窗口切换动画
         */
        overridePendingTransition(0, R.anim.fade_out);
        finish();
    }

    private void toSimpleMainActivity() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(LaunchActivity.this, SimpleMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        /**
         * isOnPauseAd：广告是否唤起过。
         * 广告唤起后又回到App，显示升级对话框
         */
        if (isOnPauseAd) {
            showUpgrade();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * isShowAd：广告在显示中,广告关闭的时候isShowAd=false
         */
        if (isShowAd) {
            isOnPauseAd = true;
        }
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventToLogin event) {
        // This only sets the flag, which goMainActivity reads when it builds the intent.
        isGoLogin = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
    }

    @Override
    public String getPageUrl() {
        return "安卓-启动页";
    }

    private void startInstallPermissionSettingActivity() {
        // The result comes back in onActivityResult under REQUEST_CODE.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If permission was granted, the kept file is installed, or a failure toast is shown
            // when the file is missing. If it was refused, a toast is shown and the upgrade dialog
            // is shown again.
            if (getPackageManager().canRequestPackageInstalls()) {
                if (apkFile != null && apkFile.exists()) {
                    AppUtils.openIfAPK(LaunchActivity.this, apkFile);
                } else {
                    ToastUtils.showShortToast(this, com.elrivia.juku.modulemy.R.string.my_read_install_file_fail);
                }
            } else {
                ToastUtils.showLongToast(this, com.elrivia.juku.modulemy.R.string.my_install_unknown_source_is_not_turned_on);
                if (upgradeDlg != null) {
                    upgradeDlg.showSingleDialog(getSupportFragmentManager());
                }
            }
        }
    }
}
