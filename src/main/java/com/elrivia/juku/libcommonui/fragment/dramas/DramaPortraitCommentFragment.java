/*
 * Shows the comment list for one drama entry in a panel with a tap-to-close area half the screen
 * tall, and opens a dialog for writing comments and replies. The two ids come in as arguments and
 * are read in onAttach. initView then builds a CommentHelper over the refresh layout, list and
 * progress view. The helper reports count changes, reply requests and new comments to a callback
 * here, which updates the header and empty view, passes each report to an optional outside
 * callback, and announces new comments on EventBus. Text posted in the dialog goes back to the
 * helper through an observer.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.databinding.DramaPortraitCommentFragmentBinding;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.events.EventCloseCommentFragment;
import com.elrivia.juku.libcommonui.events.EventNewComment;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.utils.CommentHelper;

import org.greenrobot.eventbus.EventBus;

public class DramaPortraitCommentFragment extends BaseViewBindingFragment<DramaPortraitCommentFragmentBinding> {

    /**
     * Both ids are filled in onAttach from the arguments bundle, so they are only usable from
     * onAttach onward.
     */
    private String dramaId;
    private String entryId;
    private CommentHelper commentHelper;

    @Override
    protected DramaPortraitCommentFragmentBinding inflaterViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DramaPortraitCommentFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected DramaPortraitCommentFragmentBinding bindRootView(View view) {
        return DramaPortraitCommentFragmentBinding.bind(view);
    }

    /**
     * The bundle keys written here must match the ones read back in onAttach.
     */
    public static DramaPortraitCommentFragment newInstance(String dramaId, String entryId) {
        Bundle args = new Bundle();
        args.putString("key_drama_id", dramaId);
        args.putString("key_entry_id", entryId);
        DramaPortraitCommentFragment fragment = new DramaPortraitCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // No null check is made here, so the fragment must be built with newInstance; without
        // arguments, getArguments returns null and the next line throws.
        Bundle args = getArguments();
        dramaId = args.getString("key_drama_id");
        entryId = args.getString("key_entry_id");
    }

    @Override
    protected void initView() {
        // The close area is sized as a fraction of the screen, for example 1000 px on a 2000 px
        // screen.
        viewBinding.touchOutside.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getContext()) * 0.5f);
        viewBinding.touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment does not remove itself; it only posts a close request, and whatever
                // listens for that event must act on it.
                EventBus.getDefault().post(new EventCloseCommentFragment());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCloseCommentFragment());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.openPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and no dialog opens.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                // Opens the dialog with empty reply text, unlike onPostComment below, which passes
                // the helper's text.
                showPostCommentDlg("");
                commentHelper.resetCommentPosition();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // The helper is created after the click listeners are set, but those listeners only use it
        // when clicked, by which time this assignment has run.
        commentHelper = new CommentHelper(lifecycleProvider, getContext(), dramaId, viewBinding.refresh, viewBinding.rv, viewBinding.progress
                , new CommentHelper.Callback() {
            @Override
            public void onCommentNumChange(int num) {
                // The count is written with a fixed suffix, for example 12 becomes "12" plus that
                // suffix.
                viewBinding.tvCommentCount.setText(num + "条评论");
                // A zero count shows the empty view and hides the footer; any other count does the
                // reverse.
                if (num == 0) {
                    viewBinding.empty.setVisibility(View.VISIBLE);
                    viewBinding.footer.setVisibility(View.GONE);
                } else {
                    viewBinding.empty.setVisibility(View.GONE);
                    viewBinding.footer.setVisibility(View.VISIBLE);
                }
                // The outside callback is optional and may be set at any time through setCallback,
                // so it is checked on each report.
                if (callback != null) {
                    callback.onCommentNumChange(num);
                }
            }

            @Override
            public void onPostComment(String comment) {
                showPostCommentDlg(comment);
                if (callback != null) {
                    callback.onPostComment(comment);
                }
            }

            @Override
            public void onNewComment(String content) {
                // A new comment means the list is no longer empty, so the empty view is hidden
                // right away, before any count update arrives.
                viewBinding.empty.setVisibility(View.GONE);
                if (callback != null) {
                    callback.onNewComment(content);
                }
                // The EventBus post comes after the outside callback, so both are told about the
                // same content.
                EventBus.getDefault().post(new EventNewComment(content));
            }
        });
        commentHelper.setEntryId(entryId);
    }

    /**
     * Created on first use and reused for every later post or reply.
     */
    private PostCommentDialog postCommentDialog;

    private void showPostCommentDlg(String replayText) {
        // The login check repeats here because the helper's onPostComment path reaches this method
        // without going through the button's check.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }
        if (postCommentDialog == null) {
            postCommentDialog = new PostCommentDialog();
        }
        // The same dialog is shown again, then given the new reply text and a fresh observer,
        // which replaces the one set by the previous call.
        postCommentDialog.showSingleDialog(getChildFragmentManager());
        postCommentDialog.setReplayText(replayText, null);
        postCommentDialog.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String content) {
                // The posted text goes back to the helper's onPostComment.
                commentHelper.onPostComment(content);
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓-竖屏播放页-评论";
    }

    /**
     * Optional; each use is null-checked, so leaving it unset only skips forwarding.
     */
    private CommentHelper.Callback callback;

    public void setCallback(CommentHelper.Callback callback) {
        this.callback = callback;
    }
}
