/*
 * Shows the comment list for one drama episode as a portrait panel. Its close button and outside
 * area post a close event rather than removing the fragment themselves. CommentHelper does the
 * loading and posting and reports the comment count back, and the panel uses that count to update
 * its header and to switch between the empty view and the footer. The fragment takes part in
 * EventBus: it forwards posted comment text to the helper, opens the post dialog with reply text,
 * and hides the empty view when a new comment arrives. The ids are read from the arguments in
 * onAttach, so initView depends on creation through newInstance.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.events.EventOpenPostCommentDlg;
import com.elrivia.juku.libcommonui.events.EventPostComment;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.moduledrama.databinding.DramaPortraitCommentFragmentBinding;
import com.elrivia.juku.moduledrama.events.EventCloseCommentFragment;
import com.elrivia.juku.moduledrama.events.EventNewComment;
import com.elrivia.juku.moduledrama.utils.CommentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DramaPortraitCommentFragment extends BaseViewBindingFragment<DramaPortraitCommentFragmentBinding> {
    private String dramaId;
    private String entryId;
    private CommentHelper commentHelper;
    /**
     * Created on first use and then kept, so repeated opens reuse the same dialog.
     */
    private PostCommentDialog postCommentDialog;

    @Override
    protected DramaPortraitCommentFragmentBinding inflaterViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return DramaPortraitCommentFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected DramaPortraitCommentFragmentBinding bindRootView(@NonNull View rootView) {
        return DramaPortraitCommentFragmentBinding.bind(rootView);
    }

    public static DramaPortraitCommentFragment newInstance(String dramaId, String entryId) {
        Bundle args = new Bundle();
        args.putString("key_drama_id", dramaId);
        args.putString("key_entry_id", entryId);
        DramaPortraitCommentFragment fragment = new DramaPortraitCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        dramaId = args.getString("key_drama_id");
        // Read in onAttach so that both ids are set before initView builds the helper.
        entryId = args.getString("key_entry_id");
    }

    @Override
    protected void initView() {
        viewBinding.touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCloseCommentFragment());
            }
        });
        viewBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventCloseCommentFragment());
            }
        });
        viewBinding.openPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-out users are sent to login, and neither the dialog nor the position
                // reset happens.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    return;
                }
                showPostCommentDlg("");
                // The reset runs only for this button, which opens with empty reply text. Dialogs
                // opened through EventOpenPostCommentDlg do not reset the position.
                commentHelper.resetCommentPosition();
            }
        });
        // Built after viewBinding exists because it takes the refresh layout, the list and the
        // progress view directly. The observer receives the total comment count.
        commentHelper = new CommentHelper(
                lifecycleProvider,
                getContext(),
                dramaId,
                viewBinding.refresh,
                viewBinding.rv,
                viewBinding.progress,
                false,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer integer) {
                        // For example, a count of 0 shows "0条评论", makes the empty view visible and
                        // hides the footer. A count of 5 hides the empty view and shows the
                        // footer.
                        viewBinding.tvCommentCount.setText(integer + "条评论");
                        if (integer == 0) {
                            viewBinding.empty.setVisibility(View.VISIBLE);
                            viewBinding.footer.setVisibility(View.GONE);
                        } else {
                            viewBinding.empty.setVisibility(View.GONE);
                            viewBinding.footer.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // The drama id goes in through the constructor, and the episode id is set separately here.
        commentHelper.setEntryId(entryId);
    }

    private void showPostCommentDlg(String replay) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }
        if (postCommentDialog == null) {
            postCommentDialog = new PostCommentDialog();
        }
        // The dialog is hosted by the child fragment manager, so it belongs to this fragment.
        // Reply text is set after it is shown, on every call.
        postCommentDialog.showSingleDialog(getChildFragmentManager());
        postCommentDialog.setReplayText(replay);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostComment event) {
        // Events are delivered on the main thread, and the text is handed straight to the helper.
        commentHelper.onPostComment(event.getContent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOpenPostCommentDlg event) {
        showPostCommentDlg(event.getReply());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewComment event) {
        // Only the empty view changes here; the count text and the footer are left as they are.
        viewBinding.empty.setVisibility(View.GONE);
    }

    @Override
    protected boolean isOnEventBus() {
        // Opts this fragment into EventBus registration by the base class; without it none of the
        // @Subscribe handlers would run.
        return true;
    }
}
