/*
 * Shows one comment thread. A header item built from the root comment passed in the intent and the
 * drama detail comes first. Pages of child comments follow, and an empty placeholder appears when
 * there are none. A refresh loads the drama detail once, then getComment appends pages to both
 * childComments and the adapter's items list, with the header kept at index 0. Reply text arrives
 * as an EventPostComment on the main thread, is posted, and the result is inserted just below the
 * header. Like toggles change the item in place only after the server call succeeds.
 */
package com.elrivia.juku.libcommonui.activities;

import android.view.View;

import androidx.annotation.NonNull;

import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.model.drama.CommentItem;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.beans.TempCommentDetail;
import com.elrivia.juku.libcommonui.binders.CommentDetailHeaderBinder;
import com.elrivia.juku.libcommonui.binders.NoDataItemBinder;
import com.elrivia.juku.libcommonui.binders.ParentCommentBinder;
import com.elrivia.juku.libcommonui.databinding.ActivityRecycleViewBinding;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.events.EventPostComment;
import com.elrivia.juku.libcommonui.interfaces.ICommentItemCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 评论详情页
 *
 */
public class CommentDetailActivity extends MultiTypeRecycleViewActivity {
    private String dramaId;
    /**
     * Null until the first successful getDramaDetail. onRefresh uses it to skip reloading the
     * drama on later refreshes.
     */
    private DramaDetail dramaDetail;
    private NoData noCommentData;
    /**
     * Child comments only, kept apart from items so emptiness can be judged without counting the
     * header or placeholder.
     */
    private List<CommentItem> childComments = new ArrayList<>();
    private PostCommentDialog postCommentDialog;
    private CommentItem replyToComment;
    private CommentItem rootCommentItem;
    /**
     * Adapter position of the comment last tapped for reply, -1 before any tap. onPostComment
     * reads the reply target from items at this index.
     */
    private int curCommentPosition = -1;
    /**
     * Header item shown at position 0. It holds the root comment, the drama detail and the reply
     * count.
     */
    private TempCommentDetail commentDetail;

