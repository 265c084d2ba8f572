/*
 * Shows a paged, pull-to-refresh list of comment and like notifications, switched between five
 * filters through a drop-down popup, and lets the user reply to, like or unlike entries. The
 * selected filter label in titleText decides which fetch method getData calls. onRefresh clears
 * the shared items list and resets page before fetching, while onLoadMore fetches the next page.
 * Each fetch appends to items, advances page only after a full page, and otherwise marks the
 * refresh layout as having no more data. One reused PostCommentDialog collects reply text, and
 * whichever of curReplyToComment or curReplyToCommentLike is non-null decides whether postReply or
 * postComment sends it.
 */
package com.elrivia.juku.modulemy.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.Observer;

import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.MessageCommentItemBinder;
import com.elrivia.juku.modulemy.binders.MyCommentLikeItemBinder;
import com.elrivia.juku.modulemy.databinding.MyMessagesActivityBinding;
import com.elrivia.juku.modulemy.interfaces.IMessageCallback;
import com.elrivia.juku.modulemy.model.message.MessageComment;
import com.elrivia.juku.modulemy.model.message.MessageLike;
import com.elrivia.juku.modulemy.model.user.AllMessage;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.elrivia.juku.modulemy.widgets.MyMessageFilterPopupWin;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 我的消息
 */
