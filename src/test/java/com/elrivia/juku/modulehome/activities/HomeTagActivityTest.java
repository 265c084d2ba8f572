/*
 * Opens the tag drama screen the way the app does: LaunchUtils.launchTagDramas records an intent,
 * which the test replays through Robolectric to build HomeTagActivity. It then waits for the
 * TagDramasFragment, picks its child pages by their "bundle_type" argument, and reads the drama
 * ids each page's list shows, first on the latest page and then on the pop page after its tab is
 * tapped.
 */
package com.elrivia.juku.modulehome.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.fragment.dramas.TagDramasFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.TagDramasSubFragment;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A tag chip opens the tag's drama list, latest first, with a "hottest" tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeTagActivityTest {

    /**
     * Kept so closeScreens can destroy the activity after the test.
     */
    private ActivityController<HomeTagActivity> screen;

    /** The screen must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Waits until the list has an item and returns the ids in adapter order; each item is cast to
     * DramaInfo, so a non-drama row would fail the test with a ClassCastException.
     */
    private static List<String> shownIds(Fragment page) {
        RecyclerView rv = page.getView().findViewById(R.id.rv);
        return TestSupport.untilClock(() -> {
            List<String> ids = new ArrayList<>();
            for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
                ids.add(((DramaInfo) o).getDramaId());
            }
            return ids.isEmpty() ? null : ids;
        });
    }

    /**
     * Pages are matched by their "bundle_type" argument rather than by position, because both tabs
     * hold the same fragment class.
     */
    private static Fragment page(TagDramasFragment tag, String type) {
        return TestSupport.until(() -> {
            for (Fragment f : tag.getChildFragmentManager().getFragments()) {
                if (f instanceof TagDramasSubFragment && type.equals(f.getArguments().getString("bundle_type"))) {
                    return f;
                }
            }
            return null;
        });
    }

    @Test
    public void tagPageListsTheTagsDramasLatestFirstAndHottestOnItsTab() {
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        // The tag name and its id "4" are passed on in the started intent.
        LaunchUtils.launchTagDramas("甜宠", "4");
        screen = Robolectric.buildActivity(HomeTagActivity.class, TestSupport.nextStarted()).setup();
        HomeTagActivity activity = screen.get();

        // The tag fragment is added to the activity after setup, so it is polled for.
        TagDramasFragment tag = TestSupport.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof TagDramasFragment) {
                    return (TagDramasFragment) f;
                }
            }
            return null;
        });
        assertNotNull(TestSupport.findText(tag.getView().findViewById(R.id.title), "甜宠"));
        ViewPager pager = tag.getView().findViewById(R.id.view_pager);
        assertEquals(Arrays.asList("d1", "d4", "d9"), shownIds(page(tag, "latest")));

        ((SmartTabLayout) tag.getView().findViewById(R.id.tab_layout)).getTabAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The same three dramas as the latest page, in a different order.
        assertEquals(Arrays.asList("d4", "d9", "d1"), shownIds(page(tag, "pop")));
    }
}
