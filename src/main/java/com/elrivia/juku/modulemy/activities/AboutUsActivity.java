package com.elrivia.juku.modulemy.activities;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityAboutUsBinding;
import com.elrivia.juku.modulemy.fragments.UpgradeDlg;

import java.io.File;

@Route(path = "/my/AboutUsActivity")
public class AboutUsActivity extends BaseFullScreenViewBindingActivity<ActivityAboutUsBinding> {
    /**
     * 请求码
     * 对应的是从本页面点击了设置页面，所请求的动作
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * Holds the downloaded package between showUpgrade and onActivityResult, because installing
     * must wait for the permission screen to return; it stays null until the dialog reports a
     * file.
     */
    private File apkFile;

    @Override
    protected ActivityAboutUsBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityAboutUsBinding.inflate(inflater);
    }

    @Override
    protected void initView() {

        viewBinding.tvPushToken.setVisibility(View.GONE);

        // Shows the localized label followed by the current version name, e.g. the label plus
        // "1.9.0".
        viewBinding.tvVersion.setText(getString(R.string.my_current_version) + AppConfig.getInstance().getCurVersionName());
        viewBinding.tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpgrade();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvCopyright.setText(String.format(getString(R.string.copyright), TimeHelper.getYear(System.currentTimeMillis())));
        viewBinding.tvUserProtocol.setText("《" + getString(R.string.my_user_protocol) + "》");
        viewBinding.tvUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every policy link uses this same route; only the config URL and the title string
                // change, passed under the "url" and "key_title" extras.
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getUserAgreement())
                        .withString("key_title", getString(R.string.my_user_protocol))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvPrivacy.setText("《" + getString(R.string.my_privacy_policy) + "》");
        viewBinding.tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getPrivacyPolicy())
                        .withString("key_title", getString(R.string.my_privacy_policy))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvPersonal.setText("《" + getString(R.string.my_personal_information_collection) + "》");
        viewBinding.tvPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getPersonalInformationCollectionChecklist())
                        .withString("key_title", getString(R.string.my_personal_information_collection))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvThird.setText("《" + getString(R.string.my_third_information_collection) + "》");
        viewBinding.tvThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getListOfThirdPartyInformationSharing())
                        .withString("key_title", getString(R.string.my_third_information_collection))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvChildrenProtocol.setText("《" + getString(R.string.my_children_policy) + "》");
        viewBinding.tvChildrenProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getChildrenPolicy())
                        .withString("key_title", getString(R.string.my_children_policy))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.tvDestroyProtocol.setText("《" + getString(R.string.my_destory_policy) + "》");
        viewBinding.tvDestroyProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getUserDestoryPolicy())
                        .withString("key_title", getString(R.string.my_destory_policy))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    // 点击版本号检查更新
    private void checkUpgrade() {
        // The request is bound to this activity's lifecycle through lifecycleProvider.
        CommonNetApi.getInstance().getNewVersion(lifecycleProvider, AppConfig.getInstance().getCurVersionName(), new RxSubscriber<VersionInfo>(AboutUsActivity.this) {
            @Override
            public void onError(AppException e) {
                // Errors are left to the base subscriber; no extra message is shown here.
                super.onError(e);
            }

            @Override
            public void onNext(VersionInfo stringBaseResp) {
                // A null body ends quietly, with neither the upgrade dialog nor the latest-version
                // toast.
                if (stringBaseResp == null) {
                    return;
                }
                VersionInfo info = stringBaseResp;
                // Version names are compared part by part, numerically where possible. An upgrade
                // is offered only when the server code is newer than the current name, e.g.
                // "1.10.0" after "1.9.0".
                if (info != null && AppUtils.compareVersionNames(info.getCode(), AppConfig.getInstance().getCurVersionName()) > 0) {
                    // The newer version info is saved in config before the dialog opens, so later
                    // reads of config see it.
                    AppConfig.getInstance().setVersionInfo(info);
                    showUpgrade(info);
                } else {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.my_it_is_already_the_latest_version);
                }
            }
        });
    }

    private void showUpgrade(VersionInfo versionInfo) {
        UpgradeDlg.newInstance(versionInfo, new Observer<File>() {
            @Override
            public void onChanged(File file) {
                // Nothing happens if the dialog reports null or a file that no longer exists.
                if (file != null && file.exists()) {
                    // From Android 8.0, installing another package needs the per-app
                    // unknown-sources permission, so the file is kept for the return from
                    // settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        apkFile = file;
                        startInstallPermissionSettingActivity();
                    } else {
                        AppUtils.openIfAPK(AboutUsActivity.this, file);
                    }
                }
            }
        }).showSingleDialog(getSupportFragmentManager());
    }

    private void startInstallPermissionSettingActivity() {
        //注意这个是8.0新API
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The outcome arrives in onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the superclass handling above.
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The permission is checked again on return because the user may have left it off;
                // the result code from settings is ignored.
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    // If the file is gone by the time the user returns, a read-failure toast is
                    // shown instead of installing.
                    if (apkFile != null && apkFile.exists()) {
                        AppUtils.openIfAPK(this, apkFile);
                    } else {
                        ToastUtils.showShortToast(this, R.string.my_read_install_file_fail);
                    }
                } else {
                    //用户点击了拒绝！
                    ToastUtils.showLongToast(getApplicationContext(), R.string.my_install_unknown_source_is_not_turned_on);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Loading state uses this page's own progress view.
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Override
    public String getPageUrl() {
        return "安卓-关于剧酷";
    }
}
