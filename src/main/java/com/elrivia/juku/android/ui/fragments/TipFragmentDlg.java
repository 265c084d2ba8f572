/*
 * Shows a non-cancellable privacy-consent dialog whose body text carries a tappable, green,
 * underlined policy title that opens the policy page in WebActivity. Tapping agree or refuse first
 * dismisses the dialog and then reports true or false to an optional Boolean observer. The
 * observer is held in a field set through setObserver and cleared in onDestroyView, so the caller
 * must set it again for any recreated view.
 */
package com.elrivia.juku.android.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.databinding.FragmentTipDlgBinding;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.WebActivity;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;

public class TipFragmentDlg extends BaseViewBingDialogFragment<FragmentTipDlgBinding> {

    private Observer<Boolean> observer;

    /**
     * The style and the outside-touch flag are set here, before any dialog exists, so they apply
     * when the base class builds it.
     */
    public TipFragmentDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog or its window can be absent at this point, so cancellation is only locked
        // when both exist.
        if (getDialog() == null || getDialog().getWindow() == null) return;
        // Turning off cancellation means the back key cannot close the dialog either, so agree and
        // refuse are the only ways out.
        getDialog().setCancelable(false);
    }

    @Override
    protected FragmentTipDlgBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
        return FragmentTipDlgBinding.inflate(inflater, parent, false);
    }

    @Override
    protected void initView() {
        setProtocolText(viewBinding.tvContent);

        viewBinding.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes before the callback, so the observer runs with the dialog
                // already closing.
                TipFragmentDlg.this.dismiss();
                if (observer != null) {
                    observer.onChanged(true);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipFragmentDlg.this.dismiss();
                if (observer != null) {
                    observer.onChanged(false);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * All four spans use the range 5 to 11, which is the bracketed policy title from 《 at index 5
     * through 》 at index 10, so the text and the indices must be edited together.
     */
    private void setProtocolText(TextView tvContent) {
        String sourceText = "您需要同意《隐私政策》后才能继续 使用我们的APP，如果您不同意，我们也会提供基本功能。";

        SpannableString spannableString = new SpannableString(sourceText);

        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonfunc.R.color.text_green));
        spannableString.setSpan(colorSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The size is 15 in density-independent units because the second argument is true.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15, true);
        spannableString.setSpan(sizeSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", AppConfig.getInstance().getPrivacyPolicy());
                intent.putExtra("key_title", "隐私政策");
                startActivity(intent);
                ViewClickHookAop.trackViewOnClick(widget);
            }

            // This override does not call super, so the span's default link colour and underline
            // are not applied; the green comes from the colour span and the underline from the
            // UnderlineSpan.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight keeps the title from showing a coloured background when it is
        // pressed.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        observer = null;
    }

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
