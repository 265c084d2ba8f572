/*
 * Shows the comment list of one drama entry and opens the post-comment dialog. onAttach unpacks
 * the arguments built by getBundle. initView then creates a CommentHelper that drives the refresh
 * layout and list, holds the adapter and receives posted comments, and points it at the current
 * entry id. The helper reports back through a callback that toggles the empty state and footer,
 * opens the dialog for replies, and forwards each event to the optional outer callback. setEntryId
 * works only once initView has built the helper.
 */
package com.elrivia.juku.moduledrama.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.binders.NoDataItemBinder;
import com.elrivia.juku.libcommonui.databinding.FragmentRecycleViewBinding;
import com.elrivia.juku.libcommonui.dialogs.BaseViewBingDialogFragment;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.utils.CommentHelper;

public class DramaCommentSubFragment extends BaseViewBindingFragment<FragmentRecycleViewBinding> {

    private final static String KEY_PADDING_BOTTOM = "paddingBottom";

    private CommentHelper commentHelper;
    private String dramaId;
    private int landscape;
    private String entryId = "";
    /**
     * Comes from the arguments when given; otherwise onAttach builds a new default CommentItemRes.
     */
    protected CommentItemRes res;
    private PostCommentDialog postCommentDialog;
    /**
     * When null, emptiness is shown with the separate empty view; when set, it is added to or
     * removed from the adapter's items instead.
     */
    protected NoData noData;
    private Observer<String> commentContentObserver;
    /**
     * Zero here is overwritten in onAttach, either with the passed value or with 70dp in pixels
     * when the key is missing.
     */
    private int paddingBottom = 0;
    private CommentHelper.Callback callback;

    public static Bundle getBundle(DramaDetail dramaDetail, String entryId, CommentItemRes res, int paddingBottom) {
        Bundle args = new Bundle();
        args.putString("key_drama_id", dramaDetail.getDramaId());
        args.putInt("key_entry_num", dramaDetail.getEntryNum());
        // For CSJ dramas the total entry count is stored as the current entry number.
        args.putInt("key_cur_entry_num", dramaDetail.isCsj() ? dramaDetail.getEntryNum() : dramaDetail.getCurEntryNum());
        args.putInt("key_orientation", dramaDetail.getLandscapeScreen());
        args.putInt("key_finish", dramaDetail.getFinish());
        args.putBoolean("key_is_csj", dramaDetail.isCsj());
        args.putInt(KEY_PADDING_BOTTOM, paddingBottom);
        // Optional values are left out rather than stored as null or empty, so onAttach can fall
        // back using containsKey.
        if (res != null) {
            args.putParcelable("key_data", res);
        }
        if (!TextUtils.isEmpty(entryId)) {
            args.putString("key_entry_id", entryId);
        }
        return args;
    }

    public static DramaCommentSubFragment newInstance(DramaDetail dramaDetail, String entryId, CommentItemRes res, int paddingBottom) {
        DramaCommentSubFragment fragment = new DramaCommentSubFragment();
        fragment.setArguments(getBundle(dramaDetail, entryId, res, paddingBottom));
        return fragment;
    }

