/*
 * Drives the launch screen. When the network is up it fetches remote config, asks once for
 * protocol consent, then initializes ads and routes to the teen, full or simple main screen.
 * Consent lives in two SPUtils flags, one for "asked" and one for "agreed", so later launches skip
 * the dialog and reuse the stored answer. The ad callbacks, the pause flag and the static
 * AppConfig.isShowAd together gate toMainActivity, so navigation waits until the opening ad closes
 * or fails. OpenInstall wake-up data is read on create, on new intents and after consent.
 */
package com.elrivia.juku.android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.elrivia.juku.android.JukuApplication;
import com.elrivia.juku.android.ui.fragments.ProtocolFragmentDlg;
import com.elrivia.juku.android.ui.fragments.TipFragmentDlg;
import com.elrivia.juku.android.ui.teen.TeenActivity;
import com.elrivia.juku.libcommonfunc.events.EventToLogin;
import com.elrivia.juku.libcommonfunc.interfaces.IInitCallback;
import com.elrivia.juku.libcommonfunc.interfaces.ad.IAdCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.modulead.AdManager;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the real main-screen navigation, the layer the opening ad is drawn into, and
 * the work done while the ad is visible.
 */
public abstract class BaseLaunchActivity extends BaseMainActivity {

    /**
     * Filled by the wake-up callback and left empty until a wake-up reports values.
     */
    protected String openInstallData = "";
    protected String openInstallChannel = "";
    /**
     * Only set here, by the EventToLogin handler.
     */
    protected boolean isGoLogin = false;

    private ProtocolFragmentDlg protocolFragmentDlg;

    private static final  String SP_HAS_ASK_PROTOCOL = "sp_has_ask_protocol";
    /**
     * True when the activity paused while an ad was on screen, which moves navigation from onClose
     * to onResume.
     */
    private boolean isOnPauseAd = false;

    /**
     * Becomes true once the opening ad has closed or failed.
     */
    protected boolean hasShowAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Screen size is stored before super.onCreate, so it is already in AppConfig while the
        // base class's creation code runs.
        AppConfig.getInstance().setScreenInfo(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
        super.onCreate(savedInstanceState);
        // If the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes at once and
        // skips wake-up handling.
        if (!((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
        } else {
            finish();
            return;
        }
        // 获取更新数据
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    /**
     * Starts the consent and navigation flow. Without a network connection the config request is
     * never sent.
     */
    protected void initView() {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            getConfigForInit();
        } else {
            goOnWithoutConfig();
        }

    }

    /**
     * Example: on a first launch offline, the asked flag is false, so goMainActivity runs with no
     * dialog. Once asked, the stored agreement picks the agree or disagree path.
     */
    private void goOnWithoutConfig() {
        boolean hasAskProtocol = SPUtils.getBoolean(SP_HAS_ASK_PROTOCOL, false);
        if (hasAskProtocol) {
            goMainWithoutConfig();
        } else {
            goMainActivity();
        }
    }

    private void goMainWithoutConfig() {
        boolean hasAgree = SPUtils.getBoolean("sp_has_agree_protocol", false);
        if(hasAgree){
            doAfterAgree();
        }else {
            doAfterDisAgree();
        }
    }

    /**
     * The protocol prompt runs only after the config list has been stored. A failed request goes
     * on as a start without network does.
     */
    private void getConfigForInit() {
        ConfigNetApi.getInstance().getConfig(lifecycleProvider, new RxSubscriber<List<ConfigInfo>>() {
            @Override
            public void onNext(List<ConfigInfo> configInfos) {
                AppConfig.getInstance().setConfigInfos(configInfos);
                showProtocol();
            }

            @Override
            public void onError(AppException e) {
                super.onError(e);
                goOnWithoutConfig();
            }
        });
    }

    private void showAd() {

        AdManager.getInstance().showOpenAd(lifecycleProvider, getCoverLayer(), new IAdCallback() {
            @Override
            public void onShow(View view) {
                // Removing message 1005 cancels the load timeout. Setting isShowAd makes
                // toMainActivity return early while the ad is up, and prepareForMain lets the
                // subclass work meanwhile.
                safeHandler.removeMessages(1005);
                AppConfig.isShowAd = true;
                prepareForMain();
            }

            @Override
            public void onClick(View view) {
                AppConfig.isShowAd = false;
            }

            @Override
            public void onClose(View view, String event) {
                hasShowAd = true;
                AppConfig.isShowAd = false;
                // While paused, navigation is deferred to onResume.
                if(!isOnPauseAd){
                    toMainActivity();
                }

            }

            @Override
            public void onLoad(View view) {
                // ad request timeout
                Message msg = safeHandler.obtainMessage();
                // Message 1005 is posted 15000 ms out. onShow and onError remove it, so it reaches
                // safeHandler only if neither arrives within 15 seconds.
                msg.what = 1005;
                safeHandler.sendMessageDelayed(msg, 15000L);
            }

            @Override
            public void onError(String msg) {
                // On error the timeout is dropped and the flag is cleared before navigating, so
                // the isShowAd guard in toMainActivity passes.
                safeHandler.removeMessages(1005);
                hasShowAd = true;
                AppConfig.isShowAd = false;
                toMainActivity();
            }

        });

    }


    private void showProtocol() {

        boolean hasAskProtocol = SPUtils.getBoolean(SP_HAS_ASK_PROTOCOL, false);
        // The asked flag is written before the dialog shows. If the app dies with the dialog open,
        // the next launch sees "asked" with agreement false and goes to the simple main screen.
        if (!hasAskProtocol) {
            SPUtils.put(SP_HAS_ASK_PROTOCOL, true);
            // One dialog instance is reused across calls.
            if(protocolFragmentDlg == null){
                protocolFragmentDlg = new ProtocolFragmentDlg();
            }
            protocolFragmentDlg.showSingleDialog(getSupportFragmentManager());
            protocolFragmentDlg.setObserver(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if (aBoolean) {
                        SPUtils.put("sp_has_agree_protocol", true);
                        doAfterAgree();
                    } else {
                        // A first refusal gets a second prompt instead of ending the flow.
                        showTipDlg();
                    }
                }
            });
        } else {
            boolean hasAgree = SPUtils.getBoolean("sp_has_agree_protocol", false);
            if(hasAgree){
                doAfterAgree();
            }else {
                doAfterDisAgree();
            }
        }
    }


