package com.elrivia.juku.modulemy.activities.message;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drakeet.multitype.Linker;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;
import com.elrivia.juku.libcommonfunc.model.comment.LoadOrUnloadComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewActivity;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.binders.ChildCommentBinder;
import com.elrivia.juku.libcommonui.binders.LoadCommentBinder;
import com.elrivia.juku.libcommonui.binders.ParentCommentBinder;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.interfaces.ICommentItemCallback;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.binders.CommentDetailHeaderBinder;
import com.elrivia.juku.modulemy.model.message.CommentDetail;
import com.elrivia.juku.modulemy.model.message.MessageCommentReply;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Shows one comment's detail header, then its root comments page by page, each with a row that
 * expands or collapses its child replies. items keeps the CommentDetail at index 0, then
 * CommentItems, with a LoadOrUnloadComment row right after each root comment that has children.
 */
@Route(path = "/my/CommentDetailActivity")
public class CommentDetailActivity extends MultiTypeRecycleViewActivity {

    private MessageCommentReply headerComment;

    /**
     * Root comments load 10 per page and child replies 5 per page. getComment compares each
     * returned page size with these to decide whether another page exists.
     */
    private int pageSizeForParent = 10, pageSizeForChild = 5;
    /**
     * Holds the next child page number for each root comment id. An entry starts at 1 on the first
     * request and advances only after a full page of 5 arrives.
     */
    private Map<String, Integer> childPageNoMap = new HashMap<>();
    private Map<String, LoadOrUnloadComment> loadOrUnloadMap = new HashMap<>();
    private Map<String, CommentItem> rootCommentMap = new HashMap<>();
    /**
     * Serves as the insertion index for a fetched child page and as the index of the comment being
     * replied to. -1 means nothing is pending, and onPostComment ignores posts while it is -1.
     */
    private int curCommentPosition = -1;
    private PostCommentDialog postCommentDialog;
    private String headerCommentId, dramaId, entryId = "-1";
    private CommentDetail commentDetail;
    private String thumbnail;
    private CommentItem replyToComment;
    private LoadOrUnloadComment curLoad;

