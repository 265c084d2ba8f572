/*
 * Drives the reduced home screen against the test backend. It opens SimpleMainActivity and waits
 * for its list adapter to hold two lists, the banners and the latest dramas. It checks that the
 * full-version entry is visible and the network error view is hidden. Clicking that entry brings
 * up ProtocolFragmentDlg, and agreeing there must store the agreement flag, start MainActivity and
 * finish the reduced home. The After hook closes whatever screens the test leaves open.
 */
package com.elrivia.juku.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.R;
import com.elrivia.juku.android.ui.fragments.ProtocolFragmentDlg;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The reduced home shown while the protocol is refused, and its way back to the full app. */
@RunWith(RobolectricTestRunner.class)
public class SimpleMainActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void showsBannerAndLatestListsThenAgreeingOpensTheFullApp() {
        TestSupport.backend();
        // The activity is opened with an explicit component, this app's package plus the class
        // name, and with the new-task flag set.
        Intent intent = new Intent().setClassName("com.elrivia.juku.android", SimpleMainActivity.class.getName())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<SimpleMainActivity> controller = TestSupport.open(SimpleMainActivity.class, intent);
        SimpleMainActivity activity = controller.get();

        RecyclerView rv = activity.findViewById(R.id.rv);
        MultiTypeAdapter adapter = (MultiTypeAdapter) rv.getAdapter();
        // Adapter items arrive only after the backend answers. Each of the two top-level items is
        // itself a list, the banners at index 0 and the latest dramas at index 1.
        TestSupport.until(() -> adapter.getItems().size() == 2 ? adapter : null);
        List<?> banners = (List<?>) adapter.getItems().get(0);
        List<?> latest = (List<?>) adapter.getItems().get(1);
        assertEquals("d1", ((DramaInfo) banners.get(0)).getDramaId());
        assertEquals(13, latest.size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get_full_version).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.network_error).getVisibility());

        activity.findViewById(R.id.get_full_version).performClick();
        // The dialog counts as ready only once its view exists, because the agree button is looked
        // up inside that view.
        ProtocolFragmentDlg dlg = TestSupport.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProtocolFragmentDlg && f.getView() != null) {
                    return (ProtocolFragmentDlg) f;
                }
            }
            return null;
        });
        dlg.getView().findViewById(R.id.agree).performClick();
        // Agreeing has three effects, and all three are checked: the flag is persisted,
        // MainActivity is started and this screen is finishing.
        assertTrue(SPUtils.getBoolean("sp_has_agree_protocol", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // EventBus outlives the test: leave no screen behind to answer later events
        controller.pause().stop().destroy();
    }
}
