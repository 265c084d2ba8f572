/*
 * Base screen for feedback forms that attach images, upload them, and then submit. Subclasses
 * supply the image RecyclerView, span count, progress bar, submit view and commitIssue. When the
 * adapter asks for images, control runs checkCameraPermission, then checkStoragePermission, then
 * pickImage, which adds the chosen paths to the adapter. A subclass's submit calls uploadImages.
 * Only local paths are uploaded, each callback updates that image's status and path, and once
 * every upload reports 100 commitIssue runs. getPics then joins the paths.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.tencentyun.TenCentYunManager;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.dialogs.PermissionTipDlg;
import com.elrivia.juku.libcommonui.utils.GlideEngine;
import com.elrivia.juku.modulemy.adapters.PickIssueImageAdapter;
import com.elrivia.juku.modulemy.model.feedback.IssueImage;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFeedbackActivity<T extends ViewBinding> extends BaseFullScreenViewBindingActivity<T> {
    /**
     * These codes are passed to requestPermissions, but onRequestPermissionsResult tells the two
     * requests apart by permission name and count, not by code.
     */
    private final static int REQUEST_CAMERA_PERMISSION = 1;
    private final static int REQUEST_STORAGE_PERMISSION = 2;
    /**
     * A tip dialog shown next to the system prompt; it is closed as soon as any permission result
     * arrives.
     */
    private PermissionTipDlg dlg;
    protected PickIssueImageAdapter issueImageAdapter;
    /**
     * Keyed by the local path before upload. The values are the same IssueImage objects the caller
     * passed in, so status and URL changes show up in the adapter's data.
     */
    private Map<String, IssueImage> uploadImgMap = new HashMap<>();
    /**
     * Maximum number of images for the next gallery pick, taken from the adapter's callback.
     */
    private int curMax = 1;

    @Override
    protected void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, getImageSpanCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In flat mode each image uses 1 span, otherwise 2. With an assumed span count of
                // 4, that gives four images per row in flat mode and two otherwise.
                if (AppConfig.getInstance().isScreenFlat(getApplicationContext())) {
                    return 1;
                }

                return 2;
            }
        });
        getImagesRecyclerView().setLayoutManager(layoutManager);
        getImagesRecyclerView().setAdapter(issueImageAdapter = new PickIssueImageAdapter(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer max) {
                // The callback's value is stored before the permission chain starts, because
                // pickImage reads it at the end of that chain.
                curMax = max;
                checkCameraPermission();
            }
        }));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (dlg != null && dlg.isShow()) {
            dlg.dismiss();
        }

        if (permissions != null && permissions.length > 0) {
            // The camera request carries one permission. Whatever the user answers, the flow
            // continues to the storage check.
            if (TextUtils.equals(permissions[0], Manifest.permission.CAMERA)) {
                // Writing false here makes checkCameraPermission skip the system prompt on later
                // taps.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    //已被拒绝选中了“不再提示”
                    SPUtils.put("sp_camera_permission", false);
                }
                checkStoragePermission();
            }

            // Only the storage request carries two permissions, and only the first result decides
            // whether the gallery opens.
            if (permissions.length > 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        //已被拒绝选中了“不再提示”
                        SPUtils.put("sp_storage_permission", false);
                    }
                }
            }
        }
    }

    private void checkStoragePermission() {
        // The request is made only while permission is missing and the stored flag is still true.
        // In every other case, including a permanent denial, the picker opens directly.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && SPUtils.getBoolean("sp_storage_permission", true)) {
            dlg = PermissionTipDlg.newInstance("本应用想访问您的照片和视频，用于帮助您进行后续的问题反馈，如果您当前不授权，也可以稍后前往设置页面进行授权。", false);
            dlg.showSingleDialog(getSupportFragmentManager());
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            pickImage();
        }
    }

    private void checkCameraPermission() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED
                && SPUtils.getBoolean("sp_camera_permission", true)) {
            // The result comes back through onRequestPermissionsResult, which closes the tip
            // dialog and moves on to the storage check.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            dlg = PermissionTipDlg.newInstance("本应用想使用您的相机，用于帮助您进行后续的问题反馈，如果您当前不授权，也可以稍后前往设置页面进行授权。", false);
            dlg.showSingleDialog(getSupportFragmentManager());
        } else {
            checkStoragePermission();
        }
    }

    private void pickImage() {
        // Selection mode 2 allows several images, up to curMax. The in-gallery camera entry
        // appears only when camera permission is granted. A cancel adds nothing.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(2)
                .setMaxSelectNum(curMax)
                .isPreviewImage(false)
                .isDisplayCamera(ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            issueImageAdapter.addData(media.getRealPath());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    protected void uploadImages(List<IssueImage> uploadList) {
        // The map is rebuilt for each submit. Paths starting with "http" count as already uploaded
        // and are left out.
        uploadImgMap.clear();
        for (IssueImage image : uploadList) {
            if (!image.getPath().startsWith("http")) {
                uploadImgMap.put(image.getPath(), image);
            }
        }

        // With nothing to upload, the issue is committed at once, since no upload callback would
        // ever call commitIssue.
        if (uploadImgMap.isEmpty()) {
            commitIssue();
            return;
        }

        // One signature is fetched and shared by all uploads started in this loop.
        String signature = TenCentYunManager.getInstance().getSignature();
        for (String path : uploadImgMap.keySet()) {
            uploadImg(signature, path);
        }
    }

    private void uploadImg(String signature, final String imagePath) {
        TenCentYunManager.getInstance().uploadImage(getApplicationContext(), signature, imagePath, new TenCentYunManager.IUploadCallback() {
            @Override
            public void onProgress(long progress, long max) {
                // The product is computed in long before the int cast. For example, 512 of 2048
                // bytes gives 512*100/2048 = 25.
                uploadImgMap.get(imagePath).setStatus((int) (progress * 100 / max));
                issueImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete(int errorCode, String url, String message) {
                if (errorCode == 0) {
                    uploadImgMap.get(imagePath).setStatus(100);
                    // The path is replaced with the returned URL so getPics sends remote
                    // addresses. The map key stays the local path so later callbacks still find
                    // this entry.
                    uploadImgMap.get(imagePath).setPath(url);
                    issueImageAdapter.notifyDataSetChanged();
                } else {
                    // Status -2 marks a failure and hideLoading re-enables submit. Because this
                    // entry never reaches 100, commitIssue is not called in this round.
                    uploadImgMap.get(imagePath).setStatus(-2);
                    ToastUtils.showShortToast(getApplicationContext(), message);
                    hideLoading();
                }

                // The count is redone after every completion. With three uploads, commitIssue
                // fires on the completion that makes the count 3.
                int successNum = 0;
                for (String key : uploadImgMap.keySet()) {
                    if (uploadImgMap.get(key).getStatus() == 100) {
                        successNum++;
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
     * Joins every adapter path with commas: "a", "b", "c" give "a,b,c", and an empty list gives
     * "".
     */
    protected String getPics() {
        StringBuilder sb = new StringBuilder();
        List<IssueImage> images = issueImageAdapter.getData();
        int size = images.size();
        if (size > 0) {
            sb.append(images.get(0).getPath());
        }
        for (int i = 1; i < size; i++) {
            sb.append(",").append(images.get(i).getPath());
        }
        return sb.toString();
    }

    @Override
    public void showLoading() {
        // Returns early once the activity is finishing, so its views are not touched.
        if (isFinishing()) {
            return;
        }
        getProgressBar().setVisibility(View.VISIBLE);
        // Submit stays disabled while loading so the same issue cannot be sent twice; hideLoading
        // enables it again.
        getSubmitView().setEnabled(false);
    }

    @Override
    public void hideLoading() {
        if (isFinishing()) {
            return;
        }
        getProgressBar().setVisibility(View.GONE);
        getSubmitView().setEnabled(true);
    }

    @Override
    protected void resizeScreen(boolean isFlat) {
        super.resizeScreen(isFlat);
        if (issueImageAdapter != null) {
            // Items are bound again so the layout picks up the span size for the new screen mode.
            issueImageAdapter.notifyDataSetChanged();
        }
    }

    protected abstract RecyclerView getImagesRecyclerView();

    protected abstract int getImageSpanCount();

    protected abstract void commitIssue();

    protected abstract View getProgressBar();

    protected abstract View getSubmitView();
}
