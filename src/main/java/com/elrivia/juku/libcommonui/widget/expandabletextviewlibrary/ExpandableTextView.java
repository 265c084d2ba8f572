/*
 * Builds the displayed text of a collapsible text view. onMeasure, or updateText once a width is
 * known, hands the usable width to buildText. buildText lays the full content out with
 * StaticLayout; if that takes more than maxLine lines, it either cuts the last kept line to fit an
 * ellipsis plus an expand link, or appends a contract link to the full text. Each link is a
 * ClickableSpan that stores its target status, rebuilds through updateText and then tells the
 * listener. lastWidth caches the measured width, so the text is rebuilt only when that width
 * changes or a setter calls updateText.
 */
package com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.app.StatusType;

/**
 * 可展开/收起的文本：内容超过 ep_max_line 行时截断成 "…" 加 "展开" 链接，点开后显示全文加 "收起" 链接。
 * 点击链接切换状态并回调 OnExpandOrContractClickListener（参数为切换后的状态）。
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final String ELLIPSIS = "\u2026";

    private String content;
    private int maxLine;
    private boolean needExpand;
    private boolean needContract;
    private boolean needAlwaysShowRight;
    private String expandText;
    private String contractText;
    private int expandColor;
    private int contractColor;
    private int endColor;
    /**
     * Starts collapsed, and setContent puts it back to collapsed, so new content is always first
     * shown folded.
     */
    private StatusType status = StatusType.STATUS_CONTRACT;
    private OnExpandOrContractClickListener expandOrContractClickListener;
    /**
     * -1 means no width has been measured yet; updateText then shows the raw content and waits for
     * onMeasure to fold it.
     */
    private int lastWidth = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styled against defStyleAttr, so values from the theme's text view style apply when the
        // XML sets nothing.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0);
        // Defaults to 4 lines; buildText treats zero or a negative value as "never fold".
        maxLine = array.getInt(R.styleable.ExpandableTextView_ep_max_line, 4);
        needExpand = array.getBoolean(R.styleable.ExpandableTextView_ep_need_expand, true);
        needContract = array.getBoolean(R.styleable.ExpandableTextView_ep_need_contract, true);
        needAlwaysShowRight = array.getBoolean(R.styleable.ExpandableTextView_ep_need_always_showright, false);
        expandText = array.getString(R.styleable.ExpandableTextView_ep_expand_text);
        if (TextUtils.isEmpty(expandText)) {
            expandText = context.getString(R.string.unfold);
        }
        contractText = array.getString(R.styleable.ExpandableTextView_ep_contract_text);
        if (TextUtils.isEmpty(contractText)) {
            contractText = context.getString(R.string.fold);
        }
        // Link and ellipsis colors fall back to the current text color, so unset colors look like
        // plain text.
        int textColor = getCurrentTextColor();
        expandColor = array.getColor(R.styleable.ExpandableTextView_ep_expand_color, textColor);
        contractColor = array.getColor(R.styleable.ExpandableTextView_ep_contract_color, textColor);
        endColor = array.getColor(R.styleable.ExpandableTextView_ep_end_color, textColor);
        array.recycle();
        // The movement method is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the pressed-span background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        // 链接可点，但点其他位置不抢焦点
        setFocusable(false);
        setLongClickable(false);
    }

    /**
     * 设置内容，重新以收起状态显示
     */
    public void setContent(String content) {
        // Null is stored as an empty string, so the content != null checks in onMeasure and
        // updateText pass and the empty text simply never folds.
        this.content = content == null ? "" : content;
        this.status = StatusType.STATUS_CONTRACT;
        updateText();
    }

    /**
     * When turned off, buildText returns the full content with no link in either state.
     */
    public void setNeedExpend(boolean needExpand) {
        this.needExpand = needExpand;
        updateText();
    }

    public void setNeedContract(boolean needContract) {
        this.needContract = needContract;
        updateText();
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        this.expandOrContractClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rebuilds only for a new width under an EXACTLY or AT_MOST spec; an UNSPECIFIED spec
        // carries no usable width.
        if (content != null && width != lastWidth && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            lastWidth = width;
            // Compound padding is subtracted so the layout width equals the text area. The text is
            // set before super.onMeasure, so the height is measured for the folded text.
            setText(buildText(width - getCompoundPaddingLeft() - getCompoundPaddingRight()));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateText() {
        if (content == null) {
            return;
        }
        // With a known width, the text is rebuilt at once; setText triggers its own relayout, and
        // onMeasure skips the rebuild because the width is unchanged.
        if (lastWidth > 0) {
            setText(buildText(lastWidth - getCompoundPaddingLeft() - getCompoundPaddingRight()));
        } else {
            // 还没量过宽度时先放全文，量出宽度后在 onMeasure 里截断
            setText(content);
            requestLayout();
        }
    }

    private CharSequence buildText(int availableWidth) {
        // A zero width, a disabled expand or a non-positive maxLine all show the plain content.
        if (availableWidth <= 0 || !needExpand || maxLine <= 0) {
            return content;
        }
        TextPaint paint = getPaint();
        Layout layout = newLayout(content, paint, availableWidth);
        // Short content gets no link in either state: with maxLine 4, a text that lays out in 3
        // lines is returned unchanged.
        if (layout.getLineCount() <= maxLine) {
            return content;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Expanded: the full text, followed by the contract link when needContract allows it.
        if (status == StatusType.STATUS_EXPAND) {
            builder.append(content);
            if (needContract) {
                // needAlwaysShowRight puts the contract link on its own line; otherwise it follows
                // the text after a space.
                if (needAlwaysShowRight) {
                    builder.append("\n");
                } else {
                    builder.append(" ");
                }
                appendLink(builder, contractText, contractColor, StatusType.STATUS_CONTRACT);
            }
            return builder;
        }
        // 收起：保留前 maxLine 行，最后一行留出 "… 展开" 的宽度
        String suffix = ELLIPSIS + " " + expandText;
        // The suffix width includes the ellipsis and space before the link, matching what is
        // appended below.
        float suffixWidth = paint.measureText(suffix);
        int lastLineStart = layout.getLineStart(maxLine - 1);
        int lastLineEnd = layout.getLineEnd(maxLine - 1);
        String lastLine = content.substring(lastLineStart, lastLineEnd);
        // 行尾换行符不算内容
        while (lastLine.endsWith("\n")) {
            lastLine = lastLine.substring(0, lastLine.length() - 1);
        }
        int keep = lastLine.length();
        // Drops characters from the end until the kept text plus the suffix fits. For example,
        // with width 300 and suffix 40, characters go until the kept part measures at most 260. If
        // nothing fits, keep reaches 0 and the suffix starts the line.
        while (keep > 0 && paint.measureText(lastLine, 0, keep) + suffixWidth > availableWidth) {
            keep--;
        }
        // Keeps every line before the last visible one, plus the first keep characters of that
        // last line.
        builder.append(content, 0, lastLineStart + keep);
        int ellipsisStart = builder.length();
        builder.append(ELLIPSIS);
        // Only the ellipsis is colored with endColor; the space stays in the normal text color and
        // the link gets its own color.
        builder.setSpan(new ForegroundColorSpan(endColor), ellipsisStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        appendLink(builder, expandText, expandColor, StatusType.STATUS_EXPAND);
        return builder;
    }

    private void appendLink(SpannableStringBuilder builder, String text, final int color, final StatusType target) {
        int start = builder.length();
        builder.append(text);
        // The span covers exactly the appended link text; the EXCLUSIVE flags keep later appends
        // from being pulled into it.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The status is set before updateText so the rebuild renders the new state, and
                // the listener then receives that new state.
                status = target;
                updateText();
                if (expandOrContractClickListener != null) {
                    expandOrContractClickListener.onClick(target);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Each link draws in its own color without an underline, in place of the default
                // link look.
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout newLayout(CharSequence text, TextPaint paint, int width) {
        // The measuring layout copies the view's line spacing and font padding, so its line count
        // matches what the TextView will draw.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
