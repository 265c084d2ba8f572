/*
 * Wraps a comment list in a panel with a title bar, a close button and a comment-entry control.
 * initView creates a DramaCommentSubFragment as a child, adds it to the container and chains its
 * callback. Count changes update the title, and every event is forwarded to the callback set
 * through setCallback. Closing is not done here; the close button only posts an
 * EventCloseCommentFragment on the default EventBus.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.utils.Tools;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.events.EventCloseCommentFragment;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.CommentHelper;
import com.elrivia.juku.moduledrama.databinding.ActivityDramaCommentBinding;

import org.greenrobot.eventbus.EventBus;

public class DramaCommentFragment extends BaseViewBindingFragment<ActivityDramaCommentBinding> {

    private DramaDetail dramaDetail;
    private String entryId;
    private DramaCommentSubFragment commentFragment;
    /**
     * Optional outer listener; each forwarded event is dropped while it is null.
     */
    private CommentHelper.Callback callback;

    public static DramaCommentFragment newInstance(DramaDetail dramaDetail, String entryId) {
        Bundle args = new Bundle();
        args.putParcelable("key_drama_detail", dramaDetail);
        args.putString("key_entry_id", entryId);
        DramaCommentFragment fragment = new DramaCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ActivityDramaCommentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActivityDramaCommentBinding.inflate(inflater, container, false);
    }

    @Override
    protected ActivityDramaCommentBinding bindRootView(View rootView) {
        return ActivityDramaCommentBinding.bind(rootView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dramaDetail = getArguments().getParcelable("key_drama_detail");
        entryId = getArguments().getString("key_entry_id");
    }

    @Override
    protected void initView() {
        viewBinding.title.setPaddingHorizontal(true);
        viewBinding.title.setBackEnable(false);
        viewBinding.title.setEndIcon(R.mipmap.ic_del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the actual closing to whoever receives this event; nothing in this class
                // removes the fragment.
                EventBus.getDefault().post(new EventCloseCommentFragment());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        viewBinding.title.setEndText(R.string.close);
        // Passes no comment resource and zero bottom padding, so the child builds its own default
        // CommentItemRes and adds no space below the list.
        commentFragment = DramaCommentSubFragment.newInstance(dramaDetail, entryId, null, 0);
        commentFragment.setCallback(new CommentHelper.Callback() {
            @Override
            public void onCommentNumChange(int num) {
                // Formats the count with Tools.numberWithoutWan and shows it in the title before
                // passing it on.
                viewBinding.title.setTitleText(Tools.numberWithoutWan(num) + "条评论");
                if (callback != null) callback.onCommentNumChange(num);
            }

            @Override
            public void onPostComment(String replyContent) {
                if (callback != null) callback.onPostComment(replyContent);
            }

            @Override
            public void onNewComment(String newComment) {
                if (callback != null) callback.onNewComment(newComment);
            }
        });
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(com.elrivia.juku.moduledrama.R.id.container, commentFragment);
        // Caps the child at RESUMED; commit is asynchronous, so the child's view and comment
        // helper exist only once the transaction runs.
        transaction.setMaxLifecycle(commentFragment, Lifecycle.State.RESUMED);
        transaction.commit();
        viewBinding.comment.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, and the click is still tracked before
                // returning.
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                    ViewClickHookAop.trackViewOnClick(v);
                    return;
                }
                // Empty reply content makes the child reset its comment position before the dialog
                // is used.
                commentFragment.showPostCommentDlg("", "");
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    public void setEntryId(String entryId) {
        // Ignores an unchanged id (TextUtils.equals also treats two nulls as equal). Must be
        // called after initView, since commentFragment is created there.
        if (TextUtils.equals(this.entryId, entryId)) return;
        this.entryId = entryId;
        commentFragment.setEntryId(entryId);
    }

    @Override
    public String getPageUrl() {
        return "安卓-评论页";
    }

    public void setCallback(CommentHelper.Callback callback) {
        this.callback = callback;
    }
}