    /**
     * A refusal here leaves the agreement flag false, so every later launch takes the simple main
     * screen.
     */
    private void showTipDlg() {
        TipFragmentDlg tipFragmentDlg = new TipFragmentDlg();
        tipFragmentDlg.showSingleDialog(getSupportFragmentManager());
        tipFragmentDlg.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    SPUtils.put("sp_has_agree_protocol", true);
                    doAfterAgree();
                } else {
                    doAfterDisAgree();
                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 获取更新数据
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            Logger.e("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            openInstallChannel = appData.getChannel();
            Logger.e("OpenInstall", "openInstallChannel = " + openInstallChannel);
            String data = appData.getData();
            // Empty data is only logged, and openInstallData keeps its earlier value.
            if (TextUtils.isEmpty(appData.getData())) {
                Logger.d("OpenInstall", "openInstallData = " + appData.getData());
            } else {
                data = appData.getData();
                //data数据
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Example: the payload {"data":"abc"} sets openInstallData to "abc". A missing
                    // key yields an empty string, and malformed JSON leaves the field unchanged.
                    openInstallData = jsonObject.optString("data");
                    Logger.e("OpenInstall", "data = " + openInstallData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Application setup after consent runs before the ad SDK starts.
     */
    private void doAfterAgree() {
        doAfterAgreeWithoutNet();
        initAd();
    }

    private void initAd() {
        AdManager.getInstance().init(new IInitCallback() {
            @Override
            public void onSuccess() {
                // Only an advertising status of 1 shows the opening ad; any other value navigates
                // directly.
                if (AppConfig.getInstance().getAdvertisingStatus() == 1) {
                    showAd();
                } else {
                    toMainActivity();
                }
            }

            @Override
            public void onFail(String msg) {
                // Navigation is attempted first, then the failure message is toasted.
                toMainActivity();
                ToastUtils.showShortToast(getApplicationContext(), msg);
            }
        });
    }

    private void doAfterAgreeWithoutNet() {
        JukuApplication.getInstance().initAfterAgreeUserProtocol();
        // Wake-up data is read again once the post-consent application setup has run.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }

    private void doAfterDisAgree() {
        toSimpleMainActivity();
    }

    protected abstract void goMainActivity();

    /**
     * The new screen starts in its own task flag, and finish removes the launch screen.
     */
    private void toTeenActivity() {
        Intent mainIntent = new Intent();
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.setClass(BaseLaunchActivity.this, TeenActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void toMainActivity() {
        // Navigation is skipped while an ad is showing with ads enabled; onClose, onError or
        // onResume call this method again later.
        if (AppConfig.getInstance().getAdvertisingStatus() == 1 && AppConfig.isShowAd) {
            return;
        }
        // Calls made before AdManager reports initialized do nothing.
        if(!AdManager.isIsInit()){
            return;
        }
        if (AppConfig.getInstance().isOnTeenMode()) {
            toTeenActivity();
        } else {
            goMainActivity();
        }
    }


    private void toSimpleMainActivity() {
        Intent mainIntent = new Intent();
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.setClass(BaseLaunchActivity.this, SimpleMainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes the navigation that onClose skipped during the pause, then clears the flag.
        if(isOnPauseAd){
            toMainActivity();
            isOnPauseAd = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set only if an ad was showing at pause time.
        if(AppConfig.isShowAd){
            isOnPauseAd = true;
        }
    }

    /**
     * EventBus delivers this event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventToLogin eventToLogin) {
        isGoLogin = true;
    }

    protected abstract void prepareForMain();
    protected abstract FrameLayout getCoverLayer();

    protected abstract View getContentView();

    /**
     * Dismisses the dialog only when it exists and is showing, so null or hidden dialogs are
     * ignored.
     */
    protected void cancleDlg(BaseViewBingDialogFragment dlg) {
        if (dlg != null && dlg.isShow()) {
            dlg.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the adapter field, destroying the ad manager and dismissing the protocol dialog
        // release what this screen set up.
        wakeUpAdapter = null;
        AdManager.getInstance().destroy();
        cancleDlg(protocolFragmentDlg);
    }
}
