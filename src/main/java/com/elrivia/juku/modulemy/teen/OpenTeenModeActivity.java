/*
 * Half-screen prompt for turning teen mode on. The open button proceeds only when the protocol
 * checkbox is ticked: it routes to the set-password page and closes this one. If the box is not
 * ticked, it shows a toast instead. initProtocolText builds the agreement line so that its final
 * phrase is underlined, gray, 12dp and clickable, opening the children policy address in the
 * common web page.
 */
package com.elrivia.juku.modulemy.teen;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityOpenTeenModeBinding;

@Route(path = "/teen/OpenTeenModeActivity")
public class OpenTeenModeActivity extends BaseFullScreenViewBindingActivity<ActivityOpenTeenModeBinding> {

    @Override
    protected ActivityOpenTeenModeBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityOpenTeenModeBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Turns on the base class's forced half-screen mode before the views are wired.
        setForceHalfScreen(true);
        viewBinding.btnOpen.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches report the click to the tracker, so the early return tracks it
                // before leaving.
                if (!viewBinding.cbProtocol.isChecked()) {
                    ToastUtils.showShortToast(getApplicationContext(), "请先阅读并同意儿童青少年使用须知");
                    ViewClickHookAop.trackViewOnClick(view);
                    return;
                }
                ARouter.getInstance().build("/teen/SetTeenPasswordActivity").navigation();
                // Closing this prompt keeps it off the back stack once the password flow starts.
                finish();
                ViewClickHookAop.trackViewOnClick(view);
            }
        }));
        initProtocolText();
    }

    private void initProtocolText() {
        TextView tvProtocol = findViewById(R.id.tv_protocol);
        // The phrase is appended after the localized prefix, so indexOf finds it there unless the
        // prefix already contains it. In that case the spans land on the first occurrence.
        String description = getString(R.string.my_read_and_agree) + "儿童青少年使用须知";
        int color0len = "儿童青少年使用须知".length();
        int color0Start = description.indexOf("儿童青少年使用须知");
        SpannableString spannableString = new SpannableString(description);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // 9 equals color0len, the phrase's character count. For a 4-character prefix, the spans
        // cover index 4 up to 13, the end of the string.
        spannableString.setSpan(underlineSpan, color0Start, color0Start + 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                getApplicationContext(), com.elrivia.juku.libcommonui.R.color.text_gray_2)), color0Start,
                color0Start + color0len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 12 with true means 12 density-independent pixels rather than raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), color0Start,
                color0Start + color0len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the common web page at the children policy address
                                        // from AppConfig, titled with the children policy string.
                                        ARouter.getInstance().build("/common/WebActivity").withString("url",
                                                AppConfig.getInstance().getChildrenPolicy())
                                                .withString("key_title", getString(R.string.my_children_policy)).navigation();
                                        ViewClickHookAop.trackViewOnClick(v);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {

                                    }
                                }, color0Start, color0Start + color0len,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A highlight color of 0 is fully transparent, so tapping the link shows no highlight.
        tvProtocol.setHighlightColor(0);
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the link
        // would not respond.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableString);
    }

    @Override
    protected TitleView getTitleView() {
        // This half-screen page has no title view.
        return null;
    }

    @Override
    public String getPageUrl() {
        return "安卓-开启青少年模式";
    }
}
