/*
 * Collects a content report about one drama. The drama and a default episode number come from the
 * launching intent; the user types a description and a phone contact, may pick a different
 * episode, and can attach images through the inherited image grid. Two text watchers copy the
 * inputs into the content and contact fields. The submit click checks them in a fixed order, sets
 * commitEntryNum, shows loading, and then either calls commitIssue at once or passes the image
 * list to uploadImages. On success, commitIssue opens the history screen on its content tab and
 * closes this activity.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.libcommonfunc.interfaces.IToastCallback;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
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
import com.elrivia.juku.modulemy.databinding.ActivityContentFeedbackBinding;
import com.elrivia.juku.modulemy.model.feedback.IssueImage;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

import retrofit2.Response;

@Route(path = "/my/ContentFeedbackActivity")
public class ContentFeedbackActivity extends BaseFeedbackActivity<ActivityContentFeedbackBinding> {
    /**
     * Used only as the denominator of the length counter; for example, 42 typed characters show as
     * 42/300.
     */
    private static final int MAX_LENGTH = 300;
    /**
     * Read from the intent in initView. Its title is shown, its entry count bounds the chosen
     * episode, and its id and title are sent with the report.
     */
    private DramaDetail dramaDetail;
    /**
     * Episode number from the intent, or 1 when that extra is missing. It is submitted unless the
     * other-episode option is checked.
     */
    private int defaultEntryNum;
    /**
     * Episode that is actually sent. The submit click writes it before commitIssue or uploadImages
     * runs, and commitIssue reads it.
     */
    private int commitEntryNum;
    /**
     * Copy of the description field, kept up to date by its watcher. It stays empty for blank
     * text, so the empty check at submit rejects that text.
     */
    private String content = "";
    private String contact = "";

    @Override
    protected ActivityContentFeedbackBinding inflaterViewBinding(LayoutInflater layoutInflater) {
        return ActivityContentFeedbackBinding.inflate(layoutInflater);
    }

    /**
     * Sends contact, content, drama id and title, commitEntryNum, and the images JSON from
     * getPics. On error it shows the message and hides loading. On success it hides loading,
     * disables submit, and, when the toast callback fires, opens the history screen at index 1 and
     * finishes.
     */
    @Override
    protected void commitIssue() {
        String imagesJson = getPics();
        UserNetApi.getInstance().commitDramaIssue(lifecycleProvider,contact, content, dramaDetail.getDramaId(), dramaDetail.getTitle(), commitEntryNum,
                imagesJson, new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onError(AppException e) {
                        super.onError(e);
                        ToastUtils.showShortToast(getApplicationContext(), e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onNext(Response<Void> stringResponse) {
                        hideLoading();
                        getSubmitView().setEnabled(false);
                        ToastUtils.showShortToast(getApplicationContext(), "提交成功", new IToastCallback() {
                            @Override
                            public void onCancle() {
                                ARouter.getInstance().build("/my/FeedbackHistoryActivity")
                                        .withInt("key_data", 1)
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

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    /**
     * After the base class handles the resize, this applies the same content padding that initView
     * sets on the first layout.
     */
    @Override
    protected void resizeScreen(boolean isOpen) {
        super.resizeScreen(isOpen);
        UiUtils.setContentPadding(viewBinding.scrollContent);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.title.setEndTextClickListener(view -> {
            ARouter.getInstance().build("/my/FeedbackHistoryActivity")
                    .withInt("key_data", 1)
                    .navigation();
        });
        UiUtils.setContentPadding(viewBinding.scrollContent);
        // Limits the title width to the screen width minus 28dp. For example, on a screen 1080px
        // wide at density 3, that is 1080 - 84 = 996px.
        viewBinding.tvDramaTitle.setMaxWidth(DensityUtils.getScreenWidth(getApplicationContext())
                - DensityUtils.dp2px(getApplicationContext(), 28));
        //获取信息
        dramaDetail = getIntent().getParcelableExtra("key_drama_detail");
        // getParcelableExtra returns null when the drama extra is absent. The getTitle call on the
        // next line therefore needs that extra to be present.
        defaultEntryNum = getIntent().getIntExtra("key_entry_num", 1);

        viewBinding.tvDramaTitle.setText(dramaDetail.getTitle());
        viewBinding.tvCurEntrtyNum.setText(String.valueOf(defaultEntryNum));

        // Picking the other-episode option focuses its number field and shows the keyboard; any
        // other choice hides the cursor and the keyboard. The typed number is read only at submit
        // time.
        viewBinding.rgEntryNum.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rb_other_entry_num) {
                viewBinding.etEntrtyNum.requestFocus();
                viewBinding.etEntrtyNum.setCursorVisible(true);
                KeyboardUtils.showKeyboard(ContentFeedbackActivity.this, viewBinding.etEntrtyNum);
            } else {
                viewBinding.etEntrtyNum.setCursorVisible(false);
                KeyboardUtils.hideKeyboard(ContentFeedbackActivity.this);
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
                // Newlines are removed before trimming, so text made only of spaces and line
                // breaks counts as blank. Such text is cleared from the field, and the counter
                // resets to 0/300.
                if (s.toString().replace("\n", "").trim().isEmpty()) {
                    // blank input is discarded so it is not submitted
                    content = "";
                    viewBinding.tvContentLength.setText(0 + "/" + MAX_LENGTH);
                    s.clear();
                    return;
                } else {
                    // The counter uses the raw length, including spaces and newlines, so "ab\n"
                    // shows 3/300. The content field keeps the untrimmed text.
                    int length = s.length();
                    content = s.toString();
                    viewBinding.tvContentLength.setText(length + "/" + MAX_LENGTH);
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
                // Stores the raw text. It is checked for emptiness and phone format only when
                // submit is clicked.
                contact = s.toString();
            }
        });

        // Gives the submit button the initial focus instead of one of the text fields.
        viewBinding.btnSubmit.requestFocus();
        // Each check shows a toast and stops at the first failure, in this order: contact present,
        // contact a valid phone number, description present, and then the typed episode when the
        // other option is checked.
        viewBinding.btnSubmit.setOnClickListener(new OnLimitClickImp(clickView -> {
            if (TextUtils.isEmpty(contact)) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.my_please_input_phone_num);
                return;
            }
            if (!Tools.isValidPhoneNum(contact)) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.my_please_input_correct_phone_num);
                return;
            }
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortToast(getApplicationContext(), "请输入反馈描述！");
                return;
            }
            // Starts from the default episode; only the other-episode option replaces it.
            commitEntryNum = defaultEntryNum;
            if (viewBinding.rbOtherEntryNum.isChecked()) {
                String entrtyNum = viewBinding.etEntrtyNum.getText().toString();
                if (TextUtils.isEmpty(entrtyNum)) {
                    ToastUtils.showShortToast(getApplicationContext(), "请输入要反馈的集数！");
                    return;
                } else {
                    // Text that does not parse to an int, such as "abc" or a number past the int
                    // range, gets the same toast as an episode that does not exist.
                    try {
                        commitEntryNum = Integer.valueOf(entrtyNum);
                    } catch (Exception e) {
                        ToastUtils.showShortToast(getApplicationContext(), "反馈的集数不存在！");
                        return;
                    }
                    // The allowed range is 1 up to the drama's entry count. With 40 episodes, 0
                    // and 41 are rejected and 40 is accepted.
                    if (commitEntryNum < 1 || commitEntryNum > dramaDetail.getEntryNum()) {
                        ToastUtils.showShortToast(getApplicationContext(), "反馈的集数不存在！");
                        return;
                    }
                }
            }

            // Loading is shown before either path, and commitIssue's callbacks hide it. With no
            // images, commitIssue runs directly; otherwise the list goes to uploadImages.
            showLoading();

            List<IssueImage> list = issueImageAdapter.getData();
            if (list.isEmpty()) {
                commitIssue();
            } else {
                uploadImages(list);
            }
        }));
    }

    @Override
    protected int getImageSpanCount() {
        // Number of columns in the inherited image grid.
        return 6;
    }

    @Override
    public String getPageUrl() {
        return "安卓-内容反馈";
    }

}