    @Override
    protected FragmentRecycleViewBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentRecycleViewBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentRecycleViewBinding bindRootView(View rootView) {
        return FragmentRecycleViewBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        viewBinding.ivNoData.setImageResource(R.mipmap.ic_no_comment);
        viewBinding.tvNoData.setVisibility(View.GONE);
        viewBinding.refresh.setPadding(0, 0, 0, paddingBottom);
        // A landscape value of 0 gives the helper no progress view; the helper takes the drama id
        // here and receives the entry id separately afterwards.
        commentHelper = new CommentHelper(lifecycleProvider, getContext(), dramaId,
                viewBinding.refresh, viewBinding.rv, landscape == 0 ? null : viewBinding.progress, res,
                new CommentHelper.Callback() {
                    @Override
                    public void onCommentNumChange(int num) {
                        // Zero comments shows the empty state and hides the footer; any other
                        // count shows the list state and the footer.
                        if (num == 0) {
                            setEmpty(true);
                            viewBinding.footer.setVisibility(View.GONE);
                        } else {
                            setEmpty(false);
                            viewBinding.footer.setVisibility(View.VISIBLE);
                        }
                        if (callback != null) callback.onCommentNumChange(num);
                    }

                    @Override
                    public void onPostComment(String replyContent) {
                        // A reply request from the list opens the dialog with that reply content
                        // and an empty hint.
                        showPostCommentDlg(replyContent, "");
                        if (callback != null) callback.onPostComment(replyContent);
                    }

                    @Override
                    public void onNewComment(String newComment) {
                        // A new comment means the list is no longer empty, whatever the count was.
                        setEmpty(false);
                        if (callback != null) callback.onNewComment(newComment);
                    }
                });
        // Registers the no-data row type so a NoData item can be placed in the helper's adapter.
        commentHelper.getCommentAdapter().register(NoData.class, new NoDataItemBinder());
        commentHelper.setEntryId(entryId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dramaId = getArguments().getString("key_drama_id");
        if (getArguments().containsKey("key_entry_id")) {
            entryId = getArguments().getString("key_entry_id");
        }
        landscape = getArguments().getInt("key_orientation");
        if (getArguments().containsKey(KEY_PADDING_BOTTOM)) {
            paddingBottom = getArguments().getInt(KEY_PADDING_BOTTOM);
        } else {
            // getBundle always stores this key, so the 70dp fallback applies only to bundles built
            // elsewhere.
            paddingBottom = DensityUtils.dp2px(context, 70);
        }
        if (getArguments().containsKey("key_data")) {
            res = getArguments().getParcelable("key_data");
        } else {
            res = new CommentItemRes(context);
        }
    }

    public void showPostCommentDlg(String replyContent, String replyHint) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }
        // One dialog instance is reused across calls.
        if (postCommentDialog == null) {
            postCommentDialog = new PostCommentDialog();
        }
        postCommentDialog.showSingleDialog(getChildFragmentManager());
        postCommentDialog.setReplayText(replyContent, replyHint);
        // Only calls without reply content reset the helper's comment position.
        if (TextUtils.isEmpty(replyContent)) {
            commentHelper.resetCommentPosition();
        }
        postCommentDialog.setOnDismissListener(new BaseViewBingDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (commentContentObserver != null) {
                    // On dismissal the dialog's current input text is passed to
                    // commentContentObserver, if one is set.
                    commentContentObserver.onChanged(postCommentDialog.getInputContent());
                }
            }
        });
        postCommentDialog.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String comment) {
                // Submitted text is handed to the helper's onPostComment.
                commentHelper.onPostComment(comment);
            }
        });
    }

    private void setEmpty(boolean isEmpty) {
        // Without a noData item, only the empty view's visibility changes.
        if (noData == null) {
            if (isEmpty) {
                viewBinding.empty.setVisibility(View.VISIBLE);
            } else {
                viewBinding.empty.setVisibility(View.GONE);
            }
        } else {
            // Guards against calls made before initView has created the helper and adapter.
            if (commentHelper == null) return;

            MultiTypeAdapter adapter = commentHelper.getCommentAdapter();
            if (adapter == null) return;

            if (isEmpty) {
                // Prevents adding the same noData item twice.
                if (adapter.getItems().contains(noData)) return;

                // add no data
                adapter.getItems().add(noData);
                adapter.notifyDataSetChanged();
            } else {
                if (noData == null) return;
                adapter.getItems().remove(noData);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setEntryId(String entryId) {
        // Throws if called before initView, because commentHelper is created there.
        this.commentHelper.setEntryId(entryId);
    }

    @Override
    public String getPageUrl() {
        return "安卓-评论";
    }

    public void setCallback(CommentHelper.Callback callback) {
        this.callback = callback;
    }
}