public class MyMessageActivity extends BaseFullScreenViewBindingActivity<MyMessagesActivityBinding> implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Multi-type adapter with one binder for MessageLike and one for MessageComment, so items may
     * hold both types mixed in one list.
     */
    private MultiTypeAdapter adapter;
    /**
     * The same list instance is handed to the adapter through setItems, so every change here must
     * be followed by a notify call for the rows to update.
     */
    private List<Object> items = new ArrayList<>();
    private MyMessageFilterPopupWin messageFilterPopup;
    /**
     * Current filter label; getData compares it against the filter string resources, so it must
     * equal one of them exactly or no request is made.
     */
    private String titleText;
    /**
     * One-based page number of the next request; it is reset to 1 on refresh and incremented only
     * after a page returns pageSize entries.
     */
    private int page = 1;
    /**
     * A response shorter than this is read as the last page.
     */
    private int pageSize = 10;
    private PostCommentDialog postCommentDialog;
    /**
     * Reply target when replying to a comment; the reply callbacks set it and clear
     * curReplyToCommentLike, so at most one target is set at a time.
     */
    private MessageComment curReplyToComment;
    private MessageLike curReplyToCommentLike;

    @Override
    protected MyMessagesActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return MyMessagesActivityBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // The screen starts on filter_2, which getData maps to getLike.
        titleText = getString(R.string.my_message_filter_2);
        viewBinding.title.setTitleText(R.string.my_message_filter_2);
        viewBinding.title.setTitleEndIcon(R.mipmap.my_message_open_filter_ic);
        // The observer ignores a pick equal to the current filter; otherwise it clears the old
        // filter's rows first, stores the new label, and autoRefresh runs onRefresh, which resets
        // page and loads with the new label.
        messageFilterPopup = new MyMessageFilterPopupWin(this, new Observer<String>() {
            @Override
            public void onChanged(String title) {
                if (!TextUtils.equals(title, titleText)) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    titleText = title;
                    viewBinding.title.setTitleText(title);
                    viewBinding.refreshMessage.autoRefresh();
                }
            }
        });
        viewBinding.title.setTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title icon switches to the close icon while the popup is open; the dismiss
                // listener below restores the open icon.
                messageFilterPopup.showAsDropDown(viewBinding.title);
                viewBinding.title.setTitleEndIcon(R.mipmap.my_message_close_filter_ic);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        messageFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                viewBinding.title.setTitleEndIcon(R.mipmap.my_message_open_filter_ic);
            }
        });
        // The adapter is created and assigned inside the setAdapter call, so the binders
        // registered below attach to the same instance the RecyclerView uses.
        viewBinding.rvMessage.setAdapter(adapter = new MultiTypeAdapter());
        adapter.register(MessageLike.class, new MyCommentLikeItemBinder(this, new MyCommentLikeItemBinder.ICommentLikeCallback() {
            @Override
            public void reply(MessageLike messageLike, int position) {
                // Clearing the comment target makes the post observer below route the text to
                // postComment for this like.
                curReplyToComment = null;
                curReplyToCommentLike = messageLike;
                // The dialog is created lazily on the first reply and reused afterwards.
                if (null == postCommentDialog) {
                    postCommentDialog = new PostCommentDialog();
                }
                postCommentDialog.showSingleDialog(getSupportFragmentManager());
                postCommentDialog.setReplayText("回复@" + messageLike.getLikeUsername(), null);
                // The observer reads the target fields when the text is posted, not the captured
                // messageLike, so it follows whichever reply opened the dialog most recently.
                postCommentDialog.setPostObserver(new Observer<String>() {
                    @Override
                    public void onChanged(String postText) {
                        if (null != curReplyToComment) {
                            postReply(postText);
                        } else if (null != curReplyToCommentLike) {
                            postComment(postText);
                        }
                    }
                });
            }

            @Override
            public void unlike(MessageLike messageLike, int position) {
                // Passing false requests an unlike for the like entry's comment; on success the
                // entry is removed by object rather than by the given position, followed by a full
                // list refresh.
                CommonNetApi.getInstance().likeOrUnlikeComment(lifecycleProvider,
                        false,
                        messageLike.getCommentId(), messageLike.getLikeUserId(), messageLike.getDramaId(),
                        messageLike.getThumbnail(), messageLike.getEntryId(),
                        new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> body) {
                        items.remove(messageLike);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }));
        adapter.register(MessageComment.class, new MessageCommentItemBinder(this, new IMessageCallback() {
            @Override
            public void reply(MessageComment messageComment, int position) {
                // Mirrors the like branch: clearing the like target routes the posted text to
                // postReply.
                curReplyToCommentLike = null;
                curReplyToComment = messageComment;
                if (null == postCommentDialog) {
                    postCommentDialog = new PostCommentDialog();
                }
                postCommentDialog.showSingleDialog(getSupportFragmentManager());
                postCommentDialog.setReplayText("回复@" + messageComment.getUsername(), null);
                postCommentDialog.setPostObserver(new Observer<String>() {
                    @Override
                    public void onChanged(String postText) {
                        if (null != curReplyToComment) {
                            postReply(postText);
                        } else if (null != curReplyToCommentLike) {
                            postComment(postText);
                        }
                    }
                });
            }

            @Override
            public void likeOrUnlike(MessageComment messageComment, int position) {
                likeOrUnlikeComment(messageComment, position);
            }
        }));
        // Items are attached before the first refresh so rows added by the fetches appear in this
        // adapter.
        adapter.setItems(items);
        viewBinding.refreshMessage.setOnRefreshListener(this);
        viewBinding.refreshMessage.setOnLoadMoreListener(this);
        // The first load goes through autoRefresh, which calls onRefresh and so gets the network
        // check and page reset.
        viewBinding.refreshMessage.autoRefresh();
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    /**
     * Sends a like when liked is 0 and an unlike otherwise, then flips the flag and adjusts the
     * count only after the server succeeds. Example: liked 0 with like 5 sends true and ends as
     * liked 1 with like 6; liked 1 with like 6 sends false and ends as liked 0 with like 5. Only
     * the row at position is rebound.
     */
    private void likeOrUnlikeComment(MessageComment messageComment, int position) {
        CommonNetApi.getInstance().likeOrUnlikeComment(lifecycleProvider,
                messageComment.getLiked() == 0,
                messageComment.getCommentId(), messageComment.getUserId(), messageComment.getDramaId(),
                messageComment.getThumbnail(), messageComment.getEntryId(),
                new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> body) {
                messageComment.setLiked(messageComment.getLiked() == 0 ? 1 : 0);
                if (messageComment.getLiked() == 1) {
                    messageComment.setLike(messageComment.getLike() + 1);
                } else {
                    messageComment.setLike(messageComment.getLike() - 1);
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Maps each filter label to its loader: filter_1 to all messages, filter_2 to likes received,
     * filter_3 to replies received, filter_4 to comments sent and filter_5 to getMyLikeComments.
     * With no match nothing is requested.
     */
    private void getData() {
        if (TextUtils.equals(titleText, getString(R.string.my_message_filter_1))) {
            getAllMessage();
        } else if (TextUtils.equals(titleText, getString(R.string.my_message_filter_2))) {
            getLike();
        } else if (TextUtils.equals(titleText, getString(R.string.my_message_filter_3))) {
            getReceiveComments();
        } else if (TextUtils.equals(titleText, getString(R.string.my_message_filter_4))) {
            getSendComments();
        } else if (TextUtils.equals(titleText, getString(R.string.my_message_filter_5))) {
            getMyLikeComments();
        }
    }

    @Override
    public void hideLoading() {
        // Both indicators are stopped because the same loaders serve refresh and load-more, and
        // this method does not know which one started the request.
        viewBinding.refreshMessage.finishRefresh();
        viewBinding.refreshMessage.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more reuses the current page value without the network check or list reset that
        // refresh performs.
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // When offline, the refresh spinner is stopped and the current list is kept instead of
        // being cleared.
        if (!checkNetwork()) {
            hideLoading();
            return;
        }
        items.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        // Resetting the no-more-data flag re-enables load-more after an earlier fetch ended the
        // list.
        viewBinding.refreshMessage.setNoMoreData(false);
        getData();
    }

    /**
     * When offline, this hides the empty view and shows the network error view only if the list is
     * empty, so rows already loaded stay visible.
     */
    protected boolean checkNetwork() {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            hideLoading();
            viewBinding.empty.setVisibility(View.GONE);
            if (items.isEmpty()) {
                showNetworkError();
            }
        }
        return isNetworkAvailable;
    }

    private void showNetworkError() {
        viewBinding.networkError.setVisibility(View.VISIBLE);
    }

    /**
     * After the base class updates the user detail, this reloads only when the network error view
     * is showing, hiding that view first.
     */
    @Override
    protected void updateUserDetail() {
        super.updateUserDetail();
        if (viewBinding.networkError.getVisibility() != View.VISIBLE) {
            return;
        }
        viewBinding.networkError.setVisibility(View.GONE);
        viewBinding.refreshMessage.autoRefresh();
    }

    /**
     * Called after each fetch, it hides the network error view and shows the empty view only when
     * no items are loaded.
     */
    private void checkEmptyData() {
        viewBinding.networkError.setVisibility(View.GONE);
        viewBinding.empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One page of this endpoint carries both like entries and comment entries, and both are marked
     * as coming from other users before they are merged into the list.
     */
    private void getAllMessage() {
        UserNetApi.getInstance().getAllMessage(lifecycleProvider, page, pageSize, new RxSubscriber<AllMessage>(this) {
            @Override
            public void onNext(AllMessage allMessage) {
                List<MessageLike> likes = allMessage.getCommentLikeList();
                processLikesFromOther(likes);
                List<MessageComment> comments = allMessage.getDramaComments();
                processCommentsFromOther(comments);
                // With no likes, only comments are added, or the list is ended when both are
                // empty; paging then depends on the comment count alone.
                if (null == likes || likes.isEmpty()) {
                    if (null == comments || comments.isEmpty()) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                        checkEmptyData();
                        return;
                    }
                    items.addAll(comments);
                    adapter.notifyDataSetChanged();
                    if (comments.size() < pageSize) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                    } else {
                        page++;
                    }
                    checkEmptyData();
                    return;
                }

                // Reached only when likes is non-empty; with no comments, only likes are added and
                // paging depends on the like count.
                if (null == comments || comments.isEmpty()) {
                    if (null == likes || likes.isEmpty()) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                        return;
                    }
                    items.addAll(likes);
                    adapter.notifyDataSetChanged();
                    if (likes.size() < pageSize) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                    } else {
                        page++;
                    }
                    checkEmptyData();
                    return;
                }

                // Merge both lists, newest first
                int likeSize = likes.size();
                int commentSize = comments.size();
                int pLike = 0;
                int pComment = 0;
                // Ties in createTime go to the comment. Example: comments at times 9 and 5 with
                // likes at 7 and 3 give comment 9, like 7, comment 5, like 3.
                while (pLike < likeSize && pComment < commentSize) {
                    if (comments.get(pComment).getCreateTime() >= likes.get(pLike).getCreateTime()) {
                        items.add(comments.get(pComment));
                        pComment++;
                    } else {
                        items.add(likes.get(pLike));
                        pLike++;
                    }
                }

                // Only one of these two loops can add entries, because the merge loop stops once
                // either list is used up.
                for (int i = pLike; i < likeSize; i++) {
                    items.add(likes.get(i));
                }

                for (int j = pComment; j < commentSize; j++) {
                    items.add(comments.get(j));
                }
                adapter.notifyDataSetChanged();

                // The list ends only when both lists are short. Example: with pageSize 10, 10
                // likes and 4 comments still advance page, while 6 likes and 4 comments end it.
                if (likeSize < pageSize && commentSize < pageSize) {
                    viewBinding.refreshMessage.setNoMoreData(true);
                } else {
                    page++;
                }
                checkEmptyData();
            }
        });
    }

    /**
     * Marks each comment as coming from another user; a null or empty list is left as it is.
     */
    private void processCommentsFromOther(List<MessageComment> comments) {
        if (null == comments || comments.isEmpty()) {
            return;
        }
        for (MessageComment comment : comments) {
            comment.setFromOther(true);
        }
    }

    /**
     * Same marking for like entries, with the same null and empty handling.
     */
    private void processLikesFromOther(List<MessageLike> likes) {
        if (null == likes || likes.isEmpty()) {
            return;
        }
        for (MessageLike like : likes) {
            like.setFromOther(true);
        }
    }

    /**
     * Loader for filter_2: likes other users gave to the current user's comments, marked as coming
     * from others.
     */
    private void getLike() {
        UserNetApi.getInstance().getMyCommentsBeLiked(lifecycleProvider, page, pageSize, new RxSubscriber<List<MessageLike>>(this) {
            @Override
            public void onNext(List<MessageLike> messageLikes) {
                processLikesFromOther(messageLikes);
                if (null == messageLikes || messageLikes.isEmpty()) {
                    viewBinding.refreshMessage.setNoMoreData(true);
                } else {
                    items.addAll(messageLikes);
                    adapter.notifyDataSetChanged();
                    if (messageLikes.size() < pageSize) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                    } else {
                        page++;
                    }
                }
                checkEmptyData();
            }
        });
    }

    /**
     * Loader for filter_3: replies the current user received, marked as coming from others.
     */
    private void getReceiveComments() {
        UserNetApi.getInstance().getMyCommentReplies(lifecycleProvider, page, pageSize, new RxSubscriber<List<MessageComment>>(this) {
            @Override
            public void onNext(List<MessageComment> messageComments) {
                processCommentsFromOther(messageComments);
                if (null == messageComments || messageComments.isEmpty()) {
                    viewBinding.refreshMessage.setNoMoreData(true);
                } else {
                    items.addAll(messageComments);
                    adapter.notifyDataSetChanged();
                    if (messageComments.size() < pageSize) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                    } else {
                        page++;
                    }
                }
                checkEmptyData();
            }
        });
    }

    /**
     * Loader for filter_4: the current user's own comments, so entries are not marked as coming
     * from others.
     */
    private void getSendComments() {
        UserNetApi.getInstance().getMyPostComments(lifecycleProvider, page, pageSize, new RxSubscriber<List<MessageComment>>(this) {
            @Override
            public void onNext(List<MessageComment> messageComments) {
                if (null == messageComments || messageComments.isEmpty()) {
                    viewBinding.refreshMessage.setNoMoreData(true);
                } else {
                    items.addAll(messageComments);
                    adapter.notifyDataSetChanged();
                    if (messageComments.size() < pageSize) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                    } else {
                        page++;
                    }
                }
                checkEmptyData();
            }
        });
    }

    /**
     * Loader for filter_5; these like entries are not marked as coming from others either.
     */
    private void getMyLikeComments() {
        UserNetApi.getInstance().getMyLikeComments(lifecycleProvider,
                page, pageSize, new RxSubscriber<List<MessageLike>>(this) {
            @Override
            public void onNext(List<MessageLike> messageLikes) {
                if (null == messageLikes || messageLikes.isEmpty()) {
                    viewBinding.refreshMessage.setNoMoreData(true);
                } else {
                    items.addAll(messageLikes);
                    adapter.notifyDataSetChanged();
                    if (messageLikes.size() < pageSize) {
                        viewBinding.refreshMessage.setNoMoreData(true);
                    } else {
                        page++;
                    }
                }
                checkEmptyData();
            }
        });
    }

    /**
     * Posts a new comment rooted at the liked comment, using the like entry's drama, entry and
     * liker details together with the current user's avatar, id and name. curReplyToCommentLike
     * must be non-null here. It is cleared only on success, so after an error the same target
     * remains set.
     */
    private void postComment(String comment) {
        PostCommentBody postCommentBody = new PostCommentBody(curReplyToCommentLike.getDramaId(),
                curReplyToCommentLike.getEntryId(), comment);
        postCommentBody.setRootCommentId(curReplyToCommentLike.getCommentId());
        postCommentBody.setRootCommentUsername(curReplyToCommentLike.getLikeUsername());
        postCommentBody.setRootCommentUserId(curReplyToCommentLike.getLikeUserId());
        postCommentBody.setAvatar(UserManager.getInstance().getAvatar());
        postCommentBody.setUserId(UserManager.getInstance().getUserId());
        postCommentBody.setUsername(UserManager.getInstance().getUserName());
        CommonNetApi.getInstance().postComment(lifecycleProvider, postCommentBody, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException error) {
                super.onError(error);
                hideLoading();
            }

            @Override
            public void onNext(AddComment addComment) {
                hideLoading();
                ToastUtils.showShortToast(getApplicationContext(), "回复成功");
                curReplyToCommentLike = null;
            }
        });
    }

    /**
     * The target is captured here so the success callback checks the comment this reply was sent
     * to, even if another reply sets curReplyToComment before the response arrives.
     */
    private void postReply(String comment) {
        final MessageComment replyTarget = curReplyToComment;
        PostReplyBody postReplyBody = new PostReplyBody(curReplyToComment.getDramaId(), curReplyToComment.getEntryId(), comment);
        postReplyBody.setUserId(UserManager.getInstance().getUserId());
        postReplyBody.setUsername(UserManager.getInstance().getUserName());
        postReplyBody.setAvatar(UserManager.getInstance().getAvatar());
        // The reply keeps the original root comment's id and author and separately names the
        // direct comment being answered and its author.
        postReplyBody.setRootCommentId(curReplyToComment.getRootCommentId());
        postReplyBody.setRootCommentUserId(curReplyToComment.getRootCommentUserId());
        postReplyBody.setReplyCommentId(curReplyToComment.getCommentId());
        postReplyBody.setReplyUserId(curReplyToComment.getUserId());
        postReplyBody.setReplyUsername(curReplyToComment.getUsername());
        CommonNetApi.getInstance().postReply(lifecycleProvider, postReplyBody, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException error) {
                super.onError(error);
                hideLoading();
            }

            @Override
            public void onNext(AddComment addComment) {
                hideLoading();
                ToastUtils.showShortToast(getApplicationContext(), "回复成功");
                // The list is refreshed only when the answered comment was written by the current
                // user.
                if (TextUtils.equals(replyTarget.getUserId(), UserManager.getInstance().getUserId())) {
                    viewBinding.refreshMessage.autoRefresh();
                }
                curReplyToComment = null;
            }
        });
    }

    @Override
    public String getPageUrl() {
        // Fixed page label returned to the base activity in place of a URL.
        return "安卓-消息";
    }
}
