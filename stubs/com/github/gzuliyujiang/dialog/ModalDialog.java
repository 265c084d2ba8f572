// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): a bottom dialog with a title bar (cancel, title, OK) above a body the subclass builds.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog implements View.OnClickListener {

    protected Activity activity;
    protected LinearLayout contentView;
    protected TextView cancelView;
    protected TextView titleView;
    protected TextView okView;
    protected View bodyView;

    public ModalDialog(Activity activity) {
        this(activity, 0);
    }

    /**
     * The views are built here: createBodyView() runs inside this constructor, with activity
     * already set.
     */
    public ModalDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        DialogColor color = DialogConfig.getDialogColor();
        // Any non-zero style gives this one layout here, with OK as a wide button below the body,
        // whereas the library builds a different layout for each of its numbered dialog styles.
        boolean okBelow = DialogConfig.getDialogStyle() != 0;

        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(color.contentBackgroundColor());

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(16);
        header.setPadding(padding, padding, padding, padding);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setOnClickListener(this);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setGravity(Gravity.CENTER);
        okView.setOnClickListener(this);
        LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (okBelow) {
            // title, then the cancel (close) view at the end
            header.addView(titleView, fill);
            header.addView(cancelView, wrap);
        } else {
            header.addView(cancelView, wrap);
            header.addView(titleView, fill);
            header.addView(okView, new LinearLayout.LayoutParams(wrap));
        }
        contentView.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        bodyView = createBodyView();
        contentView.addView(bodyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (okBelow) {
            GradientDrawable ellipse = new GradientDrawable();
            ellipse.setColor(color.okEllipseColor());
            ellipse.setCornerRadius(dp(24));
            okView.setBackground(ellipse);
            LinearLayout.LayoutParams okParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
            okParams.gravity = Gravity.CENTER_HORIZONTAL;
            okParams.setMargins(0, padding, 0, padding);
            contentView.addView(okView, okParams);
        }
        setContentView(contentView);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract View createBodyView();

    protected abstract void onOk();

    protected abstract void onCancel();

    public final TextView getCancelView() {
        return cancelView;
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getOkView() {
        return okView;
    }

    public void setBackgroundResource(int resId) {
        contentView.setBackgroundResource(resId);
    }

    @Override
    public void onClick(View v) {
        if (v == okView) {
            onOk();
        } else if (v == cancelView) {
            onCancel();
        }
        dismiss();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
