/*
 * Comment input bar that inflates its layout into itself and hands the EditText and send button to
 * BasePostCommentView through the two getters. Focusing the input while logged out starts login
 * and hides the keyboard. showKeyBoard focuses the input and opens the keyboard.
 */
package com.elrivia.juku.libcommonui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.KeyboardUtils;
import com.elrivia.juku.libcommonui.databinding.LayoutPostCommentBinding;

/**
 * 竖屏评论输入条（layout_post_comment）：未登录时点输入框去登录，发送按钮和键盘的发送键都走 postContent。
 */
public class PostCommentView extends BasePostCommentView {

    /**
     * Assigned in init; the getters dereference it, so they must not be called from code that runs
     * before init.
     */
    private LayoutPostCommentBinding binding;

    public PostCommentView(Context context) {
        super(context);
        init();
    }

    public PostCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected EditText getEtComment() {
        return binding.etComment;
    }

    @Override
    protected View getPostBtn() {
        return binding.btnPost;
    }

    private void init() {
        // Attaching to this makes the layout's views children of this view; the binding root is
        // the inflated layout, added to this view.
        binding = LayoutPostCommentBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.etComment.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus stays on the field after the login redirect; only the keyboard is hidden.
                if (hasFocus && !UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    hideKeyboard();
                }
            }
        });
        // Runs after binding is set, so getPostBtn and getEtComment return real views when the
        // base class wires the send action.
        setPostBtnClickEvent();
    }

    /**
     * 让输入框获得焦点并弹出键盘
     */
    public void showKeyBoard(Activity activity) {
        // For a logged-out user, this focus change triggers the login redirect before the keyboard
        // is requested.
        binding.etComment.requestFocus();
        KeyboardUtils.showKeyboard(activity, binding.etComment);
    }
}
