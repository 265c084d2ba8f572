/*
 * Makes the window draw behind a transparent status bar before the base class inflates the layout.
 * After that, the root view is set to fit system windows, so its content is padded below the bar.
 */
package com.elrivia.juku.libcommonui.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.jaeger.library.StatusBarUtil;

/**
 * 全屏 Viewbinding Activity 基类
 * 页面背景延伸到透明状态栏下，状态栏默认深色图标（子类可在 initView 里改为 setDarkMode）
 */
public abstract class BaseFullScreenViewBindingActivity<T extends ViewBinding> extends BaseViewBindingActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在 initView 之前设置，子类在 initView 里修改的状态栏样式不会被覆盖
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtil.setLightMode(this);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps the
        // insets steady as bars show or hide; the existing flags are kept by OR-ing them in.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);
        // 根布局背景画到状态栏下，内容让出状态栏高度
        viewBinding.getRoot().setFitsSystemWindows(true);
    }
}
