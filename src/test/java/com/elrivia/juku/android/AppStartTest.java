/*
 * Checks one cold start of the main screen under Robolectric, from the launcher intent to the
 * visible bottom tabs. It checks the app's own state rather than mocks: dialogs are looked up in
 * the activity's support fragment manager, the consent flag is read through SPUtils, and the test
 * closes its own screen, with closeScreens as a second cleanup. TestSupport.backend() is called
 * before the activity opens.
 */
package com.elrivia.juku.android;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.android.ui.fragments.ProtocolFragmentDlg;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulehome.fragments.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as a user does: Robolectric creates JukuApplication from the manifest, the
 * launcher intent opens MainActivity, the user agrees to the protocol and the main tabs come up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Runs after every test, so a screen left open by a failed assertion is still closed.
     */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void launcherStartShowsConsentThenMainTabs() {
        TestSupport.backend();
        // The intent names MainActivity explicitly and carries the same action and category a home
        // screen launcher sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elrivia.juku.android", MainActivity.class.getName());
        ActivityController<MainActivity> controller = TestSupport.open(MainActivity.class, launcher);
        MainActivity activity = controller.get();

        // The protocol dialog is attached after create, so the lambda returns null until one is
        // attached with its view inflated; the click below needs that view.
        ProtocolFragmentDlg protocol = TestSupport.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ProtocolFragmentDlg && f.getView() != null) {
                    return (ProtocolFragmentDlg) f;
                }
            }
            return null;
        });
        protocol.getView().findViewById(R.id.agree).performClick();

        Fragment home = TestSupport.until(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName()));
        // Agreeing must store the consent flag under this key.
        assertTrue(SPUtils.getBoolean("sp_has_agree_protocol", false));
        assertTrue(home.isVisible());
        // Each of the four bottom navigation items must be on screen, not merely present in the
        // layout.
        for (int tab : new int[]{R.id.nav_item_home, R.id.nav_item_drama, R.id.nav_item_charts, R.id.nav_item_my}) {
            assertTrue(activity.findViewById(tab).isShown());
        }
        // EventBus and UserManager outlive the test: leave no screen behind to answer later events
        controller.pause().stop().destroy();
    }
}
