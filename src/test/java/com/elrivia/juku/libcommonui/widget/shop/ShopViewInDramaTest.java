/*
 * Checks the product path inside the portrait player. Once episode 2 of drama d1 is open, the shop
 * button must show with a product title, and a tap on it opens the goods list fragment. The mark
 * on the earrings row then toggles collection. Each toggle is confirmed twice: first through the
 * GoodItem held in the mark's tag, then through the user's collection that the collects helper
 * reads back from CommonNetApi.
 */
package com.elrivia.juku.libcommonui.widget.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaShopListFragment;
import com.elrivia.juku.moduledrama.activities.DramaPortraitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** An episode's products are listed from the player and collected and uncollected on the backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopViewInDramaTest {

    /**
     * Set when the player opens, so that the after-step can close it.
     */
    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        TestSupport.closeScreen(screen);
    }

    /**
     * Asks for page 1 with up to 20 collected goods. An empty list is still non-null, so the wait
     * also ends when nothing is collected.
     */
    private static List<GoodItem> collects() {
        AtomicReference<List<GoodItem>> list = new AtomicReference<>();
        CommonNetApi.getInstance().getGoodCollect(TestSupport.resumedProvider(), 1, 20, new RxSubscriber<List<GoodItem>>() {
            @Override
            public void onNext(List<GoodItem> goods) {
                list.set(goods);
            }
        });
        return TestSupport.untilClock(list::get);
    }

    @Test
    public void theEpisodesProductsAreListedAndCollected() {
        TestSupport.loginNewUser();
        screen = TestSupport.openPlayer("d1", 2);
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();

        // the episode's shop button shows once its products are in; a tap on it opens the list of goods
        View shopButton = TestSupport.untilClock(() -> {
            View v = activity.findViewById(R.id.shop_view);
            // isShown is true only when the view and all its ancestors are visible, so the wait
            // ends when the button is actually on screen.
            return v != null && v.isShown() ? v : null;
        });
        assertNotNull(TestSupport.findText(shopButton, "同款耳环"));
        shopButton.performClick();
        DramaShopListFragment list = TestSupport.untilClock(() -> {
            DramaShopListFragment f = (DramaShopListFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(DramaShopListFragment.class.getName());
            return f != null && f.getView() != null ? f : null;
        });
        RecyclerView goods = list.getView().findViewById(R.id.rv_goods);
        // Waits until exactly two products are listed, which the loop below relies on.
        TestSupport.untilClock(() -> goods.getAdapter().getItemCount() == 2 ? true : null);
        View earrings = null;
        // The earrings row is found by its title, so the test does not depend on the order of the
        // two products.
        for (int i = 0; i < 2; i++) {
            View row = TestSupport.rowOnClock(goods, i);
            if ("同款耳环".equals(((TextView) row.findViewById(R.id.tv_good_title)).getText().toString())) {
                earrings = row;
            }
        }
        // A new user starts with no collected goods, which is the baseline for the toggle.
        assertTrue(collects().isEmpty());

        View mark = earrings.findViewById(R.id.mark);
        mark.performClick();
        // The mark's tag holds the row's GoodItem, which is polled until its collected flag turns
        // 1.
        TestSupport.untilClock(() -> ((GoodItem) mark.getTag()).getCollected() == 1 ? true : null);
        List<GoodItem> collected = collects();
        assertEquals(1, collected.size());
        assertEquals("g2", collected.get(0).getGoodsId());

        // A second tap on the same mark must undo the collection, both on the item and on the
        // backend.
        mark.performClick();
        TestSupport.untilClock(() -> ((GoodItem) mark.getTag()).getCollected() == 0 ? true : null);
        assertTrue(collects().isEmpty());
    }
}
