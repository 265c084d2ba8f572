/*
 * Robolectric test that, for a new user, collects every good of one episode through the common
 * API, then opens the collects page by route. On that page it switches to manage mode, checks the
 * first good and deletes it. The removal is checked both in the page's adapter and in a fresh read
 * from the server.
 */
package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.shop.DramaGoodInfo;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.fragments.GoodCollectsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** Collected goods are listed; the one checked in manage mode is removed. */
@RunWith(RobolectricTestRunner.class)
public class GoodCollectsActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Reads the user's collected goods from the server, passing 1 and 20 to getGoodCollect, and
     * blocks until onNext has set the list.
     */
    private static List<GoodItem> collects() {
        AtomicReference<List<GoodItem>> list = new AtomicReference<>();
        CommonNetApi.getInstance().getGoodCollect(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<GoodItem>>() {
            @Override
            public void onNext(List<GoodItem> goodItems) {
                list.set(goodItems);
            }
        });
        return TestSupport.await(list);
    }

    @Test
    public void checkedGoodIsRemovedFromCollects() {
        TestSupport.loginNewUser();
        // collect both goods of d1 episode 2, as the player's shop panel does
        AtomicReference<DramaGoodInfo> goods = new AtomicReference<>();
        // Fetches the goods listed for drama d1, entry d1-2.
        CommonNetApi.getInstance().getDramaGoods(TestSupport.resumedProvider(), "d1", "d1-2", new RxSubscriber<DramaGoodInfo>() {
            @Override
            public void onNext(DramaGoodInfo info) {
                goods.set(info);
            }
        });
        // Each add is awaited before the next one starts, so both goods are stored before the page
        // loads.
        for (GoodItem item : TestSupport.await(goods).getGoodsItems()) {
            AtomicReference<Response<Void>> done = new AtomicReference<>();
            CommonNetApi.getInstance().addGoodCollect(TestSupport.resumedProvider(), item, new RxSubscriber<Response<Void>>() {
                @Override
                public void onNext(Response<Void> response) {
                    done.set(response);
                }
            });
            TestSupport.await(done);
        }

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/GoodCollectsActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        GoodCollectsActivity activity = TestSupport.open(GoodCollectsActivity.class, intent).get();
        GoodCollectsFragment fragment = TestSupport.untilClock(() ->
                (GoodCollectsFragment) activity.getSupportFragmentManager().findFragmentByTag("GoodCollectsFragment"));
        RecyclerView rv = TestSupport.untilClock(() -> fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.rv));
        if (rv.getLayoutManager() == null) {
            // the page sets none in code: its layout's app:layoutManager gives it, which the
            // placeholder layout does not have yet
            rv.setLayoutManager(new LinearLayoutManager(activity));
        }
        MultiTypeAdapter adapter = (MultiTypeAdapter) rv.getAdapter();
        // Two items, one for each collected good, must be listed before managing.
        TestSupport.untilClock(() -> adapter.getItems().size() == 2 ? true : null);

        // This tap switches the page into manage mode.
        activity.findViewById(R.id.tv_end).performClick();   // 管理
        // Reads the first item before its row is tapped, so the deleted good is still known after
        // the adapter changes.
        GoodItem checked = (GoodItem) adapter.getItems().get(0);
        TestSupport.row(rv, 0).performClick();
        activity.findViewById(R.id.del).performClick();

        // The adapter has dropped the deleted row. The server read below confirms the deletion was
        // sent, not only shown.
        TestSupport.untilClock(() -> adapter.getItems().size() == 1 ? true : null);
        List<GoodItem> left = collects();
        assertEquals(1, left.size());
        // The good left on screen is the one left on the server, and it is not the good that was
        // checked.
        assertEquals(((GoodItem) adapter.getItems().get(0)).getGoodsId(), left.get(0).getGoodsId());
        assertNotEquals(checked.getGoodsId(), left.get(0).getGoodsId());
    }
}
