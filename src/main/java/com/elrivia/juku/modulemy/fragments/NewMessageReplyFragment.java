/*
 * Shows the user's comment and reply messages as one paged list, split into an unread section and
 * a read section, each headed by a title row. getData fetches a page, files each message into
 * unReadMsgs or readMsgs, and emits the rows along with any header they need. setRead and
 * onMessageEvent rebuild the adapter's items from those two lists, and onRefresh empties both
 * before a reload. Tapping reply opens a shared comment dialog, and the posted text goes to
 * postReply or postComment depending on which reply target field is set.
 */
package com.elrivia.juku.modulemy.fragments;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.libcommonui.fragment.MultiTypeRecycleViewFragment;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.binders.NewMessageReplyItemBinder;
import com.elrivia.juku.modulemy.binders.NewMessageTitleItemBinder;
import com.elrivia.juku.modulemy.events.EventRefreshMsg;
import com.elrivia.juku.modulemy.interfaces.IMessageCommentReplyCallback;
import com.elrivia.juku.modulemy.model.message.MessageCommentReply;
import com.elrivia.juku.modulemy.model.message.MessageLike;
import com.elrivia.juku.modulemy.model.message.MessageTitleInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class NewMessageReplyFragment extends MultiTypeRecycleViewFragment {

    /**
     * readMsgs and unReadMsgs hold every message loaded so far, split by their unread flag, and
     * items is rebuilt from them whenever a message changes state.
     */
    private List<MessageCommentReply> readMsgs = new ArrayList<>();
    private List<MessageCommentReply> unReadMsgs = new ArrayList<>();
    /**
     * The message that the open dialog replies to. It is set when reply is tapped and cleared
     * after a successful post, and it takes precedence over curReplyToCommentLike when the dialog
     * posts.
     */
    private MessageCommentReply curReplyToComment;
    private MessageLike curReplyToCommentLike;
    private PostCommentDialog postCommentDialog;
    private MessageTitleInfo newMsgTitle;
    private MessageTitleInfo oldMsgTitle;

    @Override
    protected void initView() {
        super.initView();

        viewBinding.ivNoData.setImageResource(R.mipmap.ic_message_reply_empty);
        viewBinding.tvNoData.setText("暂无相关消息");
    }


    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    protected boolean isSetRecycleViewPadding() {
        return false;
    }

    @Override
    protected void registerToBinder() {
        adapter.register(MessageCommentReply.class, new NewMessageReplyItemBinder(new IMessageCommentReplyCallback() {
            @Override
            public void reply(MessageCommentReply comment, int position) {
                curReplyToComment = comment;
                // The dialog is created once, on the first reply, and reused for later replies.
                if (postCommentDialog == null)
                    postCommentDialog = new PostCommentDialog();
                postCommentDialog.showSingleDialog(getParentFragmentManager());
                postCommentDialog.setReplayText("回复@" + comment.getUsername(), null);
                // The observer reads the target fields when text is posted instead of capturing
                // comment, so the post goes to whichever target is current at that moment.
                postCommentDialog.setPostObserver(new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        //回复评论
                        if (curReplyToComment != null)
                            postReply(s);

                        else if (curReplyToCommentLike != null)
                            //回复点赞
                            postComment(s);
                    }
                });
            }

            @Override
            public void likeOrUnlike(MessageCommentReply comment, int position) {
                likeOrUnlikeComment(comment, position);
            }

            @Override
            public void setRead(MessageCommentReply comment) {
                // Returning early for messages that are already read keeps a repeated call from
                // adding the same message to readMsgs twice.
                if (!comment.isUnread())
                    return;

                comment.setUnread(0);
                unReadMsgs.remove(comment);
                // A message that is marked read moves to the top of the read section. For example,
                // unread [A,B] and read [C] become items [new title, B, old title, A, C] after
                // setRead(A).
                readMsgs.add(0, comment);
                // The list is rebuilt in full so that a section's header disappears once that
                // section is empty.
                items.clear();
                if (!unReadMsgs.isEmpty()) {
                    items.add(getNewMsgTitle());
                    items.addAll(unReadMsgs);
                }
                if (!readMsgs.isEmpty()) {
                    items.add(getOldMsgTitle());
                    items.addAll(readMsgs);
                }
                adapter.notifyDataSetChanged();

            }
        }));

        adapter.register(MessageTitleInfo.class, new NewMessageTitleItemBinder());
    }

    @Override
    public void onResume() {
        super.onResume();

        // A refresh starts automatically only when the shared flag asks for updated replies and no
        // refresh or load-more is already running.
        if (DataManager.getInstance().isShouldUpdateMessageReplies() && !viewBinding.refresh.isRefreshing()
                && !viewBinding.refresh.isLoading()) {
            viewBinding.refresh.autoRefresh();
        }
    }

    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int size) {
        // The flag is cleared as soon as a fetch starts, so onResume does not trigger the same
        // reload again.
        DataManager.getInstance().setShouldUpdateMessageReplies(false);

        UserNetApi.getInstance().getMessageCommentReplies(lifecycleProvider, page, size,
                new RxSubscriber<List<MessageCommentReply>>(this) {
                    @Override
                    public void onNext(List<MessageCommentReply> list) {
                        List<Object> result = new ArrayList<>();
                        if (list != null && !list.isEmpty()) {
                            // The new-messages header is added only on page 1, and only when the
                            // first message is unread.
                            if (page == 1 && list.get(0).isUnread()) {

                                result.add(getNewMsgTitle());
                            }

                            for (MessageCommentReply messageCommentReply : list) {
                                if (messageCommentReply.isUnread()) {
                                    unReadMsgs.add(messageCommentReply);
                                } else {
                                    readMsgs.add(messageCommentReply);
                                    // The single cached old-messages header is added at most once.
                                    // It is checked against both the rows already shown and the
                                    // rows built for this page. For example, if page 1 is all
                                    // unread, the header goes in front of the first read message
                                    // on page 2.
                                    if (!items.contains(getOldMsgTitle()) && !result.contains(getOldMsgTitle()))
                                        result.add(getOldMsgTitle());
                                }
                                result.add(messageCommentReply);
                            }
                        }
                        // A null or empty page still emits an empty row list, so the base
                        // subscriber always gets a result.
                        subscriber.onNext(result);
                    }
                });
    }


    /**
     * The header is created lazily as a single reused instance, which lets items.contains find it
     * again across pages.
     */
    private MessageTitleInfo getNewMsgTitle() {
        if (newMsgTitle == null) {
            newMsgTitle = new MessageTitleInfo();
            newMsgTitle.setTitle(getString(R.string.new_msg_title));
            newMsgTitle.setBgColor(ContextCompat.getColor(getContext(), com.elrivia.juku.libcommonui.R.color.bg_light_gray));
        }
        return newMsgTitle;
    }

    private MessageTitleInfo getOldMsgTitle() {
        if (oldMsgTitle == null) {
            oldMsgTitle = new MessageTitleInfo();
            oldMsgTitle.setTitle(getString(R.string.old_msg_title));
            oldMsgTitle.setBgColor(Color.WHITE);
        }
        return oldMsgTitle;
    }


    /**
     * 点赞或取消点赞评论
     */
    private void likeOrUnlikeComment(MessageCommentReply comment, int position) {
        // The first argument is true when the comment is not yet liked, so the same call handles
        // both liking and unliking.
        CommonNetApi.getInstance().likeOrUnlikeComment(lifecycleProvider, comment.getLiked() == 0, comment.getCommentId(), comment.getUserId(),
                comment.getDramaId(), comment.getThumbnail(), comment.getEntryId(), new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> voidResponse) {
                        // Local state flips only after the server succeeds. For example, liked 0
                        // with 5 likes becomes liked 1 with 6 likes.
                        comment.setLiked(comment.getLiked() == 0 ? 1 : 0);
                        if (comment.getLiked() == 1) {
                            comment.setLike(comment.getLike() + 1);
                        } else {
                            comment.setLike(comment.getLike() - 1);
                        }
                        // Only the tapped row is redrawn, using the position that the binder
                        // passed in.
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * 回复点赞消息
     */
    private void postComment(String content) {
        // The reply is posted as a comment whose root is the liked comment, with the liker's name
        // and id as the root author. The sender fields come from the current user.
        PostCommentBody postCommentBody = new PostCommentBody(curReplyToCommentLike.getDramaId(), curReplyToCommentLike.getEntryId(), content);
        postCommentBody.setRootCommentId(curReplyToCommentLike.getCommentId());
        postCommentBody.setRootCommentUsername(curReplyToCommentLike.getLikeUsername());
        postCommentBody.setRootCommentUserId(curReplyToCommentLike.getLikeUserId());

        postCommentBody.setAvatar(UserManager.getInstance().getAvatar());
        postCommentBody.setUserId(UserManager.getInstance().getUserId());
        postCommentBody.setUsername(UserManager.getInstance().getUserName());

        CommonNetApi.getInstance().postComment(lifecycleProvider, postCommentBody, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(AddComment addComment) {
                hideLoading();
                ToastUtils.showShortToast(getContext(), "回复成功");
                // The like target is cleared so that the next post from the dialog is not sent
                // here.
                curReplyToCommentLike = null;

            }
        });
    }

    /**
     * 回复评论消息
     */
    private void postReply(String content) {
        PostReplyBody postReplyBody = new PostReplyBody(curReplyToComment.getDramaId(), curReplyToComment.getEntryId(), content);
        postReplyBody.setUserId(UserManager.getInstance().getUserId());
        postReplyBody.setUsername(UserManager.getInstance().getUserName());
        postReplyBody.setAvatar(UserManager.getInstance().getAvatar());
        // The root fields are copied from the message, and the reply fields point to the message's
        // own comment and its author.
        postReplyBody.setRootCommentId(curReplyToComment.getRootCommentId());
        postReplyBody.setRootCommentUserId(curReplyToComment.getRootCommentUserId());
        postReplyBody.setReplyCommentId(curReplyToComment.getCommentId());
        postReplyBody.setReplyUserId(curReplyToComment.getUserId());
        postReplyBody.setReplyUsername(curReplyToComment.getUsername());

        CommonNetApi.getInstance().postReply(lifecycleProvider, postReplyBody, new RxSubscriber<AddComment>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(AddComment comment) {
                hideLoading();
                ToastUtils.showShortToast(getContext(), "回复成功");
                // The list reloads only when the replied-to message was written by the current
                // user.
                if (TextUtils.equals(curReplyToComment.getUserId(), UserManager.getInstance().getUserId()))
                    viewBinding.refresh.autoRefresh();
                curReplyToComment = null;
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both lists are emptied before the base refresh reloads page 1, so the new rows are not
        // appended to stale lists.
        readMsgs.clear();
        unReadMsgs.clear();
        super.onRefresh(refreshLayout);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshMsg event) {
        // Nothing changes unless there are unread messages.
        if (unReadMsgs.isEmpty())
            return;
        for (MessageCommentReply replyReply : unReadMsgs) {
            replyReply.setUnread(0);
        }

        // All unread messages are marked read and moved, in their current order, ahead of the read
        // ones. The rebuilt list then has only the old-messages header.
        readMsgs.addAll(0, unReadMsgs);
        unReadMsgs.clear();
        items.clear();
        items.add(getOldMsgTitle());
        items.addAll(readMsgs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getPageUrl() {
        return "安卓-消息(评论/回复)";
    }

}