    @Override
    protected void initView() {
        super.initView();
        headerComment = getIntent().getParcelableExtra("key_comment");
        // Uses the reply comment id when one is set, otherwise the root comment id.
        headerCommentId = TextUtils.isEmpty(headerComment.getReplyCommentId()) ?
                headerComment.getRootCommentId() : headerComment.getReplyCommentId();
        dramaId = headerComment.getDramaId();
        entryId = headerComment.getEntryId();

        thumbnail = headerComment.getThumbnail();

        // Without a network the first refresh is never started, so the list stays empty.
        if (!checkNetwork()) {
            return;
        }
        viewBinding.refresh.autoRefresh();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.comment_detail);
    }

    @Override
    protected void registerToBinder() {
        CommentItemRes res = new CommentItemRes(getApplicationContext());
        adapter.register(CommentDetail.class, new CommentDetailHeaderBinder());
        adapter.register(CommentItem.class)
                .to(new ParentCommentBinder(getBaseContext(), res, new CommentCallback()),
                        new ChildCommentBinder(getBaseContext(), res, new CommentCallback()))
                .withLinker(new Linker<CommentItem>() {
                    @Override
                    public int index(int position, @NonNull CommentItem commentItem) {
                        // Items tagged with a header comment id are child replies and use
                        // ChildCommentBinder (index 1). All others use ParentCommentBinder (index
                        // 0), so the order of the binders passed to to() matters.
                        if (hasHeaderCommentId(commentItem)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
        adapter.register(LoadOrUnloadComment.class, new LoadCommentBinder(getBaseContext(), res, new LoadCommentBinder.ICallback() {
            @Override
            public void onLoadMore(LoadOrUnloadComment comment, int position) {
                // Children the row can supply itself go in at position, ahead of the load row.
                // Otherwise the next page is fetched, but only while fewer are shown than the
                // total.
                List<CommentItem> childComments = comment.loadChildComments(pageSizeForChild);
                if (childComments != null) {
                    items.addAll(position, childComments);
                    adapter.notifyDataSetChanged();
                } else {
                    if (curLoad == null && comment.getShowCount() < comment.getTotalCount()) {
                        // Stashed so that getComment's onNext can insert the page above this row
                        // and record it as shown. Both are reset after a non-empty child page, and
                        // curLoad also after a failed or empty one. While it is set, no other child
                        // page is requested.
                        curLoad = comment;
                        curCommentPosition = position;
                        getComment(comment.getRootId());
                    }
                }
            }

            @Override
            public void onLoadLess(LoadOrUnloadComment comment, int position) {
                // The shown children sit directly above the load row. Removing at start showCount
                // times shifts each next one into start. For example, a row at 8 with 3 shown
                // removes 5, 6 and 7, and the row moves to 5.
                int showCount = comment.getShowCount();
                int start = position - showCount;
                for (int i = start; i < position; i++) {
                    items.remove(start);
                }
                comment.setShowCount(0);
                adapter.notifyItemRangeRemoved(start, showCount);
                // The load row now sits at start, so it is rebound to show its collapsed state.
                adapter.notifyItemChanged(start);
            }
        }));
    }

    private boolean hasHeaderCommentId(CommentItem item) {
        return !TextUtils.isEmpty(item.getHeaderCommentId());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getComment(headerCommentId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Parent paging restarts at page 1. A cached CommentDetail is re-added as the header, so
        // the detail request runs only once.
        currentPage = 1;
        items.clear();
        childPageNoMap.clear();
        loadOrUnloadMap.clear();
        rootCommentMap.clear();
        if (commentDetail != null) {
            items.add(commentDetail);
            adapter.notifyDataSetChanged();
            getComment(headerCommentId);
        } else {
            getCommentDetail();
        }

    }

    private void getCommentDetail() {
        showLoading();
        UserNetApi.getInstance().getCommentDetail(lifecycleProvider, headerCommentId, new RxSubscriber<CommentDetail>() {

            @Override
            public void onError(AppException appException) {
                super.onError(appException);
                hideLoading();
            }

            @Override
            public void onNext(CommentDetail commentDetail) {
                // The header must land at index 0, because getComment later refreshes item 0 with
                // the comment count.
                CommentDetailActivity.this.commentDetail = commentDetail;
                items.add(CommentDetailActivity.this.commentDetail);
                adapter.notifyDataSetChanged();
                getComment(headerCommentId);
            }
        });
    }

    private void getComment(String commentId) {
        int curPageNo = currentPage;
        int curPageSize = pageSizeForParent;
        // Any id other than headerCommentId is a root whose replies are wanted. Such a request
        // uses the child page size and childPageNoMap, and sends 1 instead of 0 as the flag
        // argument.
        if (!TextUtils.equals(commentId, headerCommentId)) {
            curPageSize = pageSizeForChild;
            if (childPageNoMap.containsKey(commentId)) {
                curPageNo = childPageNoMap.get(commentId);
            } else {
                childPageNoMap.put(commentId, 1);
                curPageNo = 1;
            }
            viewBinding.progress.setVisibility(View.VISIBLE);
        }

        UserNetApi.getInstance().getUserComments(lifecycleProvider, curPageNo, curPageSize,
                dramaId, entryId, commentId,
                !TextUtils.equals(headerCommentId, commentId) ? 1 : 0, new RxSubscriber<DramaComment>() {
                    @Override
                    public void onError(AppException appException) {
                        super.onError(appException);
                        hideLoading();
                        if (!TextUtils.equals(commentId, headerCommentId)) {
                            curLoad = null;
                        }
                    }

                    @Override
                    public void onNext(DramaComment dramaComment) {
                        hideLoading();

                        // Only parent pages update the header's comment count, which lives at
                        // position 0.
                        if (dramaComment != null && TextUtils.equals(commentId, headerCommentId)) {
                            commentDetail.setCommentCnt(dramaComment.getCommentCnt());
                            adapter.notifyItemChanged(0);
                        }

                        if (dramaComment == null || dramaComment.getItems() == null || dramaComment.getItems().isEmpty()) {
                            if (!TextUtils.equals(commentId, headerCommentId)) {
                                curLoad = null;
                            }
                            return;
                        }

                        List<CommentItem> comments = dramaComment.getItems();
                        if (TextUtils.equals(commentId, headerCommentId)) {
                            processParentComments(comments);
                            // A short page is the last one. For example, 10 returned means page 2
                            // comes next, while 7 returned turns off further loading.
                            if (comments.size() < pageSizeForParent) {
                                viewBinding.refresh.setNoMoreData(true);
                            } else {
                                currentPage++;
                            }
                        } else {
                            // Tagging with the root id makes the linker render these as children
                            // and lets postReply find their root.
                            processChildComments(commentId, comments);
                            items.addAll(curCommentPosition, comments);
                            curLoad.addShowComments(comments);
                            adapter.notifyDataSetChanged();

                            // Only a full page advances the page number, so a short page is
                            // requested again with the same number next time.
                            if (comments.size() == pageSizeForChild) {
                                int curPageNo = childPageNoMap.get(commentId);
                                childPageNoMap.put(commentId, ++curPageNo);
                            }
                            curCommentPosition = -1;
                            curLoad = null;
                        }
                    }
                });
    }

    private void processParentComments(List<CommentItem> items) {
        // startPos is read before appending. insertCount includes the load rows: two comments
        // where only the first has children insert 3 items.
        int startPos = this.adapter.getItemCount();
        int insertCount = 0;
        for (CommentItem item : items) {
            this.items.add(item);
            insertCount++;
            if (item.getChildCommentCnt() > 0) {
                LoadOrUnloadComment loadOrUnloadComment = getLoadOrUnloadComment(item);
                this.items.add(loadOrUnloadComment);
                insertCount++;
                // postReply uses loadOrUnloadMap to bump the row's total and rootCommentMap to
                // resolve the root of a reply.
                loadOrUnloadMap.put(item.getCommentId(), loadOrUnloadComment);
            }
            rootCommentMap.put(item.getCommentId(), item);
        }
        adapter.notifyItemRangeInserted(startPos, insertCount);
    }

    private void processChildComments(String headerCommentId, List<CommentItem> comments) {
        for (CommentItem item : comments) {
            item.setHeaderCommentId(headerCommentId);
        }

    }

    private LoadOrUnloadComment getLoadOrUnloadComment(CommentItem commentItem) {
        LoadOrUnloadComment comment = new LoadOrUnloadComment();
        comment.setRootId(commentItem.getCommentId());
        comment.setTotalCount(commentItem.getChildCommentCnt());
        return comment;
    }

    private void likeOrUnlikeComment(CommentItem comment, int position) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }

        // A liked value of 0 sends a like, anything else an unlike. The local state and count flip
        // only after the server succeeds.
        CommonNetApi.getInstance().likeOrUnlikeComment(lifecycleProvider,
                comment.getLiked() == 0,
                comment.getCommentId(), comment.getUserId(),
                dramaId, thumbnail, entryId,
                new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(@NonNull Response<Void> voidResponse) {
                        comment.setLiked(comment.getLiked() == 0 ? 1 : 0);
                        if (comment.getLiked() == 1) {
                            comment.setLike(comment.getLike() + 1);
                        } else {
                            comment.setLike(comment.getLike() - 1);
                        }

                        adapter.notifyItemChanged(position);
                    }
                });
    }

    private void showPostCommentDlg(String hint) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }

        if (postCommentDialog == null) {
            postCommentDialog = new PostCommentDialog();
        }
        postCommentDialog.showSingleDialog(getSupportFragmentManager());
        postCommentDialog.setReplayText(hint, null);
        postCommentDialog.setPostObserver(new Observer<String>() {
            @Override
            public void onChanged(String content) {
                onPostComment(content);
            }
        });
    }

    /**
     * curCommentPosition is set by CommentCallback.reply, and the item there is cast to
     * CommentItem.
     */
    public void onPostComment(String comment) {
        if (curCommentPosition < 0) {
            return;
        }

        viewBinding.progress.setVisibility(View.VISIBLE);
        replyToComment = (CommentItem) items.get(curCommentPosition);
        postReply(comment);
    }

    private void postReply(String comment) {
        // A reply to a child is filed under that child's root, and a reply to a root under itself.
        // The resolved root must already have been loaded into rootCommentMap.
        String replyTTo = hasHeaderCommentId(replyToComment) ?
                replyToComment.getHeaderCommentId() : replyToComment.getCommentId();
        CommentItem root = rootCommentMap.get(replyTTo);
        PostReplyBody body = new PostReplyBody(dramaId, entryId, comment);
        body.setRootCommentId(root.getRootCommentId());
        body.setRootCommentUserId(root.getRootCommentUserId());
        body.setReplyCommentId(replyToComment.getCommentId());
        body.setReplyUsername(replyToComment.getUsername());
        body.setReplyUserId(replyToComment.getUserId());

        CommonNetApi.getInstance().postReply(lifecycleProvider, body, new RxSubscriber<AddComment>() {

            @Override
            public void onError(AppException appException) {
                super.onError(appException);
                hideLoading();
            }

            @Override
            public void onNext(AddComment addComment) {
                hideLoading();
                CommentItem postComment = new CommentItem();
                postComment.setDramaId(dramaId);
                postComment.setThumbnail(thumbnail);
                postComment.setEntryId(entryId);
                postComment.setCommentId(addComment.getCommentId());
                postComment.setCreateTime(addComment.getAddTime());
                postComment.setProvince(addComment.getProvince());
                postComment.setContent(addComment.getContent());
                postComment.setAvatar(UserManager.getInstance().getAvatar());
                postComment.setUserId(UserManager.getInstance().getUserId());
                postComment.setUsername(UserManager.getInstance().getUserName());
                postComment.setRootCommentId(addComment.getRootCommentId());
                postComment.setReplyCommentId(addComment.getReplyCommentId());
                postComment.setReplyUserId(addComment.getReplyUserId());
                postComment.setReplyUsername(addComment.getReplyUsername());
                postComment.setVip(UserManager.getInstance().isVip() ? 1 : 0);
                postComment.setReplyVip(replyToComment.getVip());

                // The new reply is shown directly under its root comment and scrolled into view.
                String headerCommentId = hasHeaderCommentId(replyToComment) ? replyToComment.getHeaderCommentId() : replyToComment.getCommentId();
                postComment.setHeaderCommentId(headerCommentId);
                int pos = getRootCommentPos(headerCommentId);
                items.add(pos + 1, postComment);
                adapter.notifyItemInserted(pos + 1);
                viewBinding.rv.scrollToPosition(pos + 1);

                // A root with no children has no load row, so only existing rows get their total
                // raised and the reply recorded as shown.
                LoadOrUnloadComment loadOrUnloadComment = loadOrUnloadMap.get(headerCommentId);
                if (loadOrUnloadComment != null) {
                    loadOrUnloadComment.setTotalCount(loadOrUnloadComment.getTotalCount() + 1);
                    loadOrUnloadComment.addPostShowComment(postComment);
                }

                replyToComment = null;
                // Flags the message replies list to reload.
                DataManager.getInstance().setShouldUpdateMessageReplies(true);
            }
        });
    }

    /**
     * Returns the index of the CommentItem whose id matches, or items.size() when none matches.
     */
    private int getRootCommentPos(String headerCommentId) {
        int index = 0;
        for (Object object : items) {
            if (object instanceof CommentItem) {
                if (TextUtils.equals(((CommentItem) object).getCommentId(), headerCommentId)) {
                    return index;
                }
            }
            index++;
        }
        return index;
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    public String getPageUrl() {
        return "安卓-评论详情";
    }

    private class CommentCallback implements ICommentItemCallback {

        @Override
        public void onItemClick(CommentItem comment, int position) {

        }

        @Override
        public void reply(CommentItem comment, int position) {
            // The position is kept for onPostComment, which reads the target comment back from
            // items.
            curCommentPosition = position;
            showPostCommentDlg("回复@" + comment.getUsername());
        }

        @Override
        public void likeOrUnlike(CommentItem comment, int position) {
            likeOrUnlikeComment(comment, position);
        }
    }
}
