/*
 * Robolectric test that selects tab 3 of a hosted home fragment and waits for the VIP fragment's
 * list to become non-empty. It then checks that every item is a DramaInfo with show type 103, and
 * that the ids come in a fixed order.
 */
package com.elrivia.juku.modulehome.fragments;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Home → VIP lists the dramas with VIP episodes. */
@RunWith(RobolectricTestRunner.class)
public class HomeVipFragmentTest {

    /** The hosted screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        TestSupport.dropEarlierScreens();
    }

    @Test
    public void vipTabListsTheDramasWithVipEpisodes() {
        TestSupport.configsLoaded();
        HomeFragment home = new HomeFragment();
        TestSupport.host(home);
        SmartTabLayout tabs = home.getView().findViewById(com.elrivia.juku.modulehome.R.id.tab_layout);
        tabs.getTabAt(3).performClick();
        HomeVipFragment vip = TestSupport.child(home, HomeVipFragment.class);
        RecyclerView rv = vip.getView().findViewById(R.id.rv);
        // Returns on the first non-empty list, so all five dramas must arrive in one update; a
        // partly filled list would fail the id comparison below.
        List<?> items = TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return shown.isEmpty() ? null : shown;
        });

        List<String> ids = new ArrayList<>();
        for (Object o : items) {
            // Each item is cast to DramaInfo, so any header or other item type in this list throws
            // ClassCastException.
            ids.add(((DramaInfo) o).getDramaId());
            assertEquals(103, ((DramaInfo) o).getShowType());
        }
        assertEquals(Arrays.asList("d1", "d2", "d4", "d8", "d11"), ids);
    }
}
