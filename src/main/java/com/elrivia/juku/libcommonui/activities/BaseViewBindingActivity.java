/*
 * Makes each page's ViewBinding its content view and keeps the title bar's horizontal padding in
 * step with the screen mode. onCreate inflates through the subclass, sets the content, runs
 * initView and then pads the title. setForceHalfScreen and resizeScreen apply the padding again.
 */
package com.elrivia.juku.libcommonui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonui.widget.TitleView;

/**
 * Viewbinding Activity 基类
 */
public abstract class BaseViewBindingActivity<T extends ViewBinding> extends BaseActivity {
    /**
     * Null until onCreate here has inflated it; subclasses can use it from initView onward.
     */
    protected T viewBinding;
    /**
     * 强制按半屏（手机）布局显示，平板下标题栏也不加水平间距
     */
    private boolean isForceHalfScreen = false;

    /**
     * 初始化视图绑定
     * @param inflater inflater
     * @return ViewBinding
     */
    protected abstract T inflaterViewBinding(LayoutInflater inflater);

    /**
     * 初始化页面
     */
    protected abstract void initView();

    /**
     * 页面标题栏，平板下按 setForceHalfScreen 设置水平间距；返回键由 TitleView 自己关闭页面
     *
     * @return 没有标题栏时返回 null
     */
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = inflaterViewBinding(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        initView();
        // Runs after initView, so getTitleView can return a view taken from the binding.
        setTitlePadding();
    }

    protected void setForceHalfScreen(boolean isForceHalfScreen) {
        this.isForceHalfScreen = isForceHalfScreen;
        setTitlePadding();
    }

    @Override
    protected void resizeScreen(boolean isFlatScreen) {
        super.resizeScreen(isFlatScreen);
        setTitlePadding();
    }

    private void setTitlePadding() {
        TitleView titleView = getTitleView();
        if (titleView != null) {
            titleView.setPaddingHorizontal(isForceHalfScreen);
        }
    }
}
