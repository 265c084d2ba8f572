/*
 * Full-width comment input panel at the bottom of the screen. It hosts a postComment view and
 * forwards the posted text to a caller-supplied Observer<String>. Callers set the reply hint and
 * draft through setReplayText and the observer through setPostObserver before the dialog starts.
 * onStart sizes the window and pushes the texts into the view, and onViewCreated opens the
 * keyboard after a short delay. getInputContent lets the caller read the current input while the
 * view exists.
 */
package com.elrivia.juku.libcommonui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.DialogPostCommentBinding;

public class PostCommentDialog extends BaseViewBingDialogFragment<DialogPostCommentBinding> {

    /**
     * Hint for the input. Replaced by the say_a_few_words string when it is empty at start.
     */
    private String replayStr;

    private String contentStr;

    private Observer<String> postObserver;

    public PostCommentDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected DialogPostCommentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DialogPostCommentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // The inner view's post callback closes this dialog first and then passes the text on, so
        // the outer observer runs after dismiss has been requested.
        viewBinding.postComment.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String s) {
                dismiss();
                if (null != PostCommentDialog.this.postObserver) {
                    PostCommentDialog.this.postObserver.onChanged(s);
                }
            }
        });
    }

    /**
     * Runs on every onStart, so texts set through setReplayText take effect at the next start. An
     * empty hint is overwritten in the field itself, so later starts reuse the default text.
     */
    private void setText() {
        if (TextUtils.isEmpty(replayStr)) {
            replayStr = getString(R.string.say_a_few_words);
        }
        viewBinding.postComment.setReplyText(replayStr, contentStr);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard opens 500 ms after the view is created rather than immediately. Any
        // exception thrown while showing it is printed and ignored.
        viewBinding.postComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    viewBinding.postComment.showKeyBoard(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width and a fixed 127 dp height, placed at the bottom. ADJUST_PAN shifts the
        // window to keep the input visible above the keyboard instead of resizing it.
        getDialog().getWindow().setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.dp2px(getContext(), 127));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setText();
    }

    /**
     * Returns null before the binding exists or when the inner view is missing. Otherwise it
     * returns whatever that view reports as the current input.
     */
    public String getInputContent() {
        if (null == viewBinding) return null;
        if (null == viewBinding.postComment) return null;
        return viewBinding.postComment.getInputContent();
    }

    public void setPostObserver(Observer<String> postObserver) {
        this.postObserver = postObserver;
    }

    public void setReplayText(String replayStr, String contentStr) {
        this.replayStr = replayStr;
        this.contentStr = contentStr;
    }
}
