/*
 * Checks the recharge history page against the test backend. A newly logged-in user submits an
 * order through UserNetApi, and the page, opened through ARouter, must list it first as awaiting
 * payment at 168.0. Tapping the row's cancel link and confirming CancleOrderDlg must leave that
 * order with status 1 when the list is fetched again. orders() reads the list straight from the
 * API, turning the callback into a return value through an AtomicReference and TestSupport.await.
 */
package com.elrivia.juku.modulemy.pay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.fragments.CancleOrderDlg;
import com.elrivia.juku.modulemy.model.pay.OrderInfo;
import com.elrivia.juku.modulemy.model.pay.PayInfo;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The recharge history lists the user's orders; an unpaid one can be cancelled there. */
@RunWith(RobolectricTestRunner.class)
public class MyChargeHistoryActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Asks for page 1 with 20 per page. The new user has only the one order this test submits, so
     * that page is the whole list.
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

    @Test
    public void unpaidOrderIsListedAndCancelledFromTheList() {
        TestSupport.loginNewUser();
        AtomicReference<PayInfo> payInfo = new AtomicReference<>();
        // Submits grade 3 with pay way "2". The returned PayInfo carries the order id that the
        // page must show in its first row.
        UserNetApi.getInstance().submitOrder(TestSupport.resumedProvider(), 3, "2", new RxSubscriber<PayInfo>() {
            @Override
            public void onNext(PayInfo info) {
                payInfo.set(info);
            }
        });
        String orderId = TestSupport.await(payInfo).getOrderId();

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MyChargeHistoryActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        MyChargeHistoryActivity activity = TestSupport.open(MyChargeHistoryActivity.class, intent).get();

        RecyclerView rv = activity.findViewById(R.id.rv);
        if (rv.getLayoutManager() == null) {
            // the page sets none in code: its layout's app:layoutManager gives it, which the
            // placeholder activity_recycle_view.xml does not have yet
            rv.setLayoutManager(new LinearLayoutManager(activity));
        }
        // untilClock polls until row 0 has a view holder. A null holder means the data has not
        // arrived yet or the row has not been bound.
        View row = TestSupport.untilClock(() -> {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
            return holder == null ? null : holder.itemView;
        });
        // The row's data is read from the MultiTypeAdapter's items, so the check ties the first
        // row to the submitted order and not just to any order.
        assertEquals(orderId, ((OrderInfo) ((MultiTypeAdapter) rv.getAdapter()).getItems().get(0)).getOrderId());
        assertEquals(activity.getString(R.string.wait_for_pay), ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // an unpaid order shows the money it asks for (年卡, 168)
        assertEquals("168.0", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

        row.findViewById(R.id.tv_cancle).performClick();
        CancleOrderDlg dlg = TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof CancleOrderDlg) {
                    return (CancleOrderDlg) f;
                }
            }
            return null;
        });
        // btn_ok is looked up in the dialog's own window, not in the activity's views.
        dlg.getDialog().findViewById(R.id.btn_ok).performClick();

        View progress = activity.findViewById(R.id.progress);
        // The progress view turning GONE marks the end of the cancel request, and only then is the
        // list fetched again. untilClock needs a non-null value, so a visible progress view maps
        // to null.
        TestSupport.untilClock(() -> progress.getVisibility() == View.GONE ? true : null);
        assertEquals(1, orders().get(0).getOrderStatus());
    }
}
