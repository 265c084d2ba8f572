/*
 * Shows an app upgrade dialog that, on confirmation, installs an APK already on disk for the
 * offered version code or downloads it first. While downloading it shows a progress bar, and a
 * failure panel with retry if the download fails. The caller's observer is told the outcome: null
 * when the user declines or the download URL is empty, and the APK file when the user confirms the
 * prompt about the unknown-sources install permission. A version with must == 1 hides cancel. The
 * public no-argument constructor leaves observer null, and every use of observer checks for that.
 */
package com.elrivia.juku.modulemy.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.upgrade.VersionInfo;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.FileUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.CommonDialog;
import com.elrivia.juku.modulemy.databinding.DialogUpgradeBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import zlc.season.rxdownload4.Progress;
import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.task.Task;

public class UpgradeDlg extends BaseViewBingDialogFragment<DialogUpgradeBinding> {

    private VersionInfo versionInfo;
    private Observer<File> observer;
    private File apkFile;

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is made non-cancelable once it exists, so back presses do not close it.
        // Together with the setting that blocks outside touches, only the buttons can close it.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().setCancelable(false);

    }

    private static final String KEY_VERSION = "key_version";

    public static UpgradeDlg newInstance(VersionInfo versionInfo, Observer<File> observer) {

        Bundle args = new Bundle();

        // VersionInfo goes into the arguments as a Parcelable, while the observer is held only in
        // a field.
        UpgradeDlg fragment = new UpgradeDlg(observer);
        args.putParcelable(KEY_VERSION, versionInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private UpgradeDlg(Observer<File> observer) {
        super();
        this.observer = observer;
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        versionInfo = getArguments().getParcelable(KEY_VERSION);
    }

    @Override
    protected DialogUpgradeBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogUpgradeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        viewBinding.tvVersion.setText(String.valueOf(versionInfo.getCode()));
        viewBinding.tvUpdateContent.setText(versionInfo.getIntro());
        viewBinding.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (observer != null)
                    observer.onChanged(null);
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // must == 1 marks a mandatory update: the cancel button is hidden, so the user can only
        // proceed.
        if (versionInfo.getMust() == 1) {
            viewBinding.ok.setText("立即更新");
            viewBinding.cancle.setVisibility(View.GONE);
        }

        viewBinding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadApk();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    public UpgradeDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }


    private void downloadApk() {
        // The file name comes from the version code, for example code 42 gives
        // "juku_app_version_42.apk". It is joined directly to the APK root with no separator
        // added.
        String apkName = "juku_app_version_" + versionInfo.getCode() + ".apk";
        String apkPath = FileUtils.getApkRoot(getContext()) + apkName;
        apkFile = new File(apkPath);
        // A file already at that path is handed to installation without downloading again.
        if (apkFile.exists()) {
            startInstall(apkFile);
        } else {

            startDownload();

        }
    }

    private void startDownload() {

        // An empty URL ends the flow with a toast, a null result to the observer and a dismissal.
        if (TextUtils.isEmpty(versionInfo.getUrl())) {
            ToastUtils.showLongToast(getContext(), "升级失败,新版本下载地址为空！");
            if (observer != null)
                observer.onChanged(null);
            dismiss();
        } else {

            // The task saves into the APK root under apkFile's name, so a later downloadApk call
            // finds the file and skips downloading.
            Task task = new Task(versionInfo.getUrl(), apkFile.getName(), apkFile.getName(),
                    FileUtils.getApkRoot(getContext()), "");

            // The dialog switches from the update panel to the downloading panel. This also hides
            // the failure panel when a retry is in progress.
            viewBinding.update.setVisibility(View.GONE);
            viewBinding.fail.setVisibility(View.GONE);
            viewBinding.downloading.setVisibility(View.VISIBLE);

            // The download runs on the IO scheduler, and its callbacks run on the main thread
            // because they update views.
            RxDownloadKt.download(task)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Progress>() {
                        @Override
                        public void accept(Progress progress) throws Exception {/**进度回调*/
                            // The progress is a percentage of bytes, for example 30 of 120 bytes
                            // gives 25.
                            viewBinding.pb.setProgress((int) (progress.getDownloadSize() * 100f / progress.getTotalSize()));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {/**异常处理*/
                            viewBinding.fail.setVisibility(View.VISIBLE);
                            viewBinding.downloading.setVisibility(View.GONE);
                            viewBinding.tvFail.setText("下载失败：" + throwable.getMessage());
                            // Retry calls startDownload again with the same apkFile and target
                            // path.
                            viewBinding.tvRetry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startDownload();
                                    ViewClickHookAop.trackViewOnClick(v);
                                }
                            });
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {              /**下载完成回调*/
                            // When the download completes, the file that the task wrote is passed
                            // on to installation.
                            startInstall(RxDownloadKt.file(task));
                        }
                    });
        }
    }

    private void startInstall(File file) {

        // From Android O the app needs the permission to request package installs. Without it, the
        // user is prompted instead of installing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getContext().getPackageManager().canRequestPackageInstalls();
            if (!b) {

                CommonDialog dialog = CommonDialog.newInstance("安装应用需要打开未知来源权限，请去设置中开启权限");
                dialog.setConfirmLister(new CommonDialog.ConfirmLister() {
                    @Override
                    public void confirm() {
                        // On confirm, the APK file goes to the caller, and the dialog closes only
                        // when an observer exists.
                        if (observer != null) {
                            observer.onChanged(apkFile);
                            dismiss();
                        }
                    }
                });
                dialog.setCancelLister(new CommonDialog.CancelLister() {
                    @Override
                    public void cancle() {
                        // For an optional update, cancelling reports null and closes. For a
                        // mandatory one, the dialog stays open and returns to the update panel so
                        // the user can try again.
                        if (versionInfo.getMust() == 0) {
                            if (observer != null) {
                                observer.onChanged(null);
                            }
                            dismiss();
                        } else {
                            viewBinding.update.setVisibility(View.VISIBLE);
                            viewBinding.fail.setVisibility(View.GONE);
                            viewBinding.downloading.setVisibility(View.GONE);
                        }
                    }
                });
                dialog.showSingleDialog(getParentFragmentManager());
                return;
            }
        }

        // This point is reached on versions before O or when the permission is already granted,
        // and the APK is opened for installation.
        AppUtils.openIfAPK(getActivity(), file);


    }

}
