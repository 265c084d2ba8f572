/*
 * Writes a 12000-byte file to stand for a picked picture, fetches d5's details and starts the
 * content-feedback screen for episode 2 through LaunchUtils. The test switches the report to
 * another episode, fills in contact and text, adds the file to the image adapter and submits. Once
 * the activity finishes, the backend's issue list must show those values and a picture address
 * under the backend's vod/ path. The next started screen must be FeedbackHistoryActivity.
 */
package com.elrivia.juku.modulemy.activities.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.model.feedback.DramaIssue;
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

/** Reporting a problem with an episode uploads the picture, submits the report and leads to its history. */
@RunWith(RobolectricTestRunner.class)
public class ContentFeedbackActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void aReportOnAnotherEpisodeIsUploadedAndSubmitted() throws Exception {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        // The file's content is never inspected; it only gives the upload a path and a non-empty
        // body.
        File image = new File(app.getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[12000]);
        }
        AtomicReference<DramaDetail> detail = new AtomicReference<>();
        CommonNetApi.getInstance().getDramaDetail(TestSupport.resumedProvider(), "d5", new RxSubscriber<DramaDetail>() {
            @Override
            public void onNext(DramaDetail d) {
                detail.set(d);
            }
        });
        // The detail must be awaited first because launchContentFeedback takes the DramaDetail.
        // The 2 is the episode shown as current, and it is checked below through
        // tv_cur_entrty_num.
        LaunchUtils.launchContentFeedback(TestSupport.await(detail), 2);
        // The launch goes through the application, so the started Intent is polled from the shadow
        // application rather than taken from an activity.
        Intent intent = TestSupport.untilClock(() -> shadowOf(app).getNextStartedActivity());
        ContentFeedbackActivity activity = TestSupport.open(ContentFeedbackActivity.class, intent).get();
        assertEquals("雾港疑云", ((TextView) activity.findViewById(R.id.tv_drama_title)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_cur_entrty_num)).getText().toString());

        ((RadioButton) activity.findViewById(R.id.rb_other_entry_num)).setChecked(true);
        ((EditText) activity.findViewById(R.id.et_entrty_num)).setText("5");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.et_content)).setText("第5集没有声音");
        // what the gallery's result callback does with the picked file
        activity.issueImageAdapter.addData(image.getPath());
        activity.findViewById(R.id.btn_submit).performClick();

        // Finishing marks the end of the upload and submit chain; only after it is the issue list
        // queried.
        TestSupport.untilClock(() -> activity.isFinishing() ? true : null);
        AtomicReference<List<DramaIssue>> issues = new AtomicReference<>();
        UserNetApi.getInstance().getDramaIssues(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<DramaIssue>>() {
            @Override
            public void onNext(List<DramaIssue> list) {
                issues.set(list);
            }
        });
        // The first entry is taken as the report just sent, because the account was created fresh
        // for this test.
        DramaIssue issue = TestSupport.untilClock(issues::get).get(0);
        assertEquals("d5", issue.getDramaId());
        // The 5 comes from et_entrty_num because rb_other_entry_num was checked, not from the
        // episode 2 the screen was launched with.
        assertEquals(5, issue.getEntryNumber());
        assertEquals("第5集没有声音", issue.getContent());
        assertEquals("13800138000", issue.getContact());
        // The assertion message is the actual picture value, so a failure shows what was stored.
        assertTrue(issue.getPic(), issue.getPic().contains(TestSupport.backend().baseUrl() + "vod/"));

        // The history screen is started after the feedback activity finishes, so it is polled for
        // separately.
        Intent history = TestSupport.untilClock(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(FeedbackHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(1, history.getIntExtra("key_data", 0));
    }
}
