/*
 * Collects a feedback report made of an issue type picked from a server-loaded grid, a
 * description, a contact phone number and optional images, which are kept by the base class's
 * image adapter. Two text watchers copy the description and contact fields into the content and
 * contact fields. The submit handler checks those copies in order and shows loading. With no
 * images it calls commitIssue directly; otherwise it passes the images to uploadImages.
 * commitIssue posts everything with the selected type id, and on success opens the feedback
 * history once the toast ends, then closes this screen.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.KeyboardUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.adapters.IssueTypeAdapter;
import com.elrivia.juku.modulemy.databinding.MyFeedbackSubmitActivityBinding;
import com.elrivia.juku.modulemy.model.feedback.IssueImage;
import com.elrivia.juku.modulemy.model.feedback.IssueType;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

import retrofit2.Response;

@Route(path = "/my/MyFeedbackSubmitActivity")
public class MyFeedbackSubmitActivity extends BaseFeedbackActivity<MyFeedbackSubmitActivityBinding> {

    /**
     * Used only as the counter's denominator, so 37 typed characters show "37/400"; nothing here
     * stops longer input.
     */
    private static final int MAX_LENGTH = 400;
    /**
     * Overwritten by commitIssue from the adapter's current selection just before each request.
     */
    private int typeId;
    private List<IssueType> issueTypeList;
    private IssueTypeAdapter issueTypeAdapter;
    /**
     * Mirrors of the two edit fields, kept by the watchers; validation and commitIssue read these
     * strings, never the views.
     */
    private String content = "";
    private String contact = "";

    @Override
    protected MyFeedbackSubmitActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return MyFeedbackSubmitActivityBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.assistActivity(this);
    }

    @Override
    protected void initView() {
        super.initView();
        UiUtils.setContentPadding(viewBinding.scrollContent);
        getData();
        setTip();

        // Set directly because the contact watcher is only attached further down, so this setText
        // does not update the field for us.
        contact = UserManager.getInstance().getPhoneNum();
        viewBinding.etContact.setText(contact);
        viewBinding.title.setEndTextClickListener(v -> {
            ARouter.getInstance().build("/my/FeedbackHistoryActivity").navigation();
            ViewClickHookAop.trackViewOnClick(v);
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
                String editableString = s.toString();
                // Text made only of newlines and spaces is wiped, so the field never holds blank
                // text. Blank text resets the content and counter to empty.
                if (editableString.replace("\n", "").trim().isEmpty()) {
                    content = "";
                    viewBinding.tvContentLength.setText("0/" + MAX_LENGTH);
                    s.clear();
                } else {
                    // The length counts every character, newlines included, so "ab\ncd" shows
                    // "5/400".
                    int len = s.length();
                    content = s.toString();
                    viewBinding.tvContentLength.setText(len + "/" + MAX_LENGTH);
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
                // Stored untrimmed, so surrounding spaces reach the phone-number check unchanged.
                contact = s.toString();
            }
        });

        // Focus goes to the button so neither edit field holds focus when the screen opens.
        viewBinding.btnSubmit.requestFocus();
        // Checks run in order (empty contact, then phone format, then empty description), and the
        // first failure shows its toast and returns; each exit still calls the click-tracking
        // hook.
        viewBinding.btnSubmit.setOnClickListener(new OnLimitClickImp(v -> {
            if (TextUtils.isEmpty(contact)) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.my_please_input_phone_num);
                ViewClickHookAop.trackViewOnClick(v);
                return;
            }

            if (!Tools.isValidPhoneNum(contact)) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.my_please_input_correct_phone_num);
                ViewClickHookAop.trackViewOnClick(v);
                return;
            }

            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortToast(getApplicationContext(), "请输入反馈描述！");
                ViewClickHookAop.trackViewOnClick(v);
                return;
            }

            // Loading is shown before either branch, and commitIssue's callbacks hide it again.
            showLoading();

            List<IssueImage> data = issueImageAdapter.getData();
            if (data.isEmpty()) {
                commitIssue();
            } else {
                uploadImages(data);
            }
            ViewClickHookAop.trackViewOnClick(v);
        }));

        // Six spans per row. Flat screens give each type one span (six per row); others give two
        // spans (three per row).
        GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return AppConfig.getInstance().isScreenFlat(getApplicationContext()) ? 1 : 2;
            }
        });
        viewBinding.rvType.setLayoutManager(layoutManager);
        viewBinding.rvType.setAdapter(issueTypeAdapter = new IssueTypeAdapter(getBaseContext()));
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    @Override
    protected void commitIssue() {
        // getPics comes from the base class and supplies the image URL string sent with the
        // report.
        String reportImageUrls = getPics();
        IssueType selectIssueType = issueTypeAdapter.getSelectIssueType();
        typeId = selectIssueType.getId();
        UserNetApi.getInstance().commitIssues(lifecycleProvider, contact, content, typeId, reportImageUrls,
                new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onError(AppException error) {
                        super.onError(error);
                        ToastUtils.showShortToast(getApplicationContext(), error.getMessage());
                        // The submit view is only disabled in onNext, so after an error the user
                        // can tap submit again.
                        MyFeedbackSubmitActivity.this.hideLoading();
                    }

                    @Override
                    public void onNext(Response<Void> data) {
                        MyFeedbackSubmitActivity.this.hideLoading();
                        // Disabled at once so the report cannot be sent twice while the success
                        // toast is still showing.
                        getSubmitView().setEnabled(false);
                        ToastUtils.showShortToast(getApplicationContext(), "提交成功", new IToastCallback() {
                            @Override
                            public void onCancle() {
                                ARouter.getInstance().build("/my/FeedbackHistoryActivity")
                                        .navigation();
                                finish();
                            }
                        });
                    }
                });
    }

    @Override
    protected RecyclerView getImagesRecyclerView() {
        return viewBinding.rvImgs;
    }

    @Override
    protected View getProgressBar() {
        return viewBinding.progress;
    }

    @Override
    protected View getSubmitView() {
        return viewBinding.btnSubmit;
    }

    private void getData() {
        UserNetApi.getInstance().getIssueTypes(lifecycleProvider, new RxSubscriber<List<IssueType>>(this) {
            @Override
            public void onNext(List<IssueType> issueTypes) {
                // A null or empty reply leaves the adapter and issueTypeList untouched.
                if (issueTypes == null || issueTypes.isEmpty()) {
                    return;
                }

                issueTypeList = issueTypes;
                issueTypeAdapter.setData(issueTypeList, true);
            }
        });
    }

    /**
     * Clickable with the black background only when both description and contact are non-empty;
     * otherwise unclickable and gray.
     */
    private void setSubmitButton() {
        if (content.length() > 0 && contact.length() > 0) {
            viewBinding.btnSubmit.setClickable(true);
            viewBinding.btnSubmit.setBackgroundResource(
                    com.elrivia.juku.libcommonui.R.drawable.black_round_rect_radius_21);
        } else {
            viewBinding.btnSubmit.setClickable(false);
            viewBinding.btnSubmit.setBackgroundResource(
                    com.elrivia.juku.libcommonui.R.drawable.gray_round_rect_radius_21);
        }
    }

    private void changeScrollView() {
        // The scroll is posted with a 100 ms delay, and 184 dp is converted to pixels first; at
        // density 3 that is 552 px.
        viewBinding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.getRoot().scrollBy(0, DensityUtils.dp2px(getApplicationContext(), 184.0F));
            }
        }, 100L);
    }

    private void setTip() {
        // The contact mail is embedded in the tip text.
        String tipStr = "您也可以发送反馈至邮箱" + AppConfig.getInstance().getContactMail()
                + "并附上联系方式与相关截图，我们将随时跟进处理。";

        // processText receives the full text plus the mail address as the part to treat specially.
        SpannableString tipSpannableString = UiUtils.processText(this, tipStr,
                AppConfig.getInstance().getContactMail());
        viewBinding.tvTip.setText(tipSpannableString);
    }

    @Override
    protected void resizeScreen(boolean isOpen) {
        super.resizeScreen(isOpen);
        // Padding is recomputed for the new screen size, and the type grid is refreshed so its
        // span sizes are read again from isScreenFlat.
        UiUtils.setContentPadding(viewBinding.scrollContent);
        // The null check is needed because the adapter is only created at the end of initView.
        if (issueTypeAdapter != null) {
            issueTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getImageSpanCount() {
        // The image grid uses six columns, the same count as the issue-type grid.
        return 6;
    }

    @Override
    public String getPageUrl() {
        return "安卓-意见反馈";
    }

}
