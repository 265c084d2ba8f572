/*
 * Makes a binding-based dialog fragment sit at the bottom of the screen, span the full width, size
 * its height to content and use the bottom slide animation. The window is changed in initView, so
 * subclasses overriding it must keep the call to this version.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.R;

/**
 * 从底部弹出的 Dialog 基类：贴底、铺满宽度、底部滑入滑出动画
 * 子类在 initView 里先调用 super.initView()
 */
public abstract class BaseFromBottomAnimDialogFragment<T extends ViewBinding> extends BaseViewBingDialogFragment<T> {

    @Override
    protected void initView() {
        // Window features must be requested before the dialog's content is added, otherwise the
        // framework throws.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Clears the decor view's default padding so the MATCH_PARENT width actually reaches both
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;//显示在下面
        layoutParams.windowAnimations = R.style.BottomDialogAnimation;//底部弹出动画
        // Pushes the edited attributes back to the window so the size, gravity and animation take
        // effect.
        window.setAttributes(layoutParams);
    }
}
