/*
 * Runs a paged comment list for one drama entry inside a RecyclerView. Top-level comments are
 * fetched through CommonNetApi when the refresh layout refreshes or loads more, and replies under
 * each root comment are fetched in smaller pages when its expander row asks for them. commentList
 * is one flat list of CommentItem rows and LoadOrUnloadComment expander rows, shown by a
 * MultiTypeAdapter that picks the parent or child binder by whether a comment carries a root id.
 * Replying takes two steps: a binder callback stores curCommentPosition and posts an event to open
 * the input dialog, then onPostComment reads that position to send either a comment or a reply.
 * Each successful post is inserted locally, and the running total is pushed to
 * observerForCommentNum.
 */
package com.elrivia.juku.moduledrama.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.Linker;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.libcommonfunc.interfaces.IBaseView;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.model.drama.CommentItem;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.binders.ParentCommentBinder;
import com.elrivia.juku.libcommonui.events.EventOpenPostCommentDlg;
import com.elrivia.juku.libcommonui.interfaces.ICommentItemCallback;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.moduledrama.binders.ChildCommentBinder;
import com.elrivia.juku.moduledrama.binders.LoadCommentBinder;
import com.elrivia.juku.moduledrama.events.EventNewComment;
import com.elrivia.juku.moduledrama.model.comment.LoadOrUnloadComment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class CommentHelper implements IBaseView, OnRefreshListener, OnLoadMoreListener {

    private LifecycleProvider lifecycleProvider;

    private RefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    private MultiTypeAdapter commentAdapter;
    /**
     * Backing list handed to the adapter by setItems, so its indices are adapter positions and
     * every change to it must be followed by an adapter notify call.
     */
    private List<Object> commentList = new ArrayList<>();

    /**
     * Adapter position of the comment being replied to, or the insertion position for a pending
     * child page; -1 means none.
     */
    private int curCommentPosition = -1;

    /**
     * Next page of top-level comments to request; it starts at 1 and only advances after a full
     * page arrives.
     */
    private int pageNoForParent = 1;
    private int pageSizeForParent = 10;
    private int pageSizeForChild = 5;

    private String dramaId;
    private String dramaThumbnail;
    /**
     * Next child page number for each root comment id, created at 1 on that root's first request.
     */
    private Map<String, Integer> childPageNoMap = new HashMap<>();
    private Observer<Integer> observerForCommentNum;
    /**
     * Expander row for each parent that has children, so posted replies can update its total and
     * shown counts.
     */
    private Map<String, LoadOrUnloadComment> loadOrUnloadMap = new HashMap<>();

    /**
     * Top-level comments by id; postReply looks up the root's user id and name here.
     */
    private Map<String, CommentItem> rootCommentMap = new HashMap<>();

    /**
     * Starts at "-1", so a setEntryId call with that same value is ignored and loads nothing.
     */
    private String entryId = "-1";
    private int totalCommentNum = 0;

    /**
     * Expander waiting for a child page from the server; a response is applied only while its root
     * id matches the request.
     */
    private LoadOrUnloadComment curLoad;

    private CommentItem replyToComment;

    /**
     * Stores the views and sets the drama id before init wires the listeners and the adapter.
     * Nothing is fetched here: loading starts when setEntryId changes the entry or the layout
     * refreshes.
     */
    public CommentHelper(LifecycleProvider lifecycleProvider,
                         @NonNull Context context,
                         @NonNull String dramaId,
                         @NonNull RefreshLayout refreshLayout,
                         @NonNull RecyclerView recyclerView,
                         @NonNull ProgressBar progressBar,
                         boolean isShortsCommentRecyclerView,
                         Observer<Integer> observerForCommentNum) {
        this.lifecycleProvider = lifecycleProvider;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.observerForCommentNum = observerForCommentNum;
        setDramaId(dramaId);

        init(context, isShortsCommentRecyclerView);
    }

    /**
     * An unchanged id is a no-op. Otherwise all state is cleared, and autoRefresh ends in
     * onRefresh, which requests page 1 of the new entry.
     */
    public void setEntryId(String entryId) {
        if (TextUtils.equals(this.entryId, entryId)) {
            return;
        }

        this.entryId = entryId;
        resetData();
        commentAdapter.notifyDataSetChanged();
        refreshLayout.autoRefresh();
    }

    /**
     * Clears the list and all paging state without notifying the adapter, so each caller must call
     * notifyDataSetChanged afterwards.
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

    private void init(@NonNull Context context, boolean isShortsCommentRecyclerView) {
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setOnLoadMoreListener(this);

        commentAdapter = new MultiTypeAdapter();
        recyclerView.setAdapter(commentAdapter);

        // The linker's index follows the order passed to to(...): 1 selects ChildCommentBinder for
        // comments with a usable root id, 0 selects ParentCommentBinder.
        commentAdapter.register(CommentItem.class)
                .to(
                        new ParentCommentBinder(context, new ParentCommentCallback(), isShortsCommentRecyclerView),
                        new ChildCommentBinder(context, new ChildCommentCallback(), isShortsCommentRecyclerView)
                )
                .withLinker(new Linker<CommentItem>() {
                    @Override
                    public int index(int position, CommentItem commentItem) {
                        if (hasRootCommentId(commentItem)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

        commentAdapter.register(LoadOrUnloadComment.class, new LoadCommentBinder(context, isShortsCommentRecyclerView, new LoadCommentBinder.ICallback() {
            @Override
            public void onLoadMore(LoadOrUnloadComment loadMore, int fromPosition) {
                // Cached children are served first. Only when the cache is used up and fewer than
                // totalCount are shown is the next page requested, with fromPosition kept as the
                // insertion point. Example: totalCount 12 with 5 cached and shown triggers a
                // fetch.
                List<CommentItem> childComments = loadMore.loadChildComments(pageSizeForChild);
                if (childComments != null) {
                    commentList.addAll(fromPosition, childComments);
                    commentAdapter.notifyDataSetChanged();
                } else {
                    if (loadMore.getShowCount() < loadMore.getTotalCount()) {
                        curLoad = loadMore;
                        curCommentPosition = fromPosition;
                        getComment(loadMore.getRootId());
                    }
                }
            }

            @Override
            public void onLoadLess(LoadOrUnloadComment loadLess, int lessToPosition) {
                // 收起
                int originShowCount = loadLess.getShowCount();
                // The shown children sit directly above lessToPosition. Removing index
                // fromPosition repeatedly works because each removal shifts the rest up; for
                // example lessToPosition 8 and showCount 3 remove the rows that began at 5, 6 and
                // 7.
                int fromPosition = lessToPosition - originShowCount;
                for (int i = fromPosition; i < lessToPosition; i++) {
                    commentList.remove(fromPosition);
                }
                // Only the shown count is reset; the cached children are kept, so the next expand
                // is served from the cache without a request.
                loadLess.setShowCount(0);
                commentAdapter.notifyItemRangeRemoved(fromPosition, originShowCount);
                commentAdapter.notifyItemChanged(fromPosition);

            }
        }));

        commentAdapter.setItems(commentList);
    }

    /**
     * An empty rootCommentId requests a top-level page of pageSizeForParent. Any other value
     * requests that root's next child page of pageSizeForChild and shows the progress bar.
     */
    public void getComment(String rootCommentId) {
        int pageNoForComment = pageNoForParent;
        int pageSizeForComment = pageSizeForParent;
        if (!TextUtils.isEmpty(rootCommentId)) {
            pageSizeForComment = pageSizeForChild;
            if (childPageNoMap.containsKey(rootCommentId)) {
                pageNoForComment = childPageNoMap.get(rootCommentId);
            } else {
                pageNoForComment = 1;
                childPageNoMap.put(rootCommentId, pageNoForComment);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        CommonNetApi.getInstance().getDramaComments(lifecycleProvider, pageNoForComment, pageSizeForComment, dramaId, entryId, rootCommentId, new RxSubscriber<DramaComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
                // A failed child request clears the pending insertion position and expander, so a
                // later reply or response cannot use stale values.
                if (!TextUtils.isEmpty(rootCommentId)) {
                    resetCommentPosition();
                    curLoad = null;
                }
            }

            @Override
            public void onNext(DramaComment dramaComment) {
                hideLoading();

                if (dramaComment == null || dramaComment.getItems() == null || dramaComment.getItems().isEmpty()) {
                    // An empty top-level page ends load-more. An empty child page changes nothing
                    // in the list.
                    if (TextUtils.isEmpty(rootCommentId)) {
                        refreshLayout.setNoMoreData(true);
                    }
                } else {
                    List<CommentItem> list = dramaComment.getItems();
                    if (TextUtils.isEmpty(rootCommentId)) {
                        // 更新评论数
                        totalCommentNum = dramaComment.getCommentCnt();
                        // Only page 1 takes the server's count; later pages still overwrite
                        // totalCommentNum, and local posts increment it.
                        if (pageNoForParent == 1 && observerForCommentNum != null) {
                            // 更新一次总评论数，之后就自己维护
                            observerForCommentNum.onChanged(totalCommentNum);
                        }
                        processParentComments(list);
                        // A short page is the last one. Example: 10 items with page size 10
                        // advance to the next page, while 4 items set no-more-data.
                        if (list.size() < pageSizeForParent) {
                            refreshLayout.setNoMoreData(true);
                        } else {
                            pageNoForParent++;
                        }
                    } else if (curLoad != null && TextUtils.equals(curLoad.getRootId(), rootCommentId)) {
                        // Tagging each child with the root id makes the linker choose the child
                        // binder. The rows go in at the position saved by the expander callback
                        // and are also recorded as shown in the expander's cache.
                        processChildComments(rootCommentId, list);
                        commentList.addAll(curCommentPosition, list);
                        curLoad.addShowComments(list);
                        commentAdapter.notifyDataSetChanged();

                        // The child page number advances only after a full page, so after a short
                        // page the next request asks for the same page again.
                        if (list.size() == pageSizeForChild) {
                            int pageNo = childPageNoMap.get(rootCommentId);
                            childPageNoMap.put(rootCommentId, pageNo + 1);
                        }
                        resetCommentPosition();
                        curLoad = null;
                    }
                }
                checkEmptyData();
            }
        });
    }

    /**
     * Runs after every successful response, including empty ones, so the observer always receives
     * the current total.
     */
    private void checkEmptyData() {
        if (observerForCommentNum != null) {
            observerForCommentNum.onChanged(totalCommentNum);
        }
    }

    private void processParentComments(List<CommentItem> list) {
        // The insert range starts at the old item count and counts both comment rows and expander
        // rows. Example: 3 parents, one of them with children, add 4 rows.
        int fromPosition = commentAdapter.getItemCount();
        int count = 0;
        for (CommentItem item : list) {
            commentList.add(item);
            count++;
            if (item.getChildCommentCnt() > 0) {
                LoadOrUnloadComment loadMore = getLoadOrUnloadComment(item);

                commentList.add(loadMore);
                loadOrUnloadMap.put(item.getCommentId(), loadMore);
                count++;
            }

            rootCommentMap.put(item.getCommentId(), item);
        }
        commentAdapter.notifyItemRangeInserted(fromPosition, count);
    }

    @NonNull
    private LoadOrUnloadComment getLoadOrUnloadComment(CommentItem parent) {
        LoadOrUnloadComment loadMore = new LoadOrUnloadComment();
        loadMore.setRootId(parent.getCommentId());
        loadMore.setTotalCount(parent.getChildCommentCnt());
        return loadMore;
    }

    private void processChildComments(@NonNull String mainCommentId, List<CommentItem> list) {
        for (CommentItem item : list) {
            item.setRootCommentId(mainCommentId);
        }
    }

    /**
     * Requires login first. It sends a like when liked is 0 and an unlike otherwise, and changes
     * the local flag and count by one only after success, so a failed request leaves the row
     * unchanged.
     */
    private void likeOrUnlikeComment(CommentItem comment, int position) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().goLogin();
            return;
        }

        CommonNetApi.getInstance().likeOrUnlikeComment(lifecycleProvider,
                comment.getLiked() == 0,
                comment.getCommentId(),
                comment.getUserId(),
                dramaId,
                dramaThumbnail,
                entryId,
                new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> voidResponse) {
                        // 点赞或取消成功
                        comment.setLiked(comment.getLiked() == 0 ? 1 : 0);
                        if (comment.getLiked() == 1) {
                            comment.setLike(comment.getLike() + 1);
                        } else {
                            comment.setLike(comment.getLike() - 1);
                        }

                        commentAdapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    /**
     * One method ends every kind of request, so it stops both the refresh and the load-more
     * indicators as well as the progress bar.
     */
    @Override
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getComment("");
    }

    /**
     * Clears everything before fetching, so page 1 replaces the list instead of being appended to
     * it.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        resetData();
        commentAdapter.notifyDataSetChanged();
        getComment("");
    }

    /**
     * Routing depends on curCommentPosition set by a reply callback. With no target, or a target
     * without a root id, the text goes through postComment; a reply to a child goes through
     * postReply. The row at that position is cast to CommentItem.
     */
    public void onPostComment(String content) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        replyToComment = null;
        if (curCommentPosition > -1) {
            replyToComment = (CommentItem) commentList.get(curCommentPosition);
        }
        if (replyToComment == null || TextUtils.isEmpty(replyToComment.getRootCommentId())) {
            postComment(content);
        } else {
            postReply(content);
        }
    }

    private void postComment(String content) {
        PostCommentBody body = new PostCommentBody(dramaId, entryId, content);
        // For a reply to a top-level comment, that comment's id, user id and name fill the root
        // fields; for a new comment they stay empty.
        body.setRootCommentId(replyToComment == null ? "" : replyToComment.getCommentId());
        body.setRootCommentUserId(replyToComment == null ? "" : replyToComment.getUserId());
        body.setRootCommentUsername(replyToComment == null ? "" : replyToComment.getUsername());

        CommonNetApi.getInstance().postComment(lifecycleProvider, body, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(AddComment addComment) {
                hideLoading();

                // 通知更新短剧item评论数
                EventBus.getDefault().post(new EventNewComment(entryId));

                CommentItem comment = new CommentItem();
                comment.setCommentId(addComment.getCommentId());
                comment.setCreateTime(addComment.getAddTime());
                comment.setProvince(addComment.getProvince());
                comment.setContent(content);

                comment.setDramaId(dramaId);
                comment.setDramaThumbnail(dramaThumbnail);
                comment.setEntryId(entryId);
                comment.setAvatar(UserManager.getInstance().getAvatar());
                comment.setUserId(UserManager.getInstance().getUserId());
                comment.setUsername(UserManager.getInstance().getUserName());

                // A new top-level comment goes first in the list and into rootCommentMap so
                // replies to it can find it later; no expander is created for it.
                if (replyToComment == null) {
                    // 直接评论
                    rootCommentMap.put(addComment.getCommentId(), comment);

                    commentList.add(0, comment);
                    commentAdapter.notifyItemInserted(0);
                    recyclerView.scrollToPosition(0);
                } else {
                    // 回复评论
                    comment.setRootCommentId(replyToComment.getCommentId());
                    commentList.add(curCommentPosition + 1, comment);
                    commentAdapter.notifyItemInserted(curCommentPosition + 1);
                    recyclerView.scrollToPosition(curCommentPosition + 1);

                    LoadOrUnloadComment parent = loadOrUnloadMap.get(replyToComment.getCommentId());
                    if (parent != null) {
                        parent.setTotalCount(parent.getTotalCount() + 1);
                        parent.addPostShowComment(comment);
                    }
                    replyToComment = null;
                }

                totalCommentNum++;
                if (observerForCommentNum != null) {
                    observerForCommentNum.onChanged(totalCommentNum);
                }
            }
        });
    }

    private class ParentCommentCallback implements ICommentItemCallback {
        @Override
        public void reply(CommentItem item, int position) {
            curCommentPosition = position;
            // Both callbacks store the tapped position for onPostComment and then open the input
            // dialog with the reply hint.
            EventBus.getDefault().post(new EventOpenPostCommentDlg("回复@" + item.getUsername()));
        }

        @Override
        public void likeOrUnlike(CommentItem item, int position) {
            likeOrUnlikeComment(item, position);
        }

        @Override
        public void onItemClick(CommentItem item, int position) {
            // Only parent rows open the detail screen; child rows ignore clicks.
            UiUtils.launchToCommentDetail(dramaId, item);
        }
    }

    private class ChildCommentCallback implements ICommentItemCallback {
        @Override
        public void reply(CommentItem item, int position) {
            curCommentPosition = position;
            EventBus.getDefault().post(new EventOpenPostCommentDlg("回复@" + item.getUsername()));
        }

        @Override
        public void likeOrUnlike(CommentItem item, int position) {
            likeOrUnlikeComment(item, position);
        }

        @Override
        public void onItemClick(CommentItem item, int position) {

        }
    }

    /**
     * Linear scan over comment rows only; when no id matches it returns commentList.size().
     */
    private int getRootCommentPos(String rootCommentId) {
        int i = 0;
        for (Object temp : commentList) {
            if (temp instanceof CommentItem) {
                CommentItem comment = (CommentItem) temp;
                if (TextUtils.equals(comment.getCommentId(), rootCommentId)) {
                    return i;
                }
            }
            i++;
        }

        return i;
    }

    private void postReply(String content) {
        // The root is the target's own root when it has one, otherwise the target itself; it must
        // be present in rootCommentMap. Example: replying to child C under root R sends root R
        // with reply id C and C's username.
        String rootId = hasRootCommentId(replyToComment) ? replyToComment.getRootCommentId() : replyToComment.getCommentId();
        CommentItem rootComment = rootCommentMap.get(rootId);
        PostReplyBody body = new PostReplyBody(dramaId, entryId, content);
        body.setRootCommentId(rootComment.getCommentId());
        body.setRootCommentUserId(rootComment.getUserId());
        body.setRootCommentUsername(rootComment.getUsername());

        // When the target is the root, the reply id and username are sent empty; the reply user id
        // is always the target's.
        boolean isRootComment = TextUtils.equals(replyToComment.getCommentId(), rootComment.getCommentId());
        String replyCommentId = isRootComment ? "" : replyToComment.getCommentId();
        String replyUsername = isRootComment ? "" : replyToComment.getUsername();
        body.setReplyCommentId(replyCommentId);
        body.setReplyUsername(replyUsername);
        body.setReplyUserId(replyToComment.getUserId());

        CommonNetApi.getInstance().postReply(lifecycleProvider, body, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(AddComment addComment) {
                hideLoading();

                // 通知更新短剧item评论数
                EventBus.getDefault().post(new EventNewComment(entryId));

                CommentItem comment = new CommentItem();
                comment.setCommentId(addComment.getCommentId());
                comment.setCreateTime(addComment.getAddTime());
                comment.setProvince(addComment.getProvince());
                comment.setContent(addComment.getContent());

                comment.setDramaId(dramaId);
                comment.setDramaThumbnail(dramaThumbnail);
                comment.setEntryId(entryId);
                comment.setAvatar(UserManager.getInstance().getAvatar());
                comment.setUserId(UserManager.getInstance().getUserId());
                comment.setUsername(UserManager.getInstance().getUserName());

                comment.setRootCommentId(addComment.getRootCommentId());
                comment.setReplyCommentId(addComment.getReplyCommentId());
                comment.setReplyUserId(addComment.getReplyUserId());
                comment.setReplyUsername(addComment.getReplyUsername());

                // The new reply's position is found from the root id the server returned, and it
                // is placed directly under that root row, as the first of its children.
                int rootCommentPos = getRootCommentPos(addComment.getRootCommentId());
                commentList.add(rootCommentPos + 1, comment);
                commentAdapter.notifyItemInserted(rootCommentPos + 1);
                recyclerView.scrollToPosition(rootCommentPos + 1);

                LoadOrUnloadComment parent = loadOrUnloadMap.get(addComment.getRootCommentId());
                if (parent != null) {
                    parent.setTotalCount(parent.getTotalCount() + 1);
                    parent.addPostShowComment(comment);
                }
                replyToComment = null;

                totalCommentNum++;
                if (observerForCommentNum != null) {
                    observerForCommentNum.onChanged(totalCommentNum);
                }
            }
        });
    }

    /**
     * Both an empty root id and "-1" count as no root, which makes the item a top-level comment
     * for binder selection and for postReply.
     */
    private boolean hasRootCommentId(CommentItem childCandidate) {
        return !TextUtils.isEmpty(childCandidate.getRootCommentId()) && !TextUtils.equals(childCandidate.getRootCommentId(), "-1");
    }

    public MultiTypeAdapter getCommentAdapter() {
        return commentAdapter;
    }

    public void resetCommentPosition() {
        curCommentPosition = -1;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setDramaThumbnail(String dramaThumbnail) {
        this.dramaThumbnail = dramaThumbnail;
    }
}
