/*
 * Dialog asking the user to confirm opening a membership, with a tip line whose protocol phrase is
 * tinted and tappable. The close icon reports false and the open button reports true to the
 * optional callback, and both then dismiss. The protocol link instead opens a web page and leaves
 * the dialog up. The callback must be set before a button is pressed to receive either answer.
 */
package com.elrivia.juku.modulemy.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.modulemy.databinding.DialogCheckToPayVipBinding;

public class CheckToPayDlg extends BaseViewBingDialogFragment<DialogCheckToPayVipBinding> {


    public CheckToPayDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected DialogCheckToPayVipBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogCheckToPayVipBinding.inflate(inflater,container,false);
    }


    @Override
    protected void initView() {
        setProtocolText(viewBinding.tvTip);

        viewBinding.ivClose.setOnClickListener((view -> {
            if (callback != null) {
                callback.onChanged(false);
            }
            dismiss();
            ViewClickHookAop.trackViewOnClick(view);
        }));

        viewBinding.btnOpen.setOnClickListener(view -> {
            if (callback != null) {
                callback.onChanged(true);
            }
            dismiss();
            ViewClickHookAop.trackViewOnClick(view);
        });
    }

    private void setProtocolText(TextView tv) {
        // The tip joins three strings, so the protocol string is always inside it, and start is
        // its first occurrence. For example, with a six-character prefix and a four-character
        // protocol, start is 6 and both spans cover indices 6 to 10.
        String text = getString(com.elrivia.juku.modulemy.R.string.my_read_and_agree) +
                getString(com.elrivia.juku.modulemy.R.string.member_protocol) +
                getString(com.elrivia.juku.modulemy.R.string.sure_to_become_vip);
        String protocolPolicy = getString(com.elrivia.juku.modulemy.R.string.member_protocol);
        int start = text.indexOf(protocolPolicy);

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.text_gray_0));
        // EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take on the color too.
        spannableString.setSpan(colorSpan, start, start + protocolPolicy.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View v) {
                // Opens the shared web page with the membership-service address from AppConfig,
                // using the protocol name as its title.
                ARouter.getInstance().build("/common/WebActivity")
                        .withString("url", AppConfig.getInstance().getVipService())
                        .withString("key_title", getString(com.elrivia.juku.modulemy.R.string.member_protocol))
                        .navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super skips the default link color and underline, so the tint from
                // colorSpan shows with no underline.
                ds.setUnderlineText(false);
            }
        }, start, start + protocolPolicy.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is required for the ClickableSpan to receive taps, and the
        // transparent highlight hides the press background on the phrase.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableString);
    }


    private Observer<Boolean> callback;

    public void setCallback(Observer<Boolean> callback) {
        this.callback = callback;
    }



}
