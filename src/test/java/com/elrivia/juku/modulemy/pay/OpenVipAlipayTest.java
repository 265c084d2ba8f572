package com.elrivia.juku.modulemy.pay;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.modulemy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 39 with Alipay, which is not installed here: the page says so and takes its spinner down. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipAlipayTest {

    @Test
    public void payingWithAlipayNotInstalledSaysSoAndStopsLoading() {
        TestSupport.loginNewUser();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/OpenVipActivity").navigation(app);
        ActivityController<OpenVipActivity> screen = Robolectric.buildActivity(OpenVipActivity.class, TestSupport.nextStarted()).setup();
        OpenVipActivity activity = screen.get();
        RecyclerView payWays = activity.findViewById(R.id.rv_pay_way);
        TestSupport.untilClock(() -> payWays.getAdapter().getItemCount() > 1 ? true : null);
        TestSupport.rowOnClock(payWays, 1).performClick();
        ((CheckBox) activity.findViewById(R.id.cb_protocol)).setChecked(true);

        activity.findViewById(R.id.to_pay).performClick();
        TestSupport.untilClock(() -> TestSupport.toast(activity, "未安装支付宝！"));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        screen.destroy();   // leaves the event bus
    }
}
