/*
 * Shows a drama's comments as a two-level list in a RecyclerView and keeps that list in step with
 * the server. Top-level comments load page by page through the refresh layout's refresh and
 * load-more callbacks. Each comment with replies gets a load row that fetches or reveals its
 * replies in pages of its own. Posting a comment, posting a reply and liking go through
 * CommonNetApi, and their results are patched into the shared commentList with matching adapter
 * notifications. All paging, load-row and root-comment maps are keyed by root comment id and are
 * cleared together whenever the entry changes or a refresh starts.
 */
package com.elrivia.juku.libcommonui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.Linker;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;
import com.elrivia.juku.libcommonfunc.model.comment.LoadOrUnloadComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.beans.CommentItemRes;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.binders.ChildCommentBinder;
import com.elrivia.juku.libcommonui.binders.LoadCommentBinder;
import com.elrivia.juku.libcommonui.binders.NoDataItemBinder;
import com.elrivia.juku.libcommonui.binders.ParentCommentBinder;
import com.elrivia.juku.libcommonui.interfaces.ICommentItemCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Acts as its own loading view and as the refresh layout's refresh and load-more listener, so
 * network results and pull gestures both arrive here.
 */
public class CommentHelper implements IBaseView, OnRefreshListener, OnLoadMoreListener {

    private LifecycleProvider lifecycleProvider;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MultiTypeAdapter commentAdapter;
    /**
     * Holds mixed rows: CommentItem, LoadOrUnloadComment and the NoData placeholder. It is handed
     * to the adapter in init and then changed in place, so each change must be followed by an
     * adapter notify call.
     */
    private List<Object> commentList = new ArrayList<>();
    /**
     * Index in commentList of the row chosen as the reply target, or -1 for none. onPostComment
     * posts a reply only when this index points at a CommentItem.
     */
    private int curCommentPosition = -1;
    private LoadOrUnloadComment curLoad;

    /**
     * Next top-level page to request, starting at 1. It advances only after a full page of
     * pageSizeForParent items arrives.
     */
    private int pageNoForParent = 1;
    private int pageSizeForParent = 10;
    private int pageSizeForChild = 5;

    /**
     * Maps a root comment id to the next reply page to request. An entry starts at 1 on the first
     * reply request for that root.
     */
    private Map<String, Integer> childPageNoMap = new HashMap<>();
    /**
     * Maps a root comment id to its load row. Only top-level comments with at least one reply get
     * an entry.
     */
    private Map<String, LoadOrUnloadComment> loadOrUnloadMap = new HashMap<>();
    /**
     * Maps a comment id to its top-level comment, both loaded and locally posted ones. postReply
     * uses it to find the thread a reply belongs to.
     */
    private Map<String, CommentItem> rootCommentMap = new HashMap<>();

    private View progress;
    private String dramaId;
    /**
     * Starts at "-1", so calling setEntryId("-1") first is a no-op and triggers no reload.
     */
    private String entryId = "-1";

    private CommentItem replyToComment;
    private String dramaThumbnail;
    private NoData noData;

    private Callback callback;
    /**
     * Server-reported count or page length, whichever is larger. Local posts and replies add to
     * it.
     */
    private int totalCommentNum = 0;
    private boolean canLoadMore = true;

    public CommentHelper(LifecycleProvider lifecycleProvider, Context context, String dramaId,
                         RefreshLayout refreshLayout, RecyclerView recyclerView, View progress, Callback callback) {
        // Passes a null CommentItemRes, so init builds a default one from the context.
        this(lifecycleProvider, context, dramaId, refreshLayout, recyclerView, progress, null, callback);
    }

    public CommentHelper(LifecycleProvider lifecycleProvider, Context context, String dramaId,
                         RefreshLayout refreshLayout, RecyclerView recyclerView, View progress,
                         CommentItemRes commentItemRes, Callback callback) {
        // Fields are stored before init runs, because init registers listeners on refreshLayout
        // and sets the adapter on recyclerView, which must be non-null. Nothing is loaded here.
        this.lifecycleProvider = lifecycleProvider;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.progress = progress;
        this.callback = callback;
        setDramaId(dramaId);
        init(context, commentItemRes);
    }

