/*
 * Drives the home search screen end to end under Robolectric. openSearch clicks the home search
 * icon, builds the search activity from the intent that click started, and waits for the hot list
 * to fill before any test types. Each test then enters a word through search(), which sets the
 * edit text and clicks the search button, and reads results from the pages found by page() and the
 * rows copied by shown(). The controller kept in screen is the one torn down after each test, so
 * tests open the screen only through openSearch.
 */
package com.elrivia.juku.modulehome.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.fragments.HomeFragment;
import com.elrivia.juku.modulehome.fragments.HomeSearchDramasFragment;
import com.elrivia.juku.modulehome.fragments.HomeSearchIntegratedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search dramas and actors from the home search icon; the words go to the search history. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

    /**
     * Set by openSearch; stays null if a test fails before the activity is built, which is why
     * closeScreens checks it.
     */
    private ActivityController<?> screen;

    /** The screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        if (screen != null) {
            // Lifecycle is stepped in order, pause then stop then destroy, so the activity leaves
            // as it would on a device.
            screen.pause().stop().destroy();
        }
        // Runs whether or not screen was set.
        TestSupport.dropEarlierScreens();
    }

    /** Home → search icon → the search screen, its default page loaded. */
    private HomeSearchActivity openSearch() {
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        HomeFragment home = new HomeFragment();
        TestSupport.host(home);
        // The search activity is not launched directly: the icon click records an intent, and
        // nextStarted hands that intent to buildActivity so the screen starts as the app starts
        // it.
        home.getView().findViewById(R.id.iv_search).performClick();
        Intent intent = TestSupport.nextStarted();
        ActivityController<HomeSearchActivity> controller = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup();
        screen = controller;
        HomeSearchActivity search = controller.get();
        RecyclerView hot = search.findViewById(R.id.rv);
        // The hot list filling up is the sign that the default page has loaded; returning null
        // keeps the wait going, Boolean.TRUE ends it.
        TestSupport.untilClock(() -> ((MultiTypeAdapter) hot.getAdapter()).getItemCount() > 0 ? Boolean.TRUE : null);
        return search;
    }

    private static void search(HomeSearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        search.findViewById(R.id.tv_search).performClick();
    }

    /**
     * The result pages exist only after a search answers, so this waits for a fragment of the
     * given class whose view is already created; the first match in the fragment manager's list
     * wins.
     */
    private static <T extends Fragment> T page(HomeSearchActivity search, Class<T> type) {
        return TestSupport.until(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return type.cast(f);
                }
            }
            return null;
        });
    }

    /**
     * Once the list is non-empty its items are copied, so later adapter updates cannot change what
     * the test asserts on.
     */
    private static List<Object> shown(Fragment page) {
        // The id comes from libcommonui's R, unlike the activity's own views above.
        RecyclerView rv = page.getView().findViewById(com.elrivia.juku.libcommonui.R.id.rv);
        return TestSupport.untilClock(() -> {
            List<?> items = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return items.isEmpty() ? null : new ArrayList<Object>(items);
        });
    }

    @Test
    public void searchingAnActorNameFindsTheActorAndHerDramasAndKeepsTheWord() {
        HomeSearchActivity search = openSearch();
        assertNotNull(TestSupport.findText(search.findViewById(R.id.hot_tag), "星河旧梦"));

        search(search, "林夏");

        // The result container turning visible marks the search as answered.
        View results = TestSupport.until(() -> search.findViewById(R.id.search_result).getVisibility() == View.VISIBLE
                ? search.findViewById(R.id.search_result) : null);
        assertNotNull(results);
        List<String> dramas = new ArrayList<>();
        // Rows that are not DramaInfo, such as title rows, are skipped, so only the order of drama
        // titles is compared.
        for (Object o : shown(page(search, HomeSearchDramasFragment.class))) {
            if (o instanceof DramaInfo) {
                dramas.add(((DramaInfo) o).getTitle());
            }
        }
        assertEquals(Arrays.asList("星河旧梦", "甜心契约"), dramas);
        List<Object> integrated = shown(page(search, HomeSearchIntegratedFragment.class));
        // The actor is expected at position 1 of the integrated page, after one other item at
        // position 0.
        assertEquals("林夏", ((ActorInfo) integrated.get(1)).getName());

        // The searched word must be the newest entry of the default-type history, at index 0.
        assertEquals("林夏", JukuDbHelper.getInstance().getSearchHistoryList(JukuDbHelper.SEARCH_TYPE_DEFAULT).get(0).getSearchStr());
        assertEquals(View.VISIBLE, search.findViewById(R.id.history).getVisibility());
        assertNotNull(TestSupport.findText(search.findViewById(R.id.history_tag), "林夏"));
    }

    @Test
    public void aWordWithNoResultShowsGuessYouLike() {
        HomeSearchActivity search = openSearch();

        search(search, "没有这部剧");

        View noResult = search.findViewById(R.id.refresh_no_result);
        RecyclerView rv = search.findViewById(R.id.rv_no_result);
        // More than two items are required because the first two are not dramas: index 1 is the
        // guess-you-like title and drama ids start at index 2.
        List<?> items = TestSupport.until(() -> ((MultiTypeAdapter) rv.getAdapter()).getItemCount() > 2
                ? ((MultiTypeAdapter) rv.getAdapter()).getItems() : null);
        assertEquals(View.VISIBLE, noResult.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_result).getVisibility());
        assertEquals(search.getString(R.string.home_guess_like), ((ModuleTitleInfo) items.get(1)).getTitle());
        List<String> guess = new ArrayList<>();
        for (Object o : items.subList(2, items.size())) {
            guess.add(((DramaInfo) o).getDramaId());
        }
        // Exact ids in order, so both the chosen dramas and their ranking are checked.
        assertEquals(Arrays.asList("d1", "d4", "d11", "d2", "d8"), guess);
    }
}
