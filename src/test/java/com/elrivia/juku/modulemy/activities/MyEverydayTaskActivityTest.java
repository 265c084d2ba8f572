/*
 * Robolectric test of the daily sign-in page for a new user. It opens the page by route and waits
 * until day 1 is marked as today. It checks that tapping day 2 neither signs it nor changes the
 * server score. It then signs day 1 and checks the points text, the server score, the streak
 * counters and the first entry in the points detail list. The gain of 5 points is checked both in
 * the page text and on the server.
 */
package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.model.user.ScoreInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.elrivia.juku.modulemy.widgets.MySignItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Only today's item signs in; it adds the day's points, the streak counts it, and the points detail lists them. */
@RunWith(RobolectricTestRunner.class)
public class MyEverydayTaskActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Reads the user's score from the server, blocking until the detail request delivers.
     */
    private static int serverScore() {
        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        return TestSupport.await(detail).getScore();
    }

    @Test
    public void todaysSignInPaysPointsAndShowsInPointsDetail() {
        // The score returned at login is the baseline every later check adds to.
        int before = TestSupport.loginNewUser().getScore();
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MyEverydayTaskActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        MyEverydayTaskActivity activity = TestSupport.open(MyEverydayTaskActivity.class, intent).get();

        MySignItemView day1 = activity.findViewById(R.id.day_1);
        // Day 1 must be marked as today before any tap, since only today's item signs in.
        TestSupport.untilClock(() -> day1.isToday() ? true : null);
        // a new account's streak starts today: another day's item signs nothing
        MySignItemView day2 = activity.findViewById(R.id.day_2);
        day2.performClick();
        // Lets queued clock work run once, so a sign request sent by mistake would have settled
        // before the checks.
        TestSupport.untilClock(() -> true);
        assertFalse(day2.isSign());
        assertEquals(before, serverScore());

        day1.performClick();
        TextView points = activity.findViewById(R.id.tv_my_points);
        // The points text is compared as the plain number: a baseline of 0 expects "5", and a
        // baseline of 12 expects "17".
        String expected = String.valueOf(before + 5);
        TestSupport.untilClock(() -> expected.equals(points.getText().toString()) ? true : null);
        assertTrue(day1.isSign());
        assertEquals(before + 5, serverScore());
        // the streak reads the signed item's day (app:day_no): 1 day signed, 6 left
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_day_big)).getText().toString());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_day_small)).getText().toString());


        // The tv_end action opens the points detail page.
        activity.findViewById(R.id.tv_end).performClick();
        Intent detail = TestSupport.nextStarted();
        assertEquals(MyPointsDetailActivity.class.getName(), detail.getComponent().getClassName());
        MyPointsDetailActivity detailPage = TestSupport.open(MyPointsDetailActivity.class, detail).get();
        RecyclerView rv = detailPage.findViewById(R.id.rv);
        List<?> items = TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return shown.isEmpty() ? null : shown;
        });
        // The newest entry, first in the list, must be the sign-in's 5 points with source 签到.
        ScoreInfo latest = (ScoreInfo) items.get(0);
        assertEquals(5, latest.getScore());
        assertEquals("签到", latest.getSource());
    }
}