    /**
     * Switching entry wipes every page number and map, clears the list on screen, then starts a
     * refresh on the layout, whose refresh listener is this helper.
     */
    public void setEntryId(String entryId) {
        if (TextUtils.equals(this.entryId, entryId)) {
            return;
        }
        this.entryId = entryId;
        resetData();
        commentAdapter.notifyDataSetChanged();

        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Only clears state and does not notify the adapter, so callers notify right after.
     * canLoadMore and replyToComment are left as they are.
     */
    private void resetData() {
        totalCommentNum = 0;
        commentList.clear();
        resetCommentPosition();
        pageNoForParent = 1;
        curLoad = null;
        childPageNoMap.clear();
        loadOrUnloadMap.clear();
        rootCommentMap.clear();
    }

    private void init(Context context, CommentItemRes commentItemRes) {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
        }
        if (commentItemRes == null) {
            commentItemRes = new CommentItemRes(context);
        }
        // Chooses the binder for each CommentItem. A comment with a root id other than empty or
        // "-1" maps to index 1 (ChildCommentBinder). Every other comment maps to index 0
        // (ParentCommentBinder), matching the order passed to to().
        recyclerView.setAdapter(commentAdapter = new MultiTypeAdapter());
        commentAdapter.register(CommentItem.class)
                .to(new ParentCommentBinder(context, commentItemRes, new ParentCommentCallback()),
                        new ChildCommentBinder(context, commentItemRes, new ChildCommentCallback()))
                .withLinker(new Linker<CommentItem>() {
                    @Override
                    public int index(int position, @NonNull CommentItem item) {
                        if (hasRootCommentId(item)) {
                            return 1;
                        }
                        return 0;
                    }
                });
        commentAdapter.register(LoadOrUnloadComment.class,
                new LoadCommentBinder(context, commentItemRes, new LoadCommentBinder.ICallback() {
                    @Override
                    public void onLoadMore(LoadOrUnloadComment item, int pos) {
                        // 先直接显示
                        List<CommentItem> childComments = item.loadChildComments(5);
                        if (childComments != null) {
                            // 插入显示
                            commentList.addAll(pos, childComments);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // Reaches the server only while fewer replies are shown than the row's
                            // total. curCommentPosition is pointed at the load row, which is not a
                            // CommentItem, until the reply response clears it.
                            if (item.getShowCount() < item.getTotalCount()) {
                                // 需要新加载了
                                curLoad = item;
                                curCommentPosition = pos;
                                getComment(item.getRootId());
                            }
                        }
                    }

                    @Override
                    public void onLoadLess(LoadOrUnloadComment item, int pos) {
                        // Removes the showCount rows just above the load row. For example, a row
                        // at 7 showing 3 gives startIndex 4. Removing index 4 three times drops
                        // the old rows 4, 5 and 6, and the load row ends up at 4. That row is then
                        // redrawn so it shows its collapsed state.
                        int showCount = item.getShowCount();
                        int startIndex = pos - showCount;
                        for (int i = startIndex; i < pos; i++) {
                            commentList.remove(startIndex);
                        }
                        item.setShowCount(0);
                        commentAdapter.notifyItemRangeRemoved(startIndex, showCount);
                        commentAdapter.notifyItemChanged(startIndex);
                    }
                }));
        commentAdapter.register(NoData.class, new NoDataItemBinder());
        commentAdapter.setItems(commentList);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Finishes both refresh and load-more regardless of which one was running, so one method
     * serves every request type.
     */
    @Override
    public void hideLoading() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * An empty rootCommentId requests the next top-level page of 10. Any other value requests the
     * next page of 5 replies for that root and shows the progress view.
     */
    public void getComment(String rootCommentId) {

        int pageNo = pageNoForParent;
        int pageSize = pageSizeForParent;
        if (!TextUtils.isEmpty(rootCommentId)) {
            pageSize = pageSizeForChild;
            if (childPageNoMap.containsKey(rootCommentId)) {
                pageNo = childPageNoMap.get(rootCommentId);
            } else {
                // 初始化页码
                childPageNoMap.put(rootCommentId, 1);
                pageNo = 1;
            }
            if (progress != null) {
                progress.setVisibility(View.VISIBLE);
            }
        } else {
            // Removes the placeholder before a top-level load; checkEmptyData puts it back if the
            // count is still zero.
            if (noData != null && commentList.contains(noData)) {
                commentList.remove(noData);
            }
        }
        // The load row that started a child request; a reset drops it from commentList.
        final LoadOrUnloadComment requestLoad = TextUtils.isEmpty(rootCommentId) ? null : loadOrUnloadMap.get(rootCommentId);
        // The request is bound to lifecycleProvider. Both callbacks call hideLoading first, so the
        // spinners stop on success and on error.
        CommonNetApi.getInstance().getDramaComments(lifecycleProvider, pageNo, pageSize, dramaId, entryId, rootCommentId,
                new RxSubscriber<DramaComment>() {
                    @Override
                    public void onError(AppException e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(DramaComment data) {
                        hideLoading();
                        // An empty top-level page marks the end of paging. An empty reply page
                        // changes nothing, and curLoad and the selected position stay set.
                        if (data == null || data.getItems() == null || data.getItems().isEmpty()) {
                            if (TextUtils.isEmpty(rootCommentId)) {
                                canLoadMore = false;
                                if (refreshLayout != null) {
                                    refreshLayout.setNoMoreData(true);
                                }
                            }
                        } else {
                            List<CommentItem> commentItems = data.getItems();
                            if (TextUtils.isEmpty(rootCommentId)) {
                                // 获取总评论数目
                                totalCommentNum = data.getCommentCnt() > commentItems.size() ? data.getCommentCnt() : commentItems.size();
                                // pageNoForParent is still 1 here only for the first page, because
                                // it is incremented below.
                                if (pageNoForParent == 1 && callback != null) {
                                    callback.onCommentNumChange(totalCommentNum);
                                }
                                // 加载父评论
                                processParentComments(commentItems);
                                // A short page is the last one. For example, 7 items stop paging,
                                // while 10 items move to page 2. If the last page is exactly full,
                                // the next request comes back empty and is handled above.
                                if (commentItems.size() < pageSizeForParent) {
                                    canLoadMore = false;
                                    if (refreshLayout != null) {
                                        refreshLayout.setNoMoreData(true);
                                    }
                                } else {
                                    pageNoForParent++;
                                }
                            } else {
                                // 插入二级评论
                                processChildComments(rootCommentId, commentItems);
                                // The load row that started this request is looked up, so the
                                // fetched children are inserted just above that row and it moves
                                // down. A row that is no longer listed means the data was reset.
                                int loadPos = commentList.indexOf(requestLoad);
                                if (loadPos > -1) {
                                    commentList.addAll(loadPos, commentItems);
                                    requestLoad.addShowComments(commentItems);
                                    commentAdapter.notifyDataSetChanged();
                                    // Only a full page of 5 advances this root's reply page. A
                                    // partial page keeps the same page number for a later request.
                                    if (commentItems.size() == pageSizeForChild) {
                                        int nextPage = childPageNoMap.get(rootCommentId);
                                        childPageNoMap.put(rootCommentId, nextPage + 1);
                                    }
                                }
                                // Clears the position set by onLoadMore, so a later onPostComment
                                // does not treat the load row's index as a reply target.
                                resetCommentPosition();
                                curLoad = null;
                            }
                        }
                        checkEmptyData();
                    }
                });
    }

    /**
     * Adds or removes the NoData row to match totalCommentNum. It reports the count to the
     * callback every time, including when the list did not change.
     */
    private void checkEmptyData() {
        if (totalCommentNum == 0) {
            if (noData != null && !commentList.contains(noData)) {
                commentList.add(noData);
                commentAdapter.notifyDataSetChanged();
            }
        }
        if (totalCommentNum > 0) {
            if (noData != null && commentList.contains(noData)) {
                commentList.remove(noData);
                commentAdapter.notifyDataSetChanged();
            }
        }
        if (callback != null) {
            callback.onCommentNumChange(totalCommentNum);
        }
    }

    private void processParentComments(List<CommentItem> parentComments) {
        // Read before appending, so it is the index where the new rows start, given that the
        // adapter shows commentList.
        int originSize = commentAdapter.getItemCount();
        int newItemCount = 0;
        for (CommentItem parentComment : parentComments) {
            commentList.add(parentComment);
            newItemCount++;
            // Each comment with replies is followed straight away by its load row. For example, A
            // with 2 replies and B with none append A, A's row, then B, so newItemCount is 3.
            if (parentComment.getChildCommentCnt() > 0) {
                LoadOrUnloadComment loadOrUnloadComment = getLoadOrUnloadComment(parentComment);
                commentList.add(loadOrUnloadComment);
                newItemCount++;
                loadOrUnloadMap.put(parentComment.getCommentId(), loadOrUnloadComment);
            }
            rootCommentMap.put(parentComment.getCommentId(), parentComment);
        }
        commentAdapter.notifyItemRangeInserted(originSize, newItemCount);
    }

    @NonNull
    private LoadOrUnloadComment getLoadOrUnloadComment(CommentItem parentComment) {
        LoadOrUnloadComment loadOrUnloadComment = new LoadOrUnloadComment();
        loadOrUnloadComment.setRootId(parentComment.getCommentId());
        loadOrUnloadComment.setTotalCount(parentComment.getChildCommentCnt());
        return loadOrUnloadComment;
    }

    /**
     * Tagging each reply with its root id makes the linker pick the child binder and lets
     * postReply find the thread.
     */
    private void processChildComments(String rootCommentId, List<CommentItem> childComments) {
        // 二级评论，设置根评论id
        for (CommentItem childComment : childComments) {
            childComment.setRootCommentId(rootCommentId);
        }
    }

    private void likeOrUnlikeComment(final CommentItem comment, final int position) {
        // A guest is sent to log in, and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }
        // Sends a like when liked is 0 and an unlike otherwise. On success the flag flips and the
        // count moves by one, for example liked 0 with 4 likes becomes liked 1 with 5. On error
        // the item keeps its state.
        CommonNetApi.getInstance().likeOrUnlikeComment(lifecycleProvider, comment.getLiked() == 0,
                comment.getCommentId(), comment.getUserId(),
                dramaId, dramaThumbnail, entryId, new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> voidResponse) {
                        comment.setLiked(comment.getLiked() == 0 ? 1 : 0);
                        if (comment.getLiked() == 1) {
                            comment.setLike(comment.getLike() + 1);
                        } else {
                            comment.setLike(comment.getLike() - 1);
                        }
                        // Uses the position captured when the row was tapped.
                        commentAdapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next top-level page; pageNoForParent already points past the last full
        // page.
        getComment("");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears every page number and map and empties the list before fetching page 1 again.
        canLoadMore = true;
        resetData();
        commentAdapter.notifyDataSetChanged();
        getComment("");
    }

    /**
     * The reply target is decided here from curCommentPosition. If no position is set, or the
     * position holds a load row or placeholder, a top-level comment is posted.
     */
    public void onPostComment(String content) {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
        replyToComment = null;
        if (curCommentPosition > -1 && commentList.get(curCommentPosition) instanceof CommentItem) {
            replyToComment = (CommentItem) commentList.get(curCommentPosition);
        }
        if (replyToComment == null) {
            postComment(content);
        } else {
            postReply(content);
        }
    }

    private void postComment(String content) {
        PostCommentBody postCommentBody = new PostCommentBody(dramaId, entryId, content);
        // postComment runs only when replyToComment is null, so these three root fields are always
        // sent as empty strings.
        postCommentBody.setRootCommentId(replyToComment == null ? "" : replyToComment.getCommentId());
        postCommentBody.setRootCommentUserId(replyToComment == null ? "" : replyToComment.getUserId());
        postCommentBody.setRootCommentUsername(replyToComment == null ? "" : replyToComment.getUsername());
        CommonNetApi.getInstance().postComment(lifecycleProvider, postCommentBody, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(AddComment data) {
                hideLoading();
                // 评论成功处理
                if (callback != null) {
                    callback.onNewComment(entryId);
                }
                CommentItem commentItem = new CommentItem();
                commentItem.setCommentId(data.getCommentId());
                commentItem.setCreateTime(data.getAddTime());
                commentItem.setProvince(data.getProvince());
                commentItem.setContent(content);
                commentItem.setDramaId(dramaId);
                commentItem.setThumbnail(dramaThumbnail);
                commentItem.setEntryId(entryId);
                commentItem.setAvatar(UserManager.getInstance().getAvatar());
                commentItem.setUserId(UserManager.getInstance().getUserId());
                commentItem.setUsername(UserManager.getInstance().getUserName());
                commentItem.setVip(UserManager.getInstance().isVip() ? 1 : 0);
                rootCommentMap.put(data.getCommentId(), commentItem);
                // 插入到顶部并滑动到顶部
                commentList.add(0, commentItem);
                commentAdapter.notifyItemInserted(0);
                recyclerView.scrollToPosition(0);
                // Going from 0 to 1 makes checkEmptyData remove the placeholder, and it also
                // reports the new count.
                totalCommentNum++;
                checkEmptyData();
            }
        });
    }

    /**
     * Returns the index of the first CommentItem with this id. If no match exists, it returns
     * commentList.size().
     */
    private int getRootCommentPos(String commentId) {
        int rootPos = 0;
        for (Object item : commentList) {
            if (item instanceof CommentItem && TextUtils.equals(((CommentItem) item).getCommentId(), commentId)) {
                return rootPos;
            }
            rootPos++;
        }
        return rootPos;
    }

    private void postReply(String content) {
        // A reply to a reply is filed under that reply's root, and a reply to a top-level comment
        // is filed under that comment itself. The root must already be in rootCommentMap.
        CommentItem rootComment = rootCommentMap.get(hasRootCommentId(replyToComment) ? replyToComment.getRootCommentId() : replyToComment.getCommentId());
        PostReplyBody reply = new PostReplyBody(dramaId, entryId, content);
        reply.setRootCommentId(rootComment.getCommentId());
        reply.setRootCommentUserId(rootComment.getUserId());
        reply.setRootCommentUsername(rootComment.getUsername());
        // 如果回复的是一级评论，reply参数为空
        boolean equals = TextUtils.equals(replyToComment.getCommentId(), rootComment.getCommentId());
        String replyId = equals ? "" : replyToComment.getCommentId();
        String replyName = equals ? "" : replyToComment.getUsername();
        String replyUserId = equals ? "" : replyToComment.getUserId();
        reply.setReplyCommentId(replyId);
        reply.setReplyUsername(replyName);
        reply.setReplyUserId(replyUserId);
        CommonNetApi.getInstance().postReply(lifecycleProvider, reply, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(AddComment data) {
                hideLoading();
                // 评论成功处理
                if (callback != null) {
                    callback.onNewComment(entryId);
                }
                CommentItem commentItem = new CommentItem();
                commentItem.setCommentId(data.getCommentId());
                commentItem.setCreateTime(data.getAddTime());
                commentItem.setProvince(data.getProvince());
                // Unlike postComment, this takes the content and the root and reply ids from the
                // server response.
                commentItem.setContent(data.getContent());
                commentItem.setDramaId(dramaId);
                commentItem.setThumbnail(dramaThumbnail);
                commentItem.setEntryId(entryId);
                commentItem.setAvatar(UserManager.getInstance().getAvatar());
                commentItem.setUserId(UserManager.getInstance().getUserId());
                commentItem.setUsername(UserManager.getInstance().getUserName());
                commentItem.setVip(UserManager.getInstance().isVip() ? 1 : 0);
                commentItem.setRootCommentId(data.getRootCommentId());
                commentItem.setReplyCommentId(data.getReplyCommentId());
                commentItem.setReplyUserId(data.getReplyUserId());
                commentItem.setReplyUsername(data.getReplyUsername());
                if (replyToComment != null) {
                    commentItem.setReplyVip(replyToComment.getVip());
                }
                // 插入到根评论之后，这里要把根评论找到
                int rootPos = getRootCommentPos(data.getRootCommentId());
                commentList.add(rootPos + 1, commentItem);
                commentAdapter.notifyItemInserted(rootPos + 1);
                recyclerView.scrollToPosition(rootPos + 1);
                LoadOrUnloadComment loadOrUnloadComment = loadOrUnloadMap.get(data.getRootCommentId());
                if (loadOrUnloadComment != null) {
                    // 更新总数目
                    loadOrUnloadComment.setTotalCount(loadOrUnloadComment.getTotalCount() + 1);
                    loadOrUnloadComment.addPostShowComment(commentItem);
                }
                replyToComment = null;
                totalCommentNum++;
                // The count is reported directly instead of through checkEmptyData, since a reply
                // always has a root on screen.
                if (callback != null) {
                    callback.onCommentNumChange(totalCommentNum);
                }
            }
        });
    }

    /**
     * Both an empty id and "-1" mean the comment is top-level.
     */
    private boolean hasRootCommentId(CommentItem commentItem) {
        return !TextUtils.isEmpty(commentItem.getRootCommentId())
                && !TextUtils.equals(commentItem.getRootCommentId(), "-1");
    }

    private class ParentCommentCallback implements ICommentItemCallback {

        @Override
        public void onItemClick(CommentItem item, int pos) {

        }

        /**
         * Records the tapped position as the reply target and asks the host to open input with a
         * hint built from the target's username. Guests are sent to log in instead.
         */
        @Override
        public void reply(CommentItem commentItem, int pos) {
            if (!UserManager.getInstance().isLogin()) {
                UserManager.getInstance().goLogin();
                return;
            }
            curCommentPosition = pos;
            if (callback != null) {
                callback.onPostComment("回复@" + commentItem.getUsername());
            }
        }

        @Override
        public void likeOrUnlike(CommentItem commentItem, int pos) {
            likeOrUnlikeComment(commentItem, pos);
        }
    }

    private class ChildCommentCallback implements ICommentItemCallback {

        @Override
        public void onItemClick(CommentItem item, int pos) {

        }

        /**
         * Same steps as the parent callback. onPostComment later maps the chosen reply to its root
         * through rootCommentMap.
         */
        @Override
        public void reply(CommentItem commentItem, int pos) {
            if (!UserManager.getInstance().isLogin()) {
                UserManager.getInstance().goLogin();
                return;
            }
            curCommentPosition = pos;
            if (callback != null) {
                callback.onPostComment("回复@" + commentItem.getUsername());
            }
        }

        @Override
        public void likeOrUnlike(CommentItem commentItem, int pos) {
            likeOrUnlikeComment(commentItem, pos);
        }
    }

    public MultiTypeAdapter getCommentAdapter() {
        return commentAdapter;
    }

    /**
     * Clears the reply target, so the next onPostComment posts a top-level comment.
     */
    public void resetCommentPosition() {
        curCommentPosition = -1;
    }

    /**
     * The host is told about count changes, asked to open comment input with a hint, and told the
     * entry id after each successful post or reply.
     */
    public interface Callback {
        void onCommentNumChange(int commentNum);

        void onPostComment(String hint);

        void onNewComment(String entryId);
    }

    /**
     * Only affects later requests and new rows; the current list is not reset.
     */
    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }
}
