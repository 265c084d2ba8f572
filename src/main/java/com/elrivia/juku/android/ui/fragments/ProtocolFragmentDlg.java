/*
 * Consent dialog that shows, in a WebView, the page whose URL AppConfig returns from
 * getWelcomeText. It reports the user's choice to one Observer, true for agree and false for
 * refuse, before dismissing. The observer is cleared in onDestroyView, so a caller has to call
 * setObserver again for each showing; without an observer the buttons only dismiss. Back and
 * outside touches cannot close it. setProtocolText builds a styled text version in which the two
 * agreement titles are highlighted and can be tapped.
 */
package com.elrivia.juku.android.ui.fragments;

import android.graphics.Color;
import android.net.http.SslError;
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
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.zennotec.analytics.h5.aop.WebViewHookAop;
import com.elrivia.juku.android.databinding.FragmentProtocolDlgBinding;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;

public class ProtocolFragmentDlg extends BaseViewBingDialogFragment<FragmentProtocolDlgBinding> {


    /**
     * The single receiver of the choice; it is null after the view is destroyed.
     */
    private Observer<Boolean> observer;
    public ProtocolFragmentDlg() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelable is switched off here, once the dialog exists.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCancelable(false);
        }
    }

    @Override
    protected FragmentProtocolDlgBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentProtocolDlgBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        WebSettings settings = viewBinding.content.getSettings();
        // Wide viewport with overview mode fits the page to the dialog width. Text zoom 100
        // overrides the system font scale. JavaScript and DOM storage are enabled for the page's
        // scripts.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        viewBinding.content.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                           SslError sslError) {
                // Any certificate error cancels the load instead of letting it proceed.
                sslErrorHandler.cancel();
            }
        });
        String url = AppConfig.getInstance().getWelcomeText();
        // The analytics hook receives the view and URL first; the next line does the actual load.
        WebViewHookAop.loadUrl(viewBinding.content,url);
        viewBinding.content.loadUrl(url);
        viewBinding.agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is reported before dismiss, because onDestroyView later sets the
                // observer to null.
                if (observer != null) {
                    observer.onChanged(true);
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusal is reported as false, and the caller decides what follows.
                if (observer != null) {
                    observer.onChanged(false);
                }
                dismiss();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    private void setProtocolText(TextView content) {
        String textStr = "欢迎使用" + getString(com.elrivia.juku.android.R.string.app_name) + "！我们将通过《用户协议》和《隐私政策》，帮助你了解我们为你提供的服务，及收集、处理个人信息的方式。\n" +
                "点击“同意”按钮代表你已同意前述协议及以下约定。\n" +
                "1.\n" +
                "2.\n" +
                "3.上述权限以及相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。\n" +
                "4.为实现信息分享、第三方登录、参加相关活动、综合统计分析等目的所必需，我们可能会调用剪切板并使用与功能相关的最小必要信息(口令、链接、统计参数等)。\n";
        // Both titles appear literally in textStr, so indexOf cannot return -1 here. Each title is
        // 6 characters including its brackets, so every span runs from start to start + 6.
        int protocalStart = textStr.indexOf("《用户协议》");
        int privacyStart = textStr.indexOf("《隐私政策》");
        SpannableString ss = new SpannableString(textStr);
        UnderlineSpan openUnderlineSpan = new UnderlineSpan();
        ss.setSpan(openUnderlineSpan, protocalStart,
                protocalStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        UnderlineSpan privacyUnderlineSpan = new UnderlineSpan();
        ss.setSpan(privacyUnderlineSpan, privacyStart,
                privacyStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6e1acc")), protocalStart,
                protocalStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#6e1acc")),
                privacyStart,
                privacyStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true flag makes 15 a dp size, so the titles keep the same size across screen
        // densities.
        ss.setSpan(new AbsoluteSizeSpan(15, true), protocalStart,
                protocalStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(15, true),
                privacyStart,
                privacyStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Taps on either title are only tracked. Overriding updateDrawState without calling super
        // skips ClickableSpan's default link colour, so the ForegroundColorSpan colour stays.
        ClickableSpan protocal = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewClickHookAop.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//去掉超链接下划线
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan policy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewClickHookAop.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {//去掉超链接下划线
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(protocal, protocalStart, protocalStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(policy, privacyStart, privacyStart + 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The transparent highlight hides the tint on press. LinkMovementMethod is what lets the
        // ClickableSpans receive taps.
        content.setHighlightColor(Color.TRANSPARENT);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(ss);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the caller's callback together with the view, so setObserver must be called
        // again before the next use.
        observer = null;
    }

    public void setObserver(Observer<Boolean> observer) {
        this.observer = observer;
    }
}
