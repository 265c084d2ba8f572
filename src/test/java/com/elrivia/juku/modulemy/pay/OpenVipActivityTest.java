package com.elrivia.juku.modulemy.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.events.EventWxPayResult;
import com.elrivia.juku.modulemy.fragments.CheckToPayDlg;
import com.elrivia.juku.modulemy.model.pay.OrderInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

/** Job 39: open VIP submits an unpaid order; only the server's paid status gives VIP. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipActivityTest {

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
    public void submittedOrderGivesVipOnlyOnceTheServerHasItPaid() {
        StubBackend backend = TestSupport.backend();
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/OpenVipActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        ActivityController<OpenVipActivity> screen = Robolectric.buildActivity(OpenVipActivity.class, intent).setup();
        OpenVipActivity activity = screen.get();

        RecyclerView payWays = activity.findViewById(R.id.rv_pay_way);
        TestSupport.untilClock(() -> payWays.getAdapter().getItemCount() > 0 ? true : null);
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);
        activity.findViewById(R.id.to_pay).performClick();

        // first grade and first pay way are preselected: 连续包月 at its activity price
        List<OrderInfo> orders = TestSupport.untilClock(() -> {
            List<OrderInfo> list = orders();
            return list.isEmpty() ? null : list;
        });
        assertEquals(1, orders.size());
        OrderInfo order = orders.get(0);
        assertEquals(0, order.getOrderStatus());
        assertEquals(1, order.getGradeId());
        assertEquals(15.0f, order.getMoneys(), 0.001f);

        // the wallet reports success but the server has no payment: no VIP, the page stays
        EventBus.getDefault().post(new EventWxPayResult(0));
        TestSupport.untilClock(() -> activity.findViewById(R.id.progress).getVisibility() != android.view.View.VISIBLE ? true : null);
        assertFalse(activity.isFinishing());
        assertEquals(0, vip());

        backend.markOrderPaid(order.getOrderId());
        EventBus.getDefault().post(new EventWxPayResult(0));
        TestSupport.untilClock(() -> activity.isFinishing() ? true : null);
        Intent result = TestSupport.nextStarted();
        assertNotNull(result);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(15.0f, result.getFloatExtra(PayResultActivity.KEY_PAY_MONEY, 0f), 0.001f);
        assertEquals(1, vip());
        screen.destroy();   // leaves the event bus
    }

    @Test
    public void payingWithoutTheTermsTickedAsksFirstAndConfirmingSubmits() {
        TestSupport.loginNewUser();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/OpenVipActivity").navigation(app);
        ActivityController<OpenVipActivity> screen = Robolectric.buildActivity(OpenVipActivity.class, TestSupport.nextStarted()).setup();
        OpenVipActivity activity = screen.get();
        RecyclerView payWays = activity.findViewById(R.id.rv_pay_way);
        TestSupport.untilClock(() -> payWays.getAdapter().getItemCount() > 0 ? true : null);
        CheckBox terms = activity.findViewById(R.id.cb_protocol);

        activity.findViewById(R.id.to_pay).performClick();
        CheckToPayDlg ask = TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CheckToPayDlg) {
                    return (CheckToPayDlg) f;
                }
            }
            return null;
        });
        assertTrue(orders().isEmpty());
        ask.getDialog().findViewById(R.id.btn_open).performClick();

        List<OrderInfo> orders = TestSupport.untilClock(() -> {
            List<OrderInfo> list = orders();
            return list.isEmpty() ? null : list;
        });
        assertEquals(1, orders.size());
        assertTrue(terms.isChecked());
        screen.destroy();   // leaves the event bus
    }
}
