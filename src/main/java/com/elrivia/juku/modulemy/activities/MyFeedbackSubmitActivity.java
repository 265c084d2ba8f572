/*
 * Shows a feedback form that collects a description, a contact phone number, an issue type and
 * optional images, and submits them to the server. Text watchers keep the content and contact
 * fields in step with the inputs, and the type grid is filled from a request started in initView.
 * Adding images runs a chain: the camera permission check, then the storage permission check, then
 * the gallery picker. The chain resumes from the permission result callback when a system prompt
 * is needed. On submit, images with local paths are uploaded to cloud storage first. Each upload
 * replaces its image's path with the returned URL, and the issue is committed once every upload
 * has reached status 100.
 */
package com.elrivia.juku.modulemy.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.tencentyun.TenCentYunManager;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.KeyboardUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.dialogs.PermissionTipDlg;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.DensityUtils;
import com.elrivia.juku.libcommonui.utils.GlideEngine;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.adapters.IssueTypeAdapter;
import com.elrivia.juku.modulemy.adapters.PickIssueImageAdapter;
import com.elrivia.juku.modulemy.databinding.MyFeedbackSubmitActivityBinding;
import com.elrivia.juku.modulemy.model.feedback.IssueImage;
import com.elrivia.juku.modulemy.model.feedback.IssueType;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class MyFeedbackSubmitActivity extends BaseFullScreenViewBindingActivity<MyFeedbackSubmitActivityBinding> {

    /**
     * The result handler tells these two requests apart by permission names and array length, not
     * by these codes.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 2;

    /**
     * Used only as the denominator of the character counter text.
     */
    private static final int MAX_LENGTH = 400;

    private List<IssueType> issueTypeList;
    private IssueTypeAdapter issueTypeAdapter;

    /**
     * Taken from the selected issue type just before the commit request is sent.
     */
    private int typeId;
    /**
     * Holds the text exactly as typed, or "" when the input contains only whitespace and newlines.
     */
    private String content = "";
    private String contact = "";
    private String uploadToken;
    /**
     * Keyed by the image's local path, and holds only the images that need uploading. Entries are
     * still looked up by that original path after their own path has been replaced by the remote
     * URL. The map is not cleared between submits, so entries from an earlier attempt remain.
     */
    private Map<String, IssueImage> uploadImgMap = new HashMap<>();
    private PickIssueImageAdapter issueImageAdapter;
    private PermissionTipDlg permissionDlg;
    private boolean isCancle = false;
    /**
     * Selection limit for the next gallery pick. It is set by the adapter callback before each
     * permission chain starts.
     */
    private int curMax = 1;

    @Override
    protected MyFeedbackSubmitActivityBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return MyFeedbackSubmitActivityBinding.inflate(layoutInflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.assistActivity(this);
    }

    @Override
    protected void initView() {
        getData();
        setTip();
        // Set directly because the contact watcher is attached only later, so the setText below
        // does not update this field.
        contact = UserManager.getInstance().getPhoneNum();
        viewBinding.etContact.setText(contact);

        viewBinding.title.setEndTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/my/MyFeedbackHistoryActivity").navigation();
            }
        });

        viewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Newlines are stripped and the text trimmed only to test for blankness; the
                // stored content keeps the original text. For example, "\n  \n" is blank, so the
                // field is cleared and the counter shows 0/400. By contrast, "a\nb" is stored as
                // typed and counts 3.
                String contentStr = s.toString().replace("\n", "").trim();
                if (contentStr.isEmpty()) {
                    // blank input is dropped, so no stale text may be submitted
                    content = "";
                    viewBinding.tvContentLength.setText("0/" + MAX_LENGTH);
                    s.clear();
                }else {
                    int size = s.length();
                    content = s.toString();
                    viewBinding.tvContentLength.setText(size + "/" + MAX_LENGTH);
                }
            }
        });

        viewBinding.etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                contact = s.toString();
            }
        });

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,4);
        viewBinding.rvImgs.setLayoutManager(linearLayoutManager);
        issueImageAdapter = new PickIssueImageAdapter(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Stored first because pickImage reads it later, possibly only after the
                // permission results come back.
                curMax = integer;
                checkCameraPermission();
            }
        });
        viewBinding.rvImgs.setAdapter(issueImageAdapter);

        viewBinding.btnSubmit.requestFocus();
        viewBinding.btnSubmit.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: contact empty, then phone format, then content empty.
                // The first failure shows a toast and returns before the loading state is entered.
                if (TextUtils.isEmpty(MyFeedbackSubmitActivity.this.contact)) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.my_please_input_phone_num);
                    return;
                }
                if (!Tools.isValidPhoneNum(MyFeedbackSubmitActivity.this.contact)) {
                    ToastUtils.showShortToast(getApplicationContext(), R.string.my_please_input_correct_phone_num);
                    return;
                }
                if (TextUtils.isEmpty(MyFeedbackSubmitActivity.this.content)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入反馈描述！");
                    return;
                }
                // Disables the submit button until hideLoading runs, so a second tap cannot start
                // another upload or commit meanwhile.
                showLoading();
                List<IssueImage> images = MyFeedbackSubmitActivity.this.issueImageAdapter.getData();
                // Without images the issue is committed at once. Otherwise the commit is made from
                // the upload callback that completes the last image.
                if (images.isEmpty()) {
                    commitIssue();
                } else {
                    uploadImages(images);
                }
            }
        }));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewBinding.rvType.setLayoutManager(gridLayoutManager);
        issueTypeAdapter = new IssueTypeAdapter(getBaseContext());
        viewBinding.rvType.setAdapter(issueTypeAdapter);
    }

    /**
     * Asks for the camera only if it is not granted and the stored flag still allows asking. The
     * result handler clears that flag after a permanent denial. The tip dialog is shown alongside
     * the system prompt and dismissed in onRequestPermissionsResult. When no prompt is needed, the
     * chain moves straight on to the storage check.
     */
    private void checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && SPUtils.getBoolean("sp_camera_permission", true)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);

            String message = "本应用想使用您的相机，用于帮助您进行后续的问题反馈，如果您当前不授权，也可以稍后前往设置页面进行授权。";
            permissionDlg = PermissionTipDlg.newInstance(message, false);
            permissionDlg.showSingleDialog(getSupportFragmentManager());
        }else {
            checkStoragePermission();
        }
    }

    /**
     * Follows the same pattern for storage. When a prompt is shown, the gallery opens from the
     * result handler after a grant instead of from here.
     */
    private void checkStoragePermission() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && SPUtils.getBoolean("sp_storage_permission", true)) {
            String message = "本应用想访问您的照片和视频，用于帮助您进行后续的问题反馈，如果您当前不授权，也可以稍后前往设置页面进行授权。";
            permissionDlg = PermissionTipDlg.newInstance(message, false);
            permissionDlg.showSingleDialog(getSupportFragmentManager());
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            pickImage();
        }
    }

    /**
     * The camera tile appears in the picker only when the camera permission is granted. Each
     * picked image's real path is appended to the adapter, and cancelling adds nothing.
     */
    private void pickImage() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(curMax)
                .isPreviewImage(false)
                .isDisplayCamera(ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia localMedia : result) {
                            issueImageAdapter.addData(localMedia.getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Paths starting with "http" are treated as already uploaded and skipped. On a second submit
     * after a failure, images whose paths were replaced by URLs are not sent again, and their
     * earlier map entries at status 100 still count as done.
     */
    private void uploadImages(List<IssueImage> images) {
        for (IssueImage issueImage : images) {
            if (!issueImage.getPath().startsWith("http")) {
                uploadImgMap.put(issueImage.getPath(), issueImage);
            }
        }

        // Every image is already remote, so the upload step is skipped.
        if (uploadImgMap.isEmpty()) {
            commitIssue();
        } else {
            // One signature is fetched and shared by all uploads, which run side by side; each
            // completion recounts the whole map.
            String signature = TenCentYunManager.getInstance().getSignature();
            for (String path : uploadImgMap.keySet()) {
                uploadImg(signature, path);
            }
        }
    }

    private void uploadImg(String signature, String imgPath) {
        TenCentYunManager.getInstance().uploadImage(getApplicationContext(), signature, imgPath, new TenCentYunManager.IUploadCallback() {
            @Override
            public void onProgress(long progress, long max) {
                // Converts bytes sent into a percentage. For example, 512 of 2048 gives 51200 /
                // 2048 = 25.
                int rate = (int) (progress * 100 / max);
                uploadImgMap.get(imgPath).setStatus(rate);
                issueImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete(int code, String url, String msg) {
                if (code == 0) {
                    IssueImage issueImage = uploadImgMap.get(imgPath);
                    issueImage.setStatus(100);
                    // The map values are the same IssueImage objects the adapter holds. Replacing
                    // the path here is therefore what makes commitIssue send the remote URL.
                    issueImage.setPath(url);
                    issueImageAdapter.notifyDataSetChanged();

                } else {
                    // Status -2 marks the failure. Re-enabling the button lets the user submit
                    // again, and the count below cannot reach the map size while this entry is
                    // below 100.
                    uploadImgMap.get(imgPath).setStatus(-2);
                    ToastUtils.showShortToast(getApplicationContext(), msg);
                    MyFeedbackSubmitActivity.this.hideLoading();
                }

                // The commit fires only when every entry is at 100. With three uploads, the first
                // two completions count 1 and 2 and do nothing, and the third counts 3 and
                // commits.
                int successNum = 0;
                Iterator iterator = uploadImgMap.keySet().iterator();
                while (iterator.hasNext()) {
                    IssueImage issueImage = uploadImgMap.get(iterator.next());
                    if (issueImage.getStatus() == 100) {
                        successNum += 1;
                    }
                }
                Logger.d(TenCentYunManager.TAG, "successNum=" + successNum);
                if (successNum == uploadImgMap.size()) {
                    commitIssue();
                }
            }
        });
    }

    /**
     * Joins the adapter's image paths, with the host removed, using commas. For example, three
     * images give "p1,p2,p3", and no images give an empty string.
     */
    private void commitIssue() {
        StringBuilder images = new StringBuilder();
        List<IssueImage> list = issueImageAdapter.getData();
        int size = list.size();
        if (size > 0) {
            images.append(AppUtils.getUrlWithoutHost(list.get(0).getPath()));
            for (int index = 1; index < size; index++) {
                images.append(",");
                images.append(AppUtils.getUrlWithoutHost(list.get(index).getPath()));
            }
        }
        IssueType selectIssueType = issueTypeAdapter.getSelectIssueType();
        typeId = selectIssueType.getId();
        // On success the loading state is cleared, the history screen is opened and this screen
        // finishes. On error the server message is shown and the button is re-enabled.
        UserNetApi.getInstance().commitIssues(lifecycleProvider, contact, content, typeId, images.toString(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onError(AppException t) {
                super.onError(t);
                ToastUtils.showShortToast(getApplicationContext(), t.getMessage());
                MyFeedbackSubmitActivity.this.hideLoading();
            }

            @Override
            public void onNext(Response<Void> response) {
                MyFeedbackSubmitActivity.this.hideLoading();
                ToastUtils.showShortToast(getApplicationContext(), "提交成功");
                ARouter.getInstance().build("/my/MyFeedbackHistoryActivity").navigation();
                MyFeedbackSubmitActivity.this.finish();
            }
        });
    }

    private void getData() {
        UserNetApi.getInstance().getIssueTypes(lifecycleProvider, new RxSubscriber<List<IssueType>>(this) {

            @Override
            public void onNext(List<IssueType> issueTypes) {
                // A null or empty response leaves the type grid unchanged.
                if (issueTypes != null && !issueTypes.isEmpty()) {
                    issueTypeList = issueTypes;
                    issueTypeAdapter.setData(issueTypeList, true);
                }
            }
        });
    }

    /**
     * Makes the button clickable with the dark background only when both content and contact are
     * non-empty; otherwise it is unclickable and grey.
     */
    private void setSubmitButton() {
        if (content.length() > 0 && contact.length() > 0) {
            viewBinding.btnSubmit.setClickable(true);
            viewBinding.btnSubmit.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.black_round_rect_radius_21);
        } else {
            viewBinding.btnSubmit.setClickable(false);
            viewBinding.btnSubmit.setBackgroundResource(com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_21);
        }
    }

    @Override
    public void showLoading() {
        // Callbacks that arrive after the screen starts finishing skip touching the views.
        if (isFinishing()) {
            return;
        }
        viewBinding.progress.setVisibility(View.VISIBLE);
        viewBinding.btnSubmit.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.btnSubmit.setEnabled(true);
    }

    private void changeScrollView() {
        // Waits 100 ms, then scrolls the root view down by 184 dp converted to pixels for the
        // current density.
        viewBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                int dy = DensityUtils.dp2px(getApplicationContext(), 184f);
                viewBinding.getRoot().scrollBy(0, dy);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isCancle = true;
    }

    private void setTip() {
        String tipText = "您也可以发送反馈至邮箱" + AppConfig.getInstance().getContactMail() + "并附上联系方式与相关截图，我们将随时跟进处理。";
        SpannableString spannableString = UiUtils.processText(this, tipText, AppConfig.getInstance().getContactMail());
        viewBinding.tvTip.setText(spannableString);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tip dialog shown with the system prompt is closed whatever the outcome.
        if (permissionDlg != null && permissionDlg.isShow()) {
            permissionDlg.dismiss();
        }
        if (permissions != null && permissions.length > 0) {
            // A denial with no rationale to show means the user chose not to be asked again. The
            // flag is then stored so checkCameraPermission stops prompting, and the storage check
            // follows whatever the camera result was.
            if (TextUtils.equals(permissions[0], Manifest.permission.CAMERA)) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        SPUtils.put("sp_camera_permission", false);
                    }
                }
                checkStoragePermission();
            }
            // Only the storage request sends two permissions. Its outcome is decided by the first
            // result alone, the read permission: a grant opens the gallery, and a permanent denial
            // stores the flag.
            if (permissions.length > 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        SPUtils.put("sp_storage_permission", false);
                    }
                }
            }
        }
    }
}
