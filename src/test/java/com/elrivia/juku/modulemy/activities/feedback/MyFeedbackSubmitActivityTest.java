/*
 * Drives the general feedback form opened by the router path /my/MyFeedbackSubmitActivity. The
 * first test picks the third issue type, adds a 20000-byte file to issueImageAdapter and submits.
 * It then checks the updated image entry, the backend list returned by issues(), and the list
 * shown by IssueFeedbackHistoryFragment inside the FeedbackHistoryActivity that gets started. The
 * second test opens two forms through openForm, one with a ten-digit contact and one with an
 * emptied description, and checks that neither submits: the progress views stay GONE and the
 * backend list stays empty.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.model.feedback.IssueImage;
import com.elrivia.juku.modulemy.model.feedback.IssueInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Feedback with a picked image uploads it, submits the issue and the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedbackSubmitActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Reads page 1, at most 20 entries, of the logged-in user's issues and blocks until onNext
     * delivers them. It is used both to find the new issue and to show that none was sent.
     */
    private static List<IssueInfo> issues() {
        AtomicReference<List<IssueInfo>> list = new AtomicReference<>();
        UserNetApi.getInstance().getIssues(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<IssueInfo>>() {
            @Override
            public void onNext(List<IssueInfo> issueInfos) {
                list.set(issueInfos);
            }
        });
        return TestSupport.await(list);
    }

    @Test
    public void feedbackWithImageIsUploadedSubmittedAndListed() throws Exception {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        // The file name contains non-ASCII characters, so the upload runs with such a path; the
        // content is only 20000 bytes.
        File image = new File(app.getCacheDir(), "截图.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[20000]);
        }

        ARouter.getInstance().build("/my/MyFeedbackSubmitActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        MyFeedbackSubmitActivity activity = TestSupport.open(MyFeedbackSubmitActivity.class, intent).get();

        RecyclerView types = activity.findViewById(R.id.rv_type);
        // Type rows are bound only after the types load, so the holder at adapter position 2 is
        // polled for. Clicking it picks the third type, whose id must later read 3 on the stored
        // issue.
        RecyclerView.ViewHolder third = TestSupport.untilClock(() -> types.findViewHolderForAdapterPosition(2));
        third.itemView.performClick();
        // what the gallery's result callback does with the picked file
        activity.issueImageAdapter.addData(image.getPath());
        ((EditText) activity.findViewById(R.id.et_content)).setText("开通会员后仍提示付费");
        activity.findViewById(R.id.btn_submit).performClick();

        // Finishing marks the end of the upload and submit chain.
        TestSupport.untilClock(() -> activity.isFinishing() ? true : null);
        // The adapter entry is updated in place by the upload: its status must read 100, and its
        // path must be replaced by an address under the backend's vod/ path.
        IssueImage uploaded = activity.issueImageAdapter.getData().get(0);
        assertEquals(100, uploaded.getStatus());
        assertTrue(uploaded.getPath(), uploaded.getPath().startsWith(TestSupport.backend().baseUrl() + "vod/"));
        IssueInfo issue = issues().get(0);
        assertEquals("开通会员后仍提示付费", issue.getContent());
        assertEquals(3, issue.getIssueTypeId());

        // The Intent that the form started on success.
        Intent next = TestSupport.nextStarted();
        assertEquals(FeedbackHistoryActivity.class.getName(), next.getComponent().getClassName());
        FeedbackHistoryActivity history = TestSupport.open(FeedbackHistoryActivity.class, next).get();
        // A fragment has a view only once it is attached, so the poll skips fragments without one
        // and then waits until the history adapter has items.
        List<?> shown = TestSupport.untilClock(() -> {
            for (Fragment f : history.getSupportFragmentManager().getFragments()) {
                if (f instanceof IssueFeedbackHistoryFragment && f.getView() != null) {
                    List<?> items = ((MultiTypeAdapter) ((RecyclerView) f.getView().findViewById(R.id.rv)).getAdapter()).getItems();
                    return items.isEmpty() ? null : items;
                }
            }
            return null;
        });
        assertEquals("开通会员后仍提示付费", ((IssueInfo) shown.get(0)).getContent());
    }

    /**
     * Opens a new form and waits until the type list has items, so later clicks act on a loaded
     * form.
     */
    private static MyFeedbackSubmitActivity openForm() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MyFeedbackSubmitActivity").navigation(app);
        MyFeedbackSubmitActivity activity = TestSupport.open(MyFeedbackSubmitActivity.class, TestSupport.nextStarted()).get();
        RecyclerView types = activity.findViewById(R.id.rv_type);
        TestSupport.untilClock(() -> types.getAdapter().getItemCount() > 0 ? true : null);
        return activity;
    }

    @Test
    public void feedbackNeedsAValidPhoneAndADescription() {
        TestSupport.loginNewUser();
        MyFeedbackSubmitActivity badPhone = openForm();
        ((EditText) badPhone.findViewById(R.id.et_contact)).setText("1380013800");   // ten digits
        ((EditText) badPhone.findViewById(R.id.et_content)).setText("画面卡住");
        badPhone.findViewById(R.id.btn_submit).performClick();

        MyFeedbackSubmitActivity noText = openForm();   // contact prefilled with the account's phone
        EditText content = noText.findViewById(R.id.et_content);
        // Setting and then clearing the text drives the counter through a change and back to
        // empty, which is checked below as "0/400".
        content.setText("画面卡住");
        content.setText("");
        noText.findViewById(R.id.btn_submit).performClick();

        // Returning true at once ends untilClock on its first pass; it is used only for that
        // single pass before the checks.
        TestSupport.untilClock(() -> true);
        // A progress view that is still GONE means neither click started a submit.
        assertEquals(android.view.View.GONE, badPhone.findViewById(R.id.progress).getVisibility());
        assertEquals(android.view.View.GONE, noText.findViewById(R.id.progress).getVisibility());
        assertEquals("0/400", ((TextView) noText.findViewById(R.id.tv_content_length)).getText().toString());
        // The backend holds no issue for this user, so both rejected forms sent nothing.
        assertTrue(issues().isEmpty());
    }
}
