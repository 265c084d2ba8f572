/*
 * Hosts MyFragment directly for two kinds of user and reads its views. The member test logs in,
 * records a watch of "d3", submits an order and has the stub backend mark it paid. It then waits
 * for the points, unread count and watch history to reach the values that this order and watch
 * produce. The visitor test logs in through the visitor API and checks that the tab offers login
 * and that the avatar leads to the login screen. Each view that fills from a request is polled
 * with untilClock before it is asserted.
 */
package com.elrivia.juku.modulemy.fragments;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.activities.MyHistoryActivity;
import com.elrivia.juku.modulemy.activities.login.LoginActivity;
import com.elrivia.juku.modulemy.adapters.MyWatchHistoryAdapter;
import com.elrivia.juku.modulemy.model.pay.PayInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The My tab shows the account, its VIP state, points, unread count and watch history. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void myTabShowsTheUsersAccountVipUnreadAndHistory() {
        // The returned detail gives the name and the starting score to compare against.
        UserDetail me = TestSupport.loginNewUser();
        TestSupport.recordWatch("d3", 2);
        // a paid VIP order: VIP days, grade points and a "会员开通成功" notice
        AtomicReference<PayInfo> payInfo = new AtomicReference<>();
        // The order reply carries the order id that markOrderPaid needs.
        UserNetApi.getInstance().submitOrder(TestSupport.resumedProvider(), 2, "1", new RxSubscriber<PayInfo>() {
            @Override
            public void onNext(PayInfo info) {
                payInfo.set(info);
            }
        });
        // Marking the order paid on the stub backend stands in for a completed payment.
        TestSupport.backend().markOrderPaid(TestSupport.await(payInfo).getOrderId());

        TestSupport.routerOnThisApp();
        // Created directly and attached through host rather than through the router.
        MyFragment fragment = new MyFragment();
        TestSupport.host(fragment);
        View root = fragment.getView();

        TextView points = root.findViewById(R.id.tv_points);
        // For example, if the login reports a score of 120, the label must read "170".
        String expected = String.valueOf(me.getScore() + 50);   // the grade's 50 points
        TestSupport.untilClock(() -> expected.equals(points.getText().toString()) ? true : null);
        assertEquals(me.getName(), ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.is_vip).getVisibility());

        TextView unread = root.findViewById(R.id.tv_notice_dot);
        TestSupport.untilClock(() -> unread.getText().length() > 0 ? true : null);
        assertEquals(View.VISIBLE, unread.getVisibility());
        // One unread item, from the paid order.
        assertEquals("1", unread.getText().toString());

        RecyclerView history = root.findViewById(R.id.rv_watch_history);
        // History fills after the view is created, so the wait is on a non-empty adapter.
        TestSupport.untilClock(() -> history.getAdapter().getItemCount() > 0 ? true : null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.watch_history).getVisibility());
        // The only recorded watch, so it is the first item.
        WatchHistory watched = ((MyWatchHistoryAdapter) history.getAdapter()).getItem(0);
        assertEquals("d3", watched.getDramaId());

        // The "more" link must open the full history screen.
        root.findViewById(R.id.tv_more).performClick();
        Intent more = TestSupport.nextStarted();
        assertEquals(MyHistoryActivity.class.getName(), more.getComponent().getClassName());
    }

    @Test
    public void visitorIsOfferedLoginAndTheAvatarLeadsToIt() {
        TestSupport.configsLoaded();
        AtomicReference<VisitorLoginInfo> visitor = new AtomicReference<>();
        UserNetApi.getInstance().visitorLogin(TestSupport.resumedProvider(), new RxSubscriber<VisitorLoginInfo>() {
            @Override
            public void onNext(VisitorLoginInfo info) {
                visitor.set(info);
            }
        });
        // Stored as the local session before the tab is created.
        UserManager.getInstance().setVisitorInfo(TestSupport.await(visitor));

        TestSupport.routerOnThisApp();
        MyFragment fragment = new MyFragment();
        TestSupport.host(fragment);
        View root = fragment.getView();
        TestSupport.untilClock(() -> UserManager.getInstance().getUserDetail());   // the tab's own detail request

        // A visitor sees the login prompt instead of a name.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_name).getVisibility());
        // Tapping the avatar must start the login screen.
        root.findViewById(R.id.iv_avatar).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
    }
}
