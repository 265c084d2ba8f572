/*
 * Settings screen that wires each row to its action: clearing the local cache after a
 * confirmation, routing to phone binding, teen mode or the account page, checking for an upgrade
 * against stored version info, and logging out after a confirmation. A switch stores the
 * background small-window video preference under one key and keeps it tied to the overlay
 * permission. Request code 100 links that permission request to onActivityResult. Login state is
 * re-read in onResume and updateUserDetail, which both call initData, and several event-bus events
 * close the screen.
 */
package com.elrivia.juku.modulemy.activities.setting;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.events.EventFinishActivity;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.CacheDataManager;
import com.elrivia.juku.libcommonfunc.utils.PermissionUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.dialogs.CommonDialog;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.MySettingActivityBinding;
import com.elrivia.juku.modulemy.events.EventTeenMode;
import com.elrivia.juku.modulemy.fragments.UpgradeDlg;
import com.elrivia.juku.modulemy.net.UserNetApi;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/MySettingActivity")
public class MySettingActivity extends BaseFullScreenViewBindingActivity<MySettingActivityBinding> {
    @Override
    protected MySettingActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return MySettingActivityBinding.inflate(inflater);
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected void initView() {
        setForceHalfScreen(true);
        // The size is computed once on open and recomputed only after a cache clear completes, in
        // the callback below.
        viewBinding.tvCacheSize.setText(CacheDataManager.getTotalCacheSize(this.getApplicationContext()));
        viewBinding.cleanCache.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog commonDialog = CommonDialog.newInstance("提示", "是否清空当前本地缓存", true);
                commonDialog.setConfirmLister(new CommonDialog.ConfirmLister() {
                    @Override
                    public void confirm() {
                        // The clear reports back through the Consumer. Its Integer argument is
                        // ignored; the callback only shows a toast and re-reads the size, so the
                        // label reflects what is left after clearing.
                        CacheDataManager.clearAllCache(MySettingActivity.this.getApplicationContext(), new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                ToastUtils.showShortToast(MySettingActivity.this.getApplicationContext(), "缓存清理完成");
                                viewBinding.tvCacheSize.setText(CacheDataManager.getTotalCacheSize(MySettingActivity.this.getApplicationContext()));
                            }
                        });
                    }
                });
                commonDialog.showSingleDialog(getSupportFragmentManager());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        //绑定手机号
        viewBinding.bindPhoneNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/MyBindPhoneNumActivity").navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // The label is the localized prefix, a colon and the running version name, e.g.
        // prefix:2.4.0; checkUpgrade may later replace it with the new-version notice.
        viewBinding.tvCurrentVersion.setText(getString(R.string.my_current_version)+":"+AppConfig.getInstance().getCurVersionName());
        viewBinding.currentVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查升级
                checkUpgrade();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        //登出
        viewBinding.logOut.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                //弹框提示是否要退出
                CommonDialog commonDialog = CommonDialog.newInstance("确定退出登录?");
                commonDialog.setConfirmLister(new CommonDialog.ConfirmLister() {
                    @Override
                    public void confirm() {
                        logout();
                    }
                });
                commonDialog.showSingleDialog(getSupportFragmentManager());
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        //青少年模式
        viewBinding.youngMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/teen/OpenTeenModeActivity").navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // The switch is on only when the stored preference is true and overlay permission is
        // currently granted. For example, a true preference with the permission revoked in system
        // settings shows the switch off. The value is set before the listener is attached, so this
        // initial setChecked does not trigger the listener.
        viewBinding.swSmallVideo.setChecked(SPUtils.getBoolean("sp_open_small_video_when_app_in_background", false) && PermissionUtils.checkFloatPermission(getApplicationContext()));
        viewBinding.swSmallVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is stored before the permission check, so enabling without permission
                // keeps true saved until the user cancels the dialog or returns from settings
                // without granting it.
                SPUtils.put("sp_open_small_video_when_app_in_background", isChecked);
                if(isChecked && !PermissionUtils.checkFloatPermission(getApplicationContext())){
                    CommonDialog commonDialog = CommonDialog.newInstance(
                            "权限设置",
                            "后台小窗播放功能需要在应用管理中开启悬浮窗权限",
                            com.elrivia.juku.libcommonui.R.string.go_enable_now,
                            com.elrivia.juku.libcommonui.R.string.not_enabled_yet
                    );
                    commonDialog.showSingleDialog(getSupportFragmentManager());
                    commonDialog.setConfirmLister(new CommonDialog.ConfirmLister() {
                        @Override
                        public void confirm() {
                            // Request code 100 must match the check in onActivityResult, which
                            // re-syncs the switch when the user comes back from the overlay
                            // settings page.
                            PermissionUtils.requestSettingCanDrawOverlays(MySettingActivity.this, 100);
                        }
                    });
                    commonDialog.setCancelLister(new CommonDialog.CancelLister() {
                        @Override
                        public void cancle() {
                            // Declining rolls back both the stored value and the switch.
                            // setChecked(false) fires this listener again with isChecked false,
                            // which writes false once more and skips the dialog because the
                            // condition requires isChecked.
                            SPUtils.put("sp_open_small_video_when_app_in_background", false);
                            viewBinding.swSmallVideo.setChecked(false);
                        }
                    });
                }
                ViewClickHookAop.trackViewOnClick(buttonView);
            }
        });
    }

    /**
     * No request is made here; the decision uses whatever version info AppConfig currently holds.
     */
    private void checkUpgrade() {
        VersionInfo versionInfo = AppConfig.getInstance().getVersionInfo();
        // The upgrade dialog is offered only when version info is present and its code compares
        // greater than the current version name, component by component as numbers. Otherwise the
        // app is reported as up to date.
        if (null != versionInfo && AppUtils.compareVersionNames(versionInfo.getCode(), AppConfig.getInstance().getCurVersionName()) > 0) {//需要更新
            // Besides opening the dialog, this rewrites the version label in red with the newer
            // code, and the label keeps that text for the rest of this screen's life.
            viewBinding.tvCurrentVersion.setText("当前有新版本" + versionInfo.getCode() + "!");
            viewBinding.tvCurrentVersion.setTextColor(Color.RED);
            UpgradeDlg.newInstance(versionInfo, null).showSingleDialog(getSupportFragmentManager());
        } else {//不需要更新
            ToastUtils.showShortToast(this, "已经是最新版本");
        }
    }

    /**
     * Refreshing on every resume picks up login changes made on other screens, for instance after
     * the account row sends the user to log in and they come back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // The logout row is visible only while logged in.
        if (UserManager.getInstance().isLogin()) {
            viewBinding.logOut.setVisibility(View.VISIBLE);
        } else {
            viewBinding.logOut.setVisibility(View.GONE);
        }
        // The listener is reattached on every refresh but reads isLogin at tap time. A logged-out
        // user is sent to login; a logged-in user goes to the account screen.
        viewBinding.account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已登录
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                } else {
                    ARouter.getInstance().build("/my/MyAccountActivity").navigation();
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void showLoading() {
        viewBinding.pb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.pb.setVisibility(View.GONE);
    }

    private void logout() {
        // On success the returned UserDetail replaces the stored one. finish() waits for the
        // toast's onCancle callback, so the screen stays open until that callback runs.
        UserNetApi.getInstance().logout(lifecycleProvider, new RxSubscriber<UserDetail>(this) {
            @Override
            public void onNext(UserDetail userDetail) {

                UserManager.getInstance().setUserDetail(userDetail);
                ToastUtils.showShortToast(MySettingActivity.this.getApplicationContext(), "退出成功！", new IToastCallback() {
                    @Override
                    public void onCancle() {
                        finish();
                    }
                });
            }
        });
    }

    private void visitorLogin() {
        UserNetApi.getInstance().visitorLogin(lifecycleProvider, new RxSubscriber<VisitorLoginInfo>() {
            @Override
            public void onError(AppException be) {
                MySettingActivity.this.hideLoading();
                super.onError(be);
            }

            @Override
            public void onNext(VisitorLoginInfo info) {
                MySettingActivity.this.hideLoading();
                UserManager.getInstance().setVisitorInfo(info);
                ToastUtils.showShortToast(MySettingActivity.this.getApplicationContext(), "退出成功！", new IToastCallback() {
                    @Override
                    public void onCancle() {
                        EventBus.getDefault().post(new EventGetUserDetail());
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Posting EventGetUserDetail, EventFinishActivity or EventTeenMode closes this screen, so the
     * user does not come back to settings after those flows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGetUserDetail eventGetUserDetail) {
        finish();
    }


    @Override
    protected boolean isOnEventBus() {
        // Returns true so the base activity treats this screen as an event-bus subscriber, which
        // the three @Subscribe handlers in this class depend on.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFinishActivity eventFinishActivity) {
        finish();
    }

    /**
     * Re-runs initData after the base class's user-detail update, so logout visibility follows the
     * new login state.
     */
    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoYoung(EventTeenMode eventTeenMode) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same rule as initView: on return from settings the switch is on only if the preference
        // is still true and the permission is now granted. If the switch goes from on to off, its
        // listener fires with false and writes false to the preference.
        if(requestCode == 100){
            viewBinding.swSmallVideo.setChecked(SPUtils.getBoolean("sp_open_small_video_when_app_in_background", false) && PermissionUtils.checkFloatPermission(this.getApplicationContext()));
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-设置";
    }
}
