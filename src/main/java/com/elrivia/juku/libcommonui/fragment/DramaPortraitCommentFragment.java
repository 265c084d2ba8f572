/*
 * Shows the comments for a drama entry. newInstance stores the drama and entry IDs as arguments,
 * onAttach reads them back, and initView builds a CommentHelper that fills the list and reports
 * the comment count. The panel closes by posting EventCloseCommentFragment, not by removing
 * itself. Comments are written in one reused PostCommentDialog, opened by the button or by
 * EventOpenPostCommentDlg, and EventPostComment passes the typed text to the helper. The
 * subscriptions depend on isOnEventBus returning true.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonui.databinding.DramaPortraitCommentFragmentBinding;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.events.EventCloseCommentFragment;
import com.elrivia.juku.libcommonui.events.EventNewComment;
import com.elrivia.juku.libcommonui.events.EventOpenPostCommentDlg;
import com.elrivia.juku.libcommonui.events.EventPostComment;
import com.elrivia.juku.libcommonui.utils.CommentHelper;
import com.elrivia.juku.libcommonui.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DramaPortraitCommentFragment extends BaseViewBindingFragment<DramaPortraitCommentFragmentBinding> {

    /**
     * Created in initView; the button listener and the EventPostComment handler both use it, so
     * they assume initView has already run.
     */
    private CommentHelper commentHelper;
    private String dramaId;
    private String entryId;
    /**
     * Created on first use and kept for later openings.
     */
    private PostCommentDialog postCommentDialog;

    @Override
    protected DramaPortraitCommentFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DramaPortraitCommentFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected DramaPortraitCommentFragmentBinding bindRootView(View rootView) {
        return DramaPortraitCommentFragmentBinding.bind(rootView);
    }

    public static DramaPortraitCommentFragment newInstance(String dramaId, String entryId) {

        Bundle args = new Bundle();
        // These keys must match the ones read in onAttach.
        args.putString("key_drama_id", dramaId);
        args.putString("key_entry_id", entryId);
        DramaPortraitCommentFragment fragment = new DramaPortraitCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments exist only when the fragment was made through newInstance; a fragment built
        // with the bare constructor would fail here.
        Bundle arguments = getArguments();
        dramaId = arguments.getString("key_drama_id");
        entryId = arguments.getString("key_entry_id");
    }

    @Override
    protected void initView() {
        // Makes the tap area half the screen height, truncated, so a 2401 px screen gives 1200 px.
        viewBinding.touchOutside.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(getContext()) * 0.5f);
        viewBinding.touchOutside.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventCloseCommentFragment());
            ViewClickHookAop.trackViewOnClick(v);
        });
        viewBinding.ivClose.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventCloseCommentFragment());
            ViewClickHookAop.trackViewOnClick(v);
        });
        viewBinding.openPostComment.setOnClickListener(v -> {
            // Returns before the position reset, so the reset happens only when the dialog
            // actually opens.
            if (!UserManager.getInstance().isLogin()) {
                UserManager.getInstance().goLogin();
                ViewClickHookAop.trackViewOnClick(v);
                return;
            }
            // The button passes empty reply text and then resets the helper's comment position;
            // replies from EventOpenPostCommentDlg carry their text and skip the reset.
            showPostCommentDlg("");

            commentHelper.resetCommentPosition();
            ViewClickHookAop.trackViewOnClick(v);
        });

        commentHelper = new CommentHelper(lifecycleProvider, getContext(), dramaId, viewBinding.refresh, viewBinding.rv, viewBinding.progress, new Observer<Integer>() {
            @Override
            public void onChanged(Integer commentCount) {
                // A count of 3 shows "3条评论"; zero shows the empty view and hides the footer, and
                // any other count does the reverse.
                viewBinding.tvCommentCount.setText(commentCount + "条评论");
                if (commentCount == 0) {
                    viewBinding.empty.setVisibility(View.VISIBLE);
                    viewBinding.footer.setVisibility(View.GONE);
                } else {
                    viewBinding.empty.setVisibility(View.GONE);
                    viewBinding.footer.setVisibility(View.VISIBLE);
                }
            }
        });
        // The entry ID is given to the helper after it is built, not through its constructor.
        commentHelper.setEntryId(entryId);
    }

    private void showPostCommentDlg(String replayText) {
        // Repeats the login check because EventOpenPostCommentDlg reaches this method without
        // passing the button's check.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }

        if (postCommentDialog == null) {
            postCommentDialog = new PostCommentDialog();
        }
        postCommentDialog.showSingleDialog(getChildFragmentManager());
        postCommentDialog.setReplayText(replayText);
    }


    /**
     * Handlers run on the main thread, so they can touch views and the helper directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostComment event) {
        commentHelper.onPostComment(event.getContent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOpenPostCommentDlg event) {
        showPostCommentDlg(event.getReply());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewComment event) {
        // Only hides the empty view; the count text and the footer are updated by the helper's
        // observer.
        viewBinding.empty.setVisibility(View.GONE);
    }

    @Override
    public String getPageUrl() {
        return "安卓-竖屏播放页-评论";
    }
}
