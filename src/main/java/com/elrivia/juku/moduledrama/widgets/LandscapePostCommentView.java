/*
 * Landscape comment input built on BasePostCommentView: it inflates its own layout, gives the base
 * class the comment field and post button through the two overrides, and wires login checks and
 * post-button visibility onto the field. A logged-in tap on the field shows the post button, and a
 * value delivered to the post observer hides it again. Every constructor calls init after the
 * superclass constructor, so the binding exists only from that point on.
 */
package com.elrivia.juku.moduledrama.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonui.widget.BasePostCommentView;
import com.elrivia.juku.moduledrama.databinding.LandScapePostCommentViewBinding;

public class LandscapePostCommentView extends BasePostCommentView {
    /**
     * Set in init from each constructor; both overrides read their views from it.
     */
    private LandScapePostCommentViewBinding binding;

    public LandscapePostCommentView(Context context) {
        super(context);
        init();
    }

    public LandscapePostCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LandscapePostCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Passing attachToRoot true makes the inflated layout a child of this view.
        binding = LandScapePostCommentViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.etComment.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus while logged out sends the user to login and hides the keyboard,
                // so a logged-out user is not left typing into the field.
                if (hasFocus && !UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    hideKeyboard();
                }
            }
        });

        binding.etComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    hideKeyboard();
                } else {
                    // Shown only on a logged-in tap; the post observer below hides it again.
                    binding.btnPost.setVisibility(VISIBLE);
                    setReplyText("", null);
                }
                // The click is reported to the analytics hook whichever branch ran.
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Whatever string the base class delivers, the only reaction is to hide the post button.
        super.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.btnPost.setVisibility(GONE);
            }
        });
        // Runs after binding is set, so getPostBtn already returns the inflated button if the base
        // class asks for it.
        setPostBtnClickEvent();
        binding.etComment.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter only hides the keyboard, for both its down and up events; returning false
                // leaves the key to the field's own handling, so nothing is posted from here.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    hideKeyboard();
                }
                return false;
            }
        });
    }

}
