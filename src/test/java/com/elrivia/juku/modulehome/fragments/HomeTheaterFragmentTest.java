/*
 * Robolectric tests that host the theater fragment, wait for its full list, and then drive its
 * filter rows and its filter dialog, checking the drama ids shown after each step. Both tests read
 * the list through the shared rv field, which each test sets right after hosting so the dramas and
 * tap helpers can reach the adapter. Every wait goes through a TestSupport polling call whose
 * lambda returns null while the expected state is not there yet and a value once it is.
 */
package com.elrivia.juku.modulehome.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.modulehome.dialogs.TheaterFilterDlg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 剧场 tab lists the catalogue and narrows it by sort, tags and actor. */
@RunWith(RobolectricTestRunner.class)
public class HomeTheaterFragmentTest {

    /** The hosted screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        TestSupport.dropEarlierScreens();
    }
    /**
     * Set by each test before any call to dramas or tap; both helpers dereference it, so calling
     * them before it is set throws a NullPointerException.
     */
    private RecyclerView rv;

    /**
     * Collects the drama ids of the adapter's items in list order and skips every other item type,
     * such as the filter rows ahead of the results and the empty-hint item, so comparisons see
     * only results.
     */
    private List<String> dramas() {
        List<String> ids = new ArrayList<>();
        for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
            if (o instanceof DramaInfo) {
                ids.add(((DramaInfo) o).getDramaId());
            }
        }
        return ids;
    }

    /** Taps the chip with the text in the given filter row, then lets the filter delay run out. */
    private List<String> tap(int row, String chip, List<String> expected) {
        TestSupport.findText(TestSupport.row(rv, row), chip).performClick();
        // The lambda yields null until the ids equal the expected list. A list that never matches
        // is therefore left to untilClock, and the caller's assertEquals only confirms the value
        // handed back.
        return TestSupport.untilClock(() -> dramas().equals(expected) ? dramas() : null);
    }

    @Test
    public void theaterNarrowsTheCatalogueByTagActorAndSort() {
        TestSupport.configsLoaded();
        HomeTheaterFragment theater = new HomeTheaterFragment();
        TestSupport.host(theater);
        rv = theater.getView().findViewById(R.id.rv);
        // the whole catalogue in one page, most followed first
        TestSupport.untilClock(() -> dramas().size() == 13 ? Boolean.TRUE : null);
        // Starting at Integer.MAX_VALUE lets the first drama pass. Each later drama must have a
        // subscribe count no greater than the one before it, so ties are allowed but any rise
        // fails.
        int previous = Integer.MAX_VALUE;
        for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
            if (o instanceof DramaInfo) {
                assertTrue(((DramaInfo) o).getSubscribeCnt() <= previous);
                previous = ((DramaInfo) o).getSubscribeCnt();
            }
        }

        // row 1: tags, row 2: popular actors, row 0: sort
        assertEquals(Arrays.asList("d4", "d9", "d1"), tap(1, "甜宠", Arrays.asList("d4", "d9", "d1")));
        // Filters stack: the actor chip narrows the three 甜宠 dramas to the two that also have this
        // actor, and their order is kept.
        assertEquals(Arrays.asList("d4", "d1"), tap(2, "林夏", Arrays.asList("d4", "d1")));
        // Switching the sort to newest keeps both filters and only changes the order, from d4, d1
        // to d1, d4.
        assertEquals(Arrays.asList("d1", "d4"), tap(0, theater.getString(com.elrivia.juku.modulehome.R.string.home_newest), Arrays.asList("d1", "d4")));

        // a second tag must match too: nothing left, the empty hint is shown instead
        tap(1, "悬疑", new ArrayList<>());
        // Two tags together match no drama. The empty-hint item then sits at index 3, right after
        // the first three items, which hold the sort, tag and actor rows.
        assertTrue(((MultiTypeAdapter) rv.getAdapter()).getItems().get(3) instanceof NoData);
    }

    @Test
    public void tagsPickedInTheFilterDialogFilterTheListAndShowInTheRow() {
        TestSupport.configsLoaded();
        HomeTheaterFragment theater = new HomeTheaterFragment();
        TestSupport.host(theater);
        rv = theater.getView().findViewById(R.id.rv);
        TestSupport.untilClock(() -> dramas().size() == 13 ? Boolean.TRUE : null);

        android.view.View tagRow = TestSupport.row(rv, 1);
        // The more button on the tag row opens the filter dialog as a child fragment of the
        // theater fragment.
        tagRow.findViewById(com.elrivia.juku.modulehome.R.id.more).performClick();
        // Waits until the dialog is attached and has a view, because its rv_type grid and ok
        // button are looked up on that view right after.
        TheaterFilterDlg dlg = TestSupport.until(() -> {
            for (androidx.fragment.app.Fragment f : theater.getChildFragmentManager().getFragments()) {
                if (f instanceof TheaterFilterDlg && f.getView() != null) {
                    return (TheaterFilterDlg) f;
                }
            }
            return null;
        });
        RecyclerView grid = dlg.getView().findViewById(com.elrivia.juku.modulehome.R.id.rv_type);
        // The tag grid can fill after the view exists, so the 古装 cell is awaited as well before it
        // is clicked.
        TestSupport.until(() -> TestSupport.findText(grid, "古装")).performClick();
        dlg.getView().findViewById(com.elrivia.juku.modulehome.R.id.ok).performClick();

        // 古装, most followed first
        assertEquals(Arrays.asList("d2", "d11", "d8"),
                TestSupport.untilClock(() -> dramas().equals(Arrays.asList("d2", "d11", "d8")) ? dramas() : null));
        // A tag picked in the dialog also shows in the tag row as a selected chip.
        assertTrue(TestSupport.findText(TestSupport.row(rv, 1), "古装").isSelected());
    }
}
