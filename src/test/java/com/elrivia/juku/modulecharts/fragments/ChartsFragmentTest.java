/*
 * Tests the charts tab by hosting ChartsFragment alone once configs are loaded. rankPage finds the
 * child page whose KEY_RANK argument matches a rank key, waits for its list to fill, and returns
 * the drama ids in adapter order. One test clears the requested rank and checks the four tab
 * titles and two ranks' lists. The other test presets a rank in DataManager and checks that the
 * pager opens on it and that the request is cleared afterwards.
 */
package com.elrivia.juku.modulecharts.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.modulecharts.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The charts tab shows one page per rank; each page lists that rank's dramas in order. */
@RunWith(RobolectricTestRunner.class)
public class ChartsFragmentTest {

    /** The hosted screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        TestSupport.dropEarlierScreens();
    }

    private static List<String> rankPage(ChartsFragment charts, String rankKey) {
        // Pages are matched by their rank argument rather than by position, because the pager may
        // not have created every page.
        SubChartsListFragment page = TestSupport.until(() -> {
            for (Fragment f : charts.getChildFragmentManager().getFragments()) {
                if (f instanceof SubChartsListFragment && rankKey.equals(f.getArguments().getString(SubChartsListFragment.KEY_RANK))) {
                    return (SubChartsListFragment) f;
                }
            }
            return null;
        });
        RecyclerView rv = page.getView().findViewById(com.elrivia.juku.libcommonui.R.id.rv);
        // Every adapter item is cast to DramaInfo. An empty list returns null, so the wait goes on
        // until the page has loaded.
        return TestSupport.untilClock(() -> {
            List<String> ids = new ArrayList<>();
            for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
                ids.add(((DramaInfo) o).getDramaId());
            }
            return ids.isEmpty() ? null : ids;
        });
    }

    @Test
    public void chartsShowRankTabsAndEachRanksTopDramas() {
        TestSupport.configsLoaded();
        // Clears any rank a previous test left requested, so that it cannot move the starting tab.
        DataManager.getInstance().resetRank();
        ChartsFragment charts = new ChartsFragment();
        TestSupport.host(charts);
        SmartTabLayout tabs = charts.getView().findViewById(R.id.tab_layout);
        // A tab at index 3 means that all four rank tabs have been built.
        TestSupport.until(() -> tabs.getTabAt(3));
        for (String title : Arrays.asList("热播榜", "人气榜", "点赞榜", "高分榜")) {
            assertNotNull(title, TestSupport.findText(tabs, title));
        }

        // weekly watch: the first 10 of 12
        assertEquals(Arrays.asList("d4", "d9", "d2", "d6", "d1", "d8", "d3", "d11", "d5", "d7"), rankPage(charts, "week_pop_watch"));
        // the popularity rank shows only its top 5
        tabs.getTabAt(1).performClick();
        // Clicking tab 1 must move the pager to page 1.
        assertEquals(1, ((ViewPager) charts.getView().findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(Arrays.asList("d4", "d9", "d2", "d6", "d1"), rankPage(charts, "popularity"));
    }

    @Test
    public void aRankAskedForFromHomeOpensOnItsTabOnce() {
        TestSupport.configsLoaded();
        // Requests a rank the same way the home screen does before the charts tab opens.
        DataManager.getInstance().setCurShowRank("praise_pop");
        ChartsFragment charts = new ChartsFragment();
        TestSupport.host(charts);
        ViewPager pager = charts.getView().findViewById(R.id.view_pager);
        TestSupport.until(() -> pager.getAdapter() != null ? Boolean.TRUE : null);

        // praise_pop is the third tab, so the pager must start at index 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList("d4", "d9", "d2", "d6", "d11", "d1", "d8", "d7", "d3", "d5"), rankPage(charts, "praise_pop"));
        // The request is reset to an empty string once used, so the preset rank applies only once.
        assertEquals("", DataManager.getInstance().getCurShowRank());
    }
}
