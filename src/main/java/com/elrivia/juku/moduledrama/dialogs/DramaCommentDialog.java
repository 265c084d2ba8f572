/*
 * Shows the comment list for one drama entry in a bottom dialog, with a button to write a new
 * comment. The drama and entry ids that newInstance puts into the arguments are read in onAttach,
 * before initView passes them to CommentHelper. CommentHelper drives the refresh layout, list and
 * progress views, and calls back when the comment count changes or a reply is requested. A reply
 * request opens the shared PostCommentDialog, and the text it posts goes back through
 * CommentHelper.onPostComment. onStart sizes the window on every start so it fills the width and
 * sits at the bottom.
 */
package com.elrivia.juku.moduledrama.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.utils.CommentHelper;
import com.elrivia.juku.moduledrama.databinding.DramaCommentBottomDialogBinding;

public class DramaCommentDialog extends BaseViewBingDialogFragment<DramaCommentBottomDialogBinding> {
    private String dramaId;
    private String entryId;
    private CommentHelper commentHelper;
    private PostCommentDialog postCommentDialog;

    /**
     * Puts the ids into the arguments bundle rather than fields so they survive fragment
     * recreation; onAttach reads them back under the same keys.
     */
    public static DramaCommentDialog newInstance(String dramaId, String entryId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_drama_id", dramaId);
        bundle.putString("key_entry_id", entryId);
        DramaCommentDialog bottomCommentDialog = new DramaCommentDialog();
        bottomCommentDialog.setArguments(bundle);
        return bottomCommentDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs the fragment to have been built through newInstance, since getArguments() is null
        // for a bare constructor call.
        dramaId = getArguments().getString("key_drama_id");
        entryId = getArguments().getString("key_entry_id");
    }

    public DramaCommentDialog() {
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogToast);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected DramaCommentBottomDialogBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaCommentBottomDialogBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        // The analytics hook runs after dismiss(), so each tap is tracked once the action is done.
        viewBinding.ivClose.setOnClickListener(v -> {
            dismiss();
            ViewClickHookAop.trackViewOnClick(v);
        });

        viewBinding.openPostComment.setOnClickListener(v -> {
            // Login gate: a logged-out user is sent to login and no editor opens, but the tap is
            // still tracked before returning.
            if (!UserManager.getInstance().isLogin()) {
                UserManager.getInstance().goLogin();
                ViewClickHookAop.trackViewOnClick(v);
                return;
            }
            // An empty reply name opens the editor for a top-level comment, while the
            // CommentHelper callback below passes a user name to reply to.
            showPostCommentDlg("");
            commentHelper.resetCommentPosition();
            ViewClickHookAop.trackViewOnClick(v);
        });

        // Built after the click listeners are registered; that is safe because the listeners only
        // read commentHelper when tapped. It relies on dramaId already being set by onAttach.
        commentHelper = new CommentHelper(lifecycleProvider, getContext(), dramaId, viewBinding.refresh, viewBinding.rv, viewBinding.progress, new CommentHelper.Callback() {
            @Override
            public void onCommentNumChange(int commentNum) {
                // A count of 3 shows "3条评论", and the empty placeholder is visible only when the
                // count is exactly 0.
                viewBinding.tvCommentCount.setText(commentNum + "条评论");
                if (commentNum == 0) {
                    viewBinding.empty.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPostComment(String replyUserName) {
                showPostCommentDlg(replyUserName);
            }

            @Override
            public void onNewComment(String comment) {
                // Hides the placeholder as soon as a comment is added, without waiting for a count
                // callback.
                viewBinding.empty.setVisibility(View.GONE);
            }
        });
        commentHelper.setEntryId(entryId);
    }

    /**
     * Checks login again because CommentHelper's reply callback can reach this without passing the
     * button's gate. One PostCommentDialog instance is reused across calls, and the post observer
     * is set on every call to forward text to CommentHelper.
     */
    private void showPostCommentDlg(String replayUserName) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }
        if (postCommentDialog == null) {
            postCommentDialog = new PostCommentDialog();
        }
        postCommentDialog.showSingleDialog(getChildFragmentManager());
        postCommentDialog.setReplayText(replayUserName, null);
        postCommentDialog.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String content) {
                commentHelper.onPostComment(content);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Height is the screen height minus 245dp. For example, a 2400 px screen at density 3
        // gives 2400 - 735 = 1665 px.
        window.setLayout(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()) - DensityUtils.dp2px(getContext(), 245));
        window.setGravity(Gravity.BOTTOM);
    }
}
