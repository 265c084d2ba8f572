/*
 * Tests the portrait player's comment sheet against the backend. The comments helper reads an
 * episode's comment list straight from CommonNetApi, so each UI step is checked on the server side
 * as well. openSheet and postFromSheet chain the taps from the player's comment button to the post
 * dialog in the sheet's child fragment manager. The first test posts a comment and likes it. The
 * second opens a comment's replies before posting and checks that the replies stay under their
 * root while the new comment goes on top.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.TestSupport;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.libcommonfunc.model.comment.AddComment;
import com.elrivia.juku.libcommonfunc.model.comment.CommentItem;
import com.elrivia.juku.libcommonfunc.model.comment.LoadOrUnloadComment;
import com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody;
import com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.PostCommentDialog;
import com.elrivia.juku.moduledrama.activities.DramaPortraitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The player's comment sheet posts a comment on the episode, shows it on top and likes it on the backend. */
@RunWith(RobolectricTestRunner.class)
public class DramaPortraitCommentFragmentTest {

    /**
     * Set by each test when it opens the player, so the after-step can close that screen.
     */
    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        TestSupport.closeScreen(screen);
    }

    /**
     * Asks for page 1 with up to 20 comments of one drama and episode. onNext stores the result in
     * the AtomicReference, and the wait ends once it is non-null, so the helper returns only after
     * the reply has arrived.
     */
    private static DramaComment comments(String dramaId, String entryId) {
        AtomicReference<DramaComment> list = new AtomicReference<>();
        CommonNetApi.getInstance().getDramaComments(TestSupport.resumedProvider(), 1, 20, dramaId, entryId, "", new RxSubscriber<DramaComment>() {
            @Override
            public void onNext(DramaComment c) {
                list.set(c);
            }
        });
        return TestSupport.untilClock(list::get);
    }

    /** Taps the player's comment button and returns the sheet it opens. */
    private static DramaPortraitCommentFragment openSheet(DramaPortraitActivity activity) {
        activity.findViewById(R.id.tv_comment).performClick();
        // Returns the sheet only once it is added under its class-name tag and has a view, because
        // the callers go straight on to its child views.
        return TestSupport.untilClock(() -> {
            DramaPortraitCommentFragment f = (DramaPortraitCommentFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(DramaPortraitCommentFragment.class.getName());
            return f != null && f.getView() != null ? f : null;
        });
    }

    /** Opens the sheet's post box, types the text and taps post. */
    private static void postFromSheet(DramaPortraitCommentFragment sheet, String text) {
        sheet.getView().findViewById(R.id.open_post_comment).performClick();
        // The post dialog is shown by the sheet, so it is looked up in the sheet's child fragment
        // manager rather than the activity's.
        PostCommentDialog post = TestSupport.untilClock(() -> {
            PostCommentDialog d = (PostCommentDialog) sheet.getChildFragmentManager().findFragmentByTag(PostCommentDialog.class.getName());
            return d != null && d.getView() != null ? d : null;
        });
        ((EditText) post.getView().findViewById(R.id.et_comment)).setText(text);
        post.getView().findViewById(R.id.btn_post).performClick();
    }

    @Test
    public void postsACommentOnTheEpisodeAndLikesIt() {
        TestSupport.loginNewUser();
        screen = TestSupport.openPlayer("d6", 2);
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();
        // The count read before the sheet opens is the baseline both for the sheet's header and
        // for the plus-one check after posting.
        int before = comments("d6", "d6-2").getCommentCnt();

        DramaPortraitCommentFragment sheet = openSheet(activity);
        TextView count = sheet.getView().findViewById(R.id.tv_comment_count);
        // The header must read the count followed by "条评论"; for example, 5 comments gives "5条评论".
        TestSupport.untilClock(() -> (before + "条评论").equals(count.getText().toString()) ? true : null);

        // The text is sent with leading and trailing spaces, and the checks below expect it
        // trimmed both on screen and on the backend.
        postFromSheet(sheet, "  第二集太好看了 ");

        RecyclerView rv = sheet.getView().findViewById(R.id.rv);
        // Row 0 is read again on each round, and it is accepted only once its content equals the
        // trimmed text.
        View top = TestSupport.untilClock(() -> {
            View row = TestSupport.rowOnClock(rv, 0);
            TextView content = row.findViewById(R.id.tv_content);
            return content != null && "第二集太好看了".equals(content.getText().toString()) ? row : null;
        });
        DramaComment after = comments("d6", "d6-2");
        assertEquals(before + 1, after.getCommentCnt());
        // The backend list is expected to hold the newest comment at index 0, with no likes yet.
        CommentItem mine = after.getItems().get(0);
        assertEquals("第二集太好看了", mine.getContent());
        assertEquals(0, mine.getLiked());

        // Tapping like is checked on the backend by polling until liked turns 1. Because the
        // comment is new, its like count must then be exactly 1.
        top.findViewById(R.id.like).performClick();
        TestSupport.untilClock(() -> comments("d6", "d6-2").getItems().get(0).getLiked() == 1 ? true : null);
        assertEquals(1, comments("d6", "d6-2").getItems().get(0).getLike());
    }

    /** Replies asked for just before a new comment is posted from the sheet still come in under their comment, with the new one on top. */
    @Test
    public void repliesAskedForBeforePostingStillComeInUnderTheirComment() {
        // The first user posts a root comment and a reply to it on episode 3. A second new user
        // then opens the player, so the thread belongs to someone else.
        TestSupport.loginNewUser();
        AddComment root = TestSupport.postComment(new PostCommentBody("d6", "d6-3", "这集反转好多"));
        PostReplyBody body = new PostReplyBody("d6", "d6-3", "没想到是他");
        body.setRootCommentId(root.getCommentId());
        TestSupport.postReply(body);

        TestSupport.loginNewUser();
        screen = TestSupport.openPlayer("d6", 3);
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();
        DramaPortraitCommentFragment sheet = openSheet(activity);
        RecyclerView rv = sheet.getView().findViewById(R.id.rv);
        List<?> items = ((MultiTypeAdapter) rv.getAdapter()).getItems();
        // Finds the index of the LoadOrUnloadComment row whose root id is the posted comment's id,
        // which is the row that loads that comment's replies.
        int load = TestSupport.untilClock(() -> {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof LoadOrUnloadComment && root.getCommentId().equals(((LoadOrUnloadComment) items.get(i)).getRootId())) {
                    return i;
                }
            }
            return null;
        });
        // The row object is kept rather than its index, because posting puts a new row on top and
        // shifts every index.
        Object loadRow = items.get(load);
        TestSupport.rowOnClock(rv, load).findViewById(R.id.load_more).performClick();
        postFromSheet(sheet, "追到第三集了");

        TestSupport.untilClock(() -> items.get(0) instanceof CommentItem
                && "追到第三集了".equals(((CommentItem) items.get(0)).getContent()) ? true : null);
        // The root comment and its reply must sit directly above the load row. For example, if the
        // load row is at 5, the root is at 3 and the reply is at 4.
        int at = items.indexOf(loadRow);
        assertEquals("这集反转好多", ((CommentItem) items.get(at - 2)).getContent());
        assertEquals("没想到是他", ((CommentItem) items.get(at - 1)).getContent());
    }
}