    @Override
    protected void initView() {
        super.initView();
        dramaId = getIntent().getStringExtra("key_drama_id");
        // May be null. In that case getComment requests nothing and only shows the empty
        // placeholder.
        rootCommentItem = getIntent().getParcelableExtra("key_comment");
        commentDetail = new TempCommentDetail();
        commentDetail.setRootCommentItem(rootCommentItem);
        // If checkNetwork returns false, no automatic refresh is started and the list stays empty.
        if (!checkNetwork()) {
            return;
        }
        // autoRefresh drives the refresh layout into onRefresh, which starts the load chain.
        viewBinding.refresh.autoRefresh();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.comment_detail);
    }

    @Override
    protected void registerToBinder() {
        adapter.register(TempCommentDetail.class, new CommentDetailHeaderBinder());
        adapter.register(NoData.class, new NoDataItemBinder());
        adapter.register(CommentItem.class,
                new ParentCommentBinder(getBaseContext(), new ICommentItemCallback() {
                    @Override
                    public void reply(CommentItem comment, int position) {
                        // The tapped position is stored before the dialog opens, so the posted
                        // text can later be matched to this comment.
                        curCommentPosition = position;
                        showPostCommentDlg("回复@" + comment.getUsername());
                    }

                    @Override
                    public void likeOrUnlike(CommentItem comment, int position) {
                        likeOrUnlikeComment(comment, position);
                    }

                    @Override
                    public void onItemClick(CommentItem comment, int position) {

                    }

                }, false));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh_layout) {
        getComment();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh_layout) {
        // Paging and both lists are reset. The header is added back before any comments load, so
        // it always stays at index 0.
        currentPage = 1;
        childComments.clear();
        items.clear();
        // The drama detail is fetched once; later refreshes reuse it and go straight to comments.
        if (dramaDetail != null) {
            items.add(commentDetail);
            adapter.notifyDataSetChanged();
            getComment();
        } else {
            getDramaDetail();
        }
    }

    private void getDramaDetail() {
        showLoading();
        CommonNetApi.getInstance().getDramaDetail(lifecycleProvider, dramaId, new RxSubscriber<DramaDetail>() {

            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(DramaDetail dramaDetail) {
                CommentDetailActivity.this.dramaDetail = dramaDetail;
                commentDetail.setDramaDetail(dramaDetail);
                // The header is added before getComment runs, so loaded comments land from
                // position 1 onwards.
                items.add(commentDetail);
                adapter.notifyDataSetChanged();
                getComment();
            }
        });
    }

    private void getComment() {
        if (rootCommentItem == null) {
            hideLoading();
            checkEmptyData();
        } else {
            CommonNetApi.getInstance().getDramaComments(lifecycleProvider, currentPage, getPageSize(),
                    rootCommentItem.getDramaId(),
                    rootCommentItem.getEntryId(), rootCommentItem.getCommentId(), new RxSubscriber<DramaComment>() {
                        @Override
                        public void onError(AppException e) {
                            super.onError(e);
                            hideLoading();
                            checkEmptyData();
                        }

                        @Override
                        public void onNext(DramaComment dramaComment) {
                            hideLoading();
                            // The header's reply count is replaced by the server total only when
                            // they differ, and notifyItemChanged(0) redraws just the header.
                            if (dramaComment != null && dramaComment.getCommentCnt() != commentDetail.getReplyNum()) {
                                commentDetail.setReplyNum(dramaComment.getCommentCnt());
                                adapter.notifyItemChanged(0);
                            }
                            if (dramaComment != null && dramaComment.getItems() != null
                                    && !dramaComment.getItems().isEmpty()) {
                                List<CommentItem> newItems = dramaComment.getItems();
                                // Example: with a page size of 20, a page of 20 items advances
                                // currentPage and keeps loading enabled. A page of 13 marks no
                                // more data and leaves the page number unchanged.
                                if (newItems.size() < getPageSize()) {
                                    viewBinding.refresh.setNoMoreData(true);
                                } else {
                                    currentPage++;
                                }
                                childComments.addAll(newItems);
                                // The count is taken before addAll, so the range notification
                                // covers exactly the new rows at the end.
                                int prevPosition = adapter.getItemCount();
                                items.addAll(newItems);
                                adapter.notifyItemRangeInserted(prevPosition, newItems.size());
                            } else {
                                // A null or empty page also ends paging.
                                viewBinding.refresh.setNoMoreData(true);
                            }
                            checkEmptyData();
                        }
                    });
        }
    }

    private void likeOrUnlikeComment(CommentItem comment, int position) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }
        // The flag is true when the comment is not yet liked, requesting a like; otherwise it
        // requests an unlike. The thumbnail and entry ID come from the loaded drama detail and
        // root comment.
        CommonNetApi.getInstance().likeOrUnlikeComment(lifecycleProvider,
                comment.getLiked() == 0, comment.getCommentId(),
                comment.getUserId(), dramaId, dramaDetail.getThumbnail(),
                rootCommentItem.getEntryId(), new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> response) {
                        // Local state flips only after the server responds, and the count moves by
                        // one the same way. For example, liked 0 with 7 likes becomes liked 1 with
                        // 8.
                        comment.setLiked(
                                comment.getLiked() == 0 ? 1 : 0);
                        if (comment.getLiked() == 1) {
                            comment.setLike(comment.getLike() + 1);
                        } else {
                            comment.setLike(comment.getLike() - 1);
                        }

                        adapter.notifyItemChanged(position);
                    }
                });
    }

    private void checkEmptyData() {
        // The placeholder appears only when no child comments are held. The same NoData instance
        // is reused and checked with contains, so it is added at most once per list.
        if (!childComments.isEmpty()) {
            return;
        }
        if (noCommentData == null) {
            noCommentData = new NoData(NoData.TYPE.EMPTY);
        }
        if (items.contains(noCommentData)) {
            return;
        }
        items.add(noCommentData);
        adapter.notifyDataSetChanged();
    }

    private void showPostCommentDlg(String replayTxt) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }
        // The dialog is created once on first use and reused for every later reply.
        if (postCommentDialog == null) {
            postCommentDialog = new PostCommentDialog();
        }
        postCommentDialog.showSingleDialog(getSupportFragmentManager());
        postCommentDialog.setReplayText(replayTxt);
    }

    public void onPostComment(String content) {
        viewBinding.progress.setVisibility(View.VISIBLE);
        replyToComment = null;
        // The reply target is the item at the last tapped position, and the cast requires that
        // position to hold a CommentItem.
        if (curCommentPosition > -1) {
            replyToComment = (CommentItem) items.get(curCommentPosition);
        }
        postReply(content);
    }

    private void postReply(String content) {
        // The body links the reply both to the root comment's thread and to the tapped comment as
        // its direct target.
        PostReplyBody body = new PostReplyBody(dramaId, rootCommentItem.getEntryId(), content);
        body.setRootCommentId(rootCommentItem.getCommentId());
        body.setRootCommentUserId(rootCommentItem.getUserId());
        body.setRootCommentUsername(rootCommentItem.getUsername());
        body.setReplyCommentId(replyToComment.getCommentId());
        body.setReplyUserId(replyToComment.getUserId());
        body.setReplyUsername(replyToComment.getUsername());
        CommonNetApi.getInstance().postReply(lifecycleProvider, body, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(AddComment addComment) {
                hideLoading();
                // The local item is built from the server response plus the current user's
                // profile, so it can be shown without reloading the page.
                CommentItem newComment = new CommentItem();
                newComment.setCommentId(addComment.getCommentId());
                newComment.setCreateTime(addComment.getAddTime());
                newComment.setProvince(addComment.getProvince());
                newComment.setContent(addComment.getContent());
                newComment.setDramaId(dramaId);
                newComment.setDramaThumbnail(dramaDetail.getThumbnail());
                newComment.setEntryId(rootCommentItem.getEntryId());
                newComment.setAvatar(UserManager.getInstance().getAvatar());
                newComment.setUserId(UserManager.getInstance().getUserId());
                newComment.setUsername(UserManager.getInstance().getUserName());
                newComment.setRootCommentId(addComment.getRootCommentId());
                newComment.setReplyCommentId(addComment.getReplyCommentId());
                newComment.setReplyUserId(addComment.getReplyUserId());
                newComment.setReplyUsername(addComment.getReplyUsername());

                // Inserted first in childComments and at index 1 in items, just below the header,
                // so both lists keep the same order.
                childComments.add(0, newComment);
                items.add(1, newComment);
                // The header's reply count is raised locally, and notifyDataSetChanged redraws the
                // header and the new row together.
                commentDetail.setReplyNum(commentDetail.getReplyNum() + 1);
                replyToComment = null;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPostComment event) {
        // The subscription runs on the main thread, so onPostComment can touch views directly.
        onPostComment(event.getContent());
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }
}
