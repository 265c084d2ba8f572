/*
 * Builds a message history through the real network APIs against the test backend. One new user
 * posts a comment; a second user replies to it, adds two answers under that reply and likes the
 * comment; then the first user logs back in. The messages page is opened through the router and
 * checked for red dots on its like and notice tabs and for the reply and the like in their list
 * fragments. Tapping the clean action must hide both dots and bring the server's unread counts to
 * zero. Finally, the reply row opens the comment's detail page, where the answers are expanded and
 * a new answer is posted.
 */
package com.elrivia.juku.modulemy.activities.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;
import com.elrivia.juku.libcommonfunc.model.comment.LoadOrUnloadComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.fragments.NewMessageLikeFragment;
import com.elrivia.juku.modulemy.fragments.NewMessageReplyFragment;
import com.elrivia.juku.modulemy.model.message.MessageCommentLike;
import com.elrivia.juku.modulemy.model.message.MessageCommentReply;
import com.elrivia.juku.modulemy.model.message.UnreadMsgNum;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** Another user's reply and like show as unread on the messages page; clean clears them; the reply is answered from its comment page. */
@RunWith(RobolectricTestRunner.class)
public class NewMessageActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Fetches the current user's unread counts from the server; await returns once onNext has
     * stored them.
     */
    private static UnreadMsgNum unread() {
        AtomicReference<UnreadMsgNum> num = new AtomicReference<>();
        UserNetApi.getInstance().getUnreadMsgNum(TestSupport.resumedProvider(), new RxSubscriber<UnreadMsgNum>() {
            @Override
            public void onNext(UnreadMsgNum unreadMsgNum) {
                num.set(unreadMsgNum);
            }
        });
        return TestSupport.await(num);
    }

    @Test
    public void replyAndLikeFromOthersAreUnreadUntilCleaned() {
        // loginNewUser switches the session to a new account; its phone is kept so that loginAs
        // can return to it later.
        String myPhone = TestSupport.loginNewUser().getPhone();
        String myId = UserManager.getInstance().getUserId();
        PostCommentBody comment = new PostCommentBody("d1", "d1-1", "第一集就好看");
        // The first user's top-level comment; its id ties the reply, the answers and the like back
        // to it.
        String commentId = TestSupport.postComment(comment).getCommentId();

        // someone else replies to it and likes it
        TestSupport.loginNewUser();
        // The root comment id and root user id point the reply at the first user's comment, which
        // is what makes it a message for that user.
        PostReplyBody reply = new PostReplyBody("d1", "d1-1", "同感");
        reply.setRootCommentId(commentId);
        reply.setRootCommentUserId(myId);
        String replyId = TestSupport.postReply(reply).getCommentId();
        // two answers under that reply, which its comment page loads on request
        for (String text : new String[]{"说得对", "我也是"}) {
            // Each answer is rooted at the reply, not at the comment, so they form the reply's own
            // thread on the detail page.
            PostReplyBody more = new PostReplyBody("d1", "d1-1", text);
            more.setRootCommentId(replyId);
            TestSupport.postReply(more);
        }
        AtomicReference<Response<Void>> liked = new AtomicReference<>();
        // Likes the first user's comment, passing myId as its owner, while the second user is
        // logged in.
        CommonNetApi.getInstance().likeOrUnlikeComment(TestSupport.resumedProvider(), true, commentId, myId, "d1", "", "d1-1",
                new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> response) {
                        liked.set(response);
                    }
                });
        // Waits for the like to be stored before the session switches users.
        TestSupport.await(liked);

        // Back to the first user, who owns the comment and receives both the reply and the like.
        TestSupport.loginAs(myPhone);
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        // Navigates with the application context; nextStarted then yields the intent that
        // navigation started.
        ARouter.getInstance().build("/my/NewMessageActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        NewMessageActivity activity = TestSupport.open(NewMessageActivity.class, intent).get();

        SmartTabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tabs 1 and 2 each carry a red dot, named here as the like dot and the notice dot.
        View likeDot = tabs.getTabAt(1).findViewById(R.id.red_dot);
        View noticeDot = tabs.getTabAt(2).findViewById(R.id.red_dot);
        // The dots are set only after the page opens, so the test waits for the like dot before
        // reading the notice dot.
        TestSupport.untilClock(() -> likeDot.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.VISIBLE, noticeDot.getVisibility());

        // Scans every reply fragment with a view for the first MessageCommentReply; returning null
        // keeps untilClock polling until the list has loaded.
        MessageCommentReply shown = TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewMessageReplyFragment && f.getView() != null) {
                    for (Object item : ((MultiTypeAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter()).getItems()) {
                        if (item instanceof MessageCommentReply) {
                            return (MessageCommentReply) item;
                        }
                    }
                }
            }
            return null;
        });
        assertEquals("同感", shown.getContent());
        // The same scan on the like fragment, looking for the like on the first user's comment.
        MessageCommentLike like = TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewMessageLikeFragment && f.getView() != null) {
                    for (Object item : ((MultiTypeAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter()).getItems()) {
                        if (item instanceof MessageCommentLike) {
                            return (MessageCommentLike) item;
                        }
                    }
                }
            }
            return null;
        });
        assertEquals(commentId, like.getCommentId());

        // The clean action; the dots are checked right after the tap with no wait, so they must
        // hide before any server reply.
        activity.findViewById(R.id.iv_title_end).performClick();
        assertEquals(View.GONE, likeDot.getVisibility());
        assertEquals(View.GONE, noticeDot.getVisibility());
        // The server side is polled separately: each round makes a new unread request and returns
        // it only when both counts are zero.
        UnreadMsgNum after = TestSupport.untilClock(() -> {
            UnreadMsgNum num = unread();
            return num.getLikeNum() + num.getMessageNum() == 0 ? num : null;
        });
        assertEquals(0, after.getLikeNum());

        // the reply opens its comment's page, where the user answers it
        RecyclerView replies = null;
        // Looks up the reply fragment's list again to find a row to tap.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewMessageReplyFragment) {
                replies = f.getView().findViewById(R.id.rv);
            }
        }
        // Taps the row holding the reply shown above, located by that item's index among the
        // adapter items.
        TestSupport.row(replies, ((MultiTypeAdapter) replies.getAdapter()).getItems().indexOf(shown)).performClick();
        CommentDetailActivity detail = TestSupport.open(CommentDetailActivity.class, TestSupport.nextStarted()).get();
        RecyclerView rv = detail.findViewById(R.id.rv);
        // Waits until the detail page has loaded the reply and its row is bound.
        View row = TestSupport.untilClock(() -> {
            int at = indexOfContent(rv, "同感");
            return at < 0 ? null : TestSupport.row(rv, at);
        });
        // two quick taps on its "load replies" row show the answers once, and the page runs on
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // Exceptions thrown on this thread during the double tap are recorded here so the test can
        // assert that there were none.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // Before any answers are shown, the row right below the reply is its load-replies row.
            View load = TestSupport.row(rv, indexOfContent(rv, "同感") + 1).findViewById(R.id.load_more);
            load.performClick();
            load.performClick();
            // The counter makes untilClock run 41 rounds, since the lambda returns true only once
            // rounds passes 40, giving both taps time to finish.
            int[] rounds = {0};
            TestSupport.untilClock(() -> ++rounds[0] > 40 ? true : null);
        } finally {
            // Restores the default handler even if a tap throws.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertNull(crash.get());
        List<?> items = ((MultiTypeAdapter) rv.getAdapter()).getItems();
        // After loading, the two answers follow the reply in posting order and a
        // LoadOrUnloadComment row closes the thread, so a duplicate load would break these
        // positions.
        int at = indexOfContent(rv, "同感");
        assertEquals("说得对", ((CommentItem) items.get(at + 1)).getContent());
        assertEquals("我也是", ((CommentItem) items.get(at + 2)).getContent());
        assertTrue(items.get(at + 3) instanceof LoadOrUnloadComment);
        // The row is looked up again because the list changed under the old view.
        row = TestSupport.row(rv, indexOfContent(rv, "同感"));
        row.findViewById(R.id.tv_reply).performClick();
        // Polls for the post dialog opened by the reply button, waiting until its view exists.
        PostCommentDialog post = TestSupport.untilClock(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof PostCommentDialog && f.getView() != null) {
                    return (PostCommentDialog) f;
                }
            }
            return null;
        });
        ((EditText) post.getView().findViewById(R.id.et_comment)).setText("谢谢");
        post.getView().findViewById(R.id.btn_post).performClick();
        // Polls until the new answer appears, then reads the item at that index.
        CommentItem answer = (CommentItem) ((MultiTypeAdapter) rv.getAdapter()).getItems()
                .get(TestSupport.untilClock(() -> indexOfContent(rv, "谢谢") < 0 ? null : indexOfContent(rv, "谢谢")));
        // The answer is rooted at the top-level comment and points to the reply it answers.
        assertEquals(commentId, answer.getRootCommentId());
        assertEquals(shown.getCommentId(), answer.getReplyCommentId());
    }

    /**
     * Returns the index of the first CommentItem whose content equals content, skipping other item
     * types, or -1 when none matches; callers treat -1 as not loaded yet.
     */
    private static int indexOfContent(RecyclerView rv, String content) {
        List<?> items = ((MultiTypeAdapter) rv.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CommentItem && content.equals(((CommentItem) items.get(i)).getContent())) {
                return i;
            }
        }
        return -1;
    }
}
