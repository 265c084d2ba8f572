/*
 * Comment input bar base: subclasses supply the EditText and the post button, then call
 * setPostBtnClickEvent to route both the button click and the keyboard send action to postContent.
 * postContent checks the trimmed text, clears the field and hands the text to the single observer
 * registered through setPostObserver, then hides the keyboard. setReplyText preloads a hint and
 * text, focuses the field and raises the keyboard for a reply.
 */
package com.elrivia.juku.libcommonui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.KeyboardUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;

public abstract class BasePostCommentView extends ConstraintLayout {

    /**
     * Only one listener is kept; setPostObserver replaces it, and while it is null a valid post
     * still clears the field without notifying anyone.
     */
    private Observer<String> postObserver;

    public BasePostCommentView(Context context) {
        super(context);
    }

    public BasePostCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePostCommentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected abstract EditText getEtComment();

    protected abstract View getPostBtn();

    /**
     * Must run only after getPostBtn and getEtComment return real views, since both are
     * dereferenced at once.
     */
    protected void setPostBtnClickEvent(){
        getPostBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postContent();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        getEtComment().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; returning false for any other action leaves it
                // to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    postContent();
                    return true;
                }
                return false;
            }
        });
    }

    protected void postContent() {
        final EditText etComment = getEtComment();
        // Trimmed, so input of only spaces counts as empty: it shows a toast and leaves the field
        // and observer untouched.
        final String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(getContext(), "不能发送空内容");
            return;
        }
        etComment.setText("");
        etComment.setHint("说两句吧");
        if (postObserver != null){
            postObserver.onChanged(content);
        }

        hideKeyboard();
    }

    public void setReplyText(String hint, String text) {
        final EditText etComment = getEtComment();
        etComment.setHint(hint);
        etComment.setText(text);
        if (!TextUtils.isEmpty(text)){
            // Puts the cursor after the prefilled text, e.g. text "abc" places it at index 3.
            etComment.setSelection(text.length());
        }
        etComment.requestFocus();
        if (getContext() instanceof Activity){
            KeyboardUtils.showKeyboard((Activity) getContext(), etComment);
        }
    }

    /**
     * Returns the raw, untrimmed text, unlike postContent, or null when the subclass returns no
     * EditText.
     */
    public String getInputContent(){
        if (getEtComment() == null){
            return null;
        }else {
            return getEtComment().getText().toString();
        }
    }

    protected void hideKeyboard(){
        if (getContext() instanceof Activity) {
            KeyboardUtils.hideKeyboard((Activity) getContext());
        }
    }

    public void setPostObserver(Observer<String> callback) {
        this.postObserver = callback;
    }

}
