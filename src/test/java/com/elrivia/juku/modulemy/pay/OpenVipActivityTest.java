/*
 * Exercises the Open VIP screen with the test backend on a device that has neither wallet app
 * installed. The first test shows that with WeChat Pay preselected, a pay tap only toasts and
 * submits nothing. Choosing the third card and Alipay then submits one unpaid order whose grade,
 * pay way and amount match the card, without granting VIP. The second test shows that paying with
 * the terms unticked first raises CheckToPayDlg and submits nothing until its open button is
 * tapped; that tap then ticks the terms and submits. orders() and vip() read server state straight
 * through UserNetApi, and each test destroys its screen at the end.
 */
package com.elrivia.juku.modulemy.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.JukuApplication;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.fragments.CheckToPayDlg;
import com.elrivia.juku.modulemy.model.pay.OrderInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;


/** Open VIP checks for the wallet app, then submits an unpaid order at the price shown. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Asks for page 1 with 20 per page. A new user has at most the one order a test submits, so
     * that page holds everything.
     */
    private static List<OrderInfo> orders() {
        AtomicReference<List<OrderInfo>> list = new AtomicReference<>();
        UserNetApi.getInstance().getOrders(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<OrderInfo>>() {
            @Override
            public void onNext(List<OrderInfo> orderInfos) {
                list.set(orderInfos);
            }
        });
        return TestSupport.await(list);
    }

    /**
     * Returns the vip flag the server reports now for the logged-in user. A 0 after the order is
     * submitted shows that an unpaid order grants nothing.
     */
    private static int vip() {
        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        return TestSupport.await(detail).getVip();
    }

    @Test
    public void withoutWeChatNothingIsOrderedAndAlipayOrdersTheGradeAtTheCardsPrice() {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        // what the consent step does: registers the app with the WeChat SDK
        JukuApplication.getInstance().initAfterAgreeUserProtocol();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/OpenVipActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        ActivityController<OpenVipActivity> screen = TestSupport.open(OpenVipActivity.class, intent);
        OpenVipActivity activity = screen.get();

        RecyclerView payWays = activity.findViewById(R.id.rv_pay_way);
        // The pay-way rows arrive after the screen opens, so nothing is tapped until the adapter
        // has at least one row. Ticking the terms here keeps the CheckToPayDlg step of the second
        // test out of this one.
        TestSupport.untilClock(() -> payWays.getAdapter().getItemCount() > 0 ? true : null);
        activity.findViewById(R.id.cb_protocol).performClick();
        // the preselected 连续包月 renews per month
        assertTrue(((TextView) activity.findViewById(R.id.tv_next_month)).getText().toString().endsWith("15.00元/月"));

        // WeChat Pay is preselected and this device has no WeChat: no order goes out
        activity.findViewById(R.id.to_pay).performClick();
        // The empty order list right after this toast shows that the WeChat check stops before any
        // order is submitted.
        TestSupport.until(() -> TestSupport.toast(activity, "未安装微信！"));
        assertTrue(orders().isEmpty());

        // 年卡 with Alipay: the order asks what the card shows; the wallet is missing here too
        View year = TestSupport.row(activity.findViewById(R.id.rv_recharge), 2);
        year.performClick();
        TestSupport.row(payWays, 1).performClick();
        activity.findViewById(R.id.to_pay).performClick();
        TestSupport.untilClock(() -> TestSupport.toast(activity, "未安装支付宝！"));
        // Unlike the WeChat case, an order is submitted first here. The progress view must be
        // hidden again once the missing-wallet toast has shown.
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        List<OrderInfo> orders = orders();
        assertEquals(1, orders.size());
        OrderInfo order = orders.get(0);
        assertEquals(0, order.getOrderStatus());
        assertEquals(3, order.getGradeId());
        assertEquals(OrderInfo.PAY_WAY_ZFB, order.getPayWay());
        // The card's text must equal String.valueOf of the order amount, so a shown "168" would
        // fail against a rendered 168.0.
        assertEquals(((TextView) year.findViewById(R.id.tv_cost)).getText().toString(), String.valueOf(order.getMoneys()));
        // Pay money equals the list price within 0.001, so the submitted order carries no
        // discount.
        assertEquals(order.getMoneys(), order.getPayMoneys(), 0.001f);
        assertEquals(0, vip());
        screen.destroy();   // leaves the event bus
    }

    @Test
    public void payingWithoutTheTermsTickedAsksFirstAndConfirmingSubmits() {
        TestSupport.loginNewUser();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/OpenVipActivity").navigation(app);
        ActivityController<OpenVipActivity> screen = TestSupport.open(OpenVipActivity.class, TestSupport.nextStarted());
        OpenVipActivity activity = screen.get();
        RecyclerView payWays = activity.findViewById(R.id.rv_pay_way);
        TestSupport.untilClock(() -> payWays.getAdapter().getItemCount() > 0 ? true : null);
        CheckBox terms = activity.findViewById(R.id.cb_protocol);
        TestSupport.row(payWays, 1).performClick();   // Alipay: this device has no WeChat

        activity.findViewById(R.id.to_pay).performClick();
        // With the terms unticked, the pay tap raises CheckToPayDlg instead of ordering. The loop
        // returns the dialog once the fragment manager holds one.
        CheckToPayDlg ask = TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CheckToPayDlg) {
                    return (CheckToPayDlg) f;
                }
            }
            return null;
        });
        assertTrue(orders().isEmpty());
        // btn_open is looked up in the dialog's own window.
        ask.getDialog().findViewById(R.id.btn_open).performClick();

        // Polls orders() until it is non-empty, because the order is submitted some time after the
        // confirming tap rather than at once.
        List<OrderInfo> orders = TestSupport.untilClock(() -> {
            List<OrderInfo> list = orders();
            return list.isEmpty() ? null : list;
        });
        assertEquals(1, orders.size());
        // Confirming in the dialog also ticks the terms box on the screen.
        assertTrue(terms.isChecked());
        screen.destroy();   // leaves the event bus
    }
}
