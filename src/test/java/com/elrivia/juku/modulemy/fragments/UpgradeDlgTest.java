/*
 * Drives the About screen's version label and checks two outcomes. When the installed version
 * matches the server's, a click ends in the already-latest toast and no dialog. After AppConfig's
 * current version name is lowered to 0.9.0, a second click shows UpgradeDlg with the server's
 * version and notes, and the dialog is then dismissed. Steps that wait on the server reply poll
 * with TestSupport.until instead of asserting at once, and closeScreens runs after the test.
 */
package com.elrivia.juku.modulemy.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.activities.AboutUsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** "check version" on the About screen asks GET /versions/android and offers UpgradeDlg. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDlgTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Returns the first UpgradeDlg in the fragment manager that has a view, or null. An attached
     * dialog with no view counts as not shown, so the final wait succeeds once the cancelled
     * dialog loses its view or leaves the manager.
     */
    private static UpgradeDlg shownDialog(AboutUsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpgradeDlg && f.getView() != null) {
                return (UpgradeDlg) f;
            }
        }
        return null;
    }

    /** The app's toast (CustomToastUtils) is a window of its own over the activity. */
    private static TextView toastText(AboutUsActivity activity, String text) {
        // The search covers every window the shadow window manager holds rather than the
        // activity's own view tree, because the toast is a window of its own. Null means no window
        // shows the text yet.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        for (View view : windows.getViews()) {
            TextView found = TestSupport.findText(view, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void olderInstallIsOfferedTheServersVersionAndTheLatestOneIsNot() {
        TestSupport.configsLoaded();
        TestSupport.routerOnThisApp();
        ARouter.getInstance().build("/my/AboutUsActivity").navigation();
        Intent intent = TestSupport.nextStarted();
        AboutUsActivity activity = TestSupport.open(AboutUsActivity.class, intent).get();
        TextView version = activity.findViewById(R.id.tv_version);

        // the installed app (manifest versionName 1.0.0) is what the server has
        version.performClick();
        String latest = RuntimeEnvironment.getApplication().getString(R.string.my_it_is_already_the_latest_version);
        TestSupport.until(() -> toastText(activity, latest));
        assertNull(shownDialog(activity));

        // an older install
        AppConfig.getInstance().setCurVersionName("0.9.0");
        version.performClick();
        UpgradeDlg dlg = TestSupport.until(() -> shownDialog(activity));
        View root = dlg.getView();
        assertEquals("1.0.0", ((TextView) root.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("首个版本", ((TextView) root.findViewById(R.id.tv_update_content)).getText().toString());
        // The fetched version info is kept in AppConfig as well as being shown in the dialog.
        assertEquals("1.0.0", AppConfig.getInstance().getVersionInfo().getCode());
        // not a forced update: it can be put off
        assertEquals(View.VISIBLE, root.findViewById(R.id.cancle).getVisibility());
        root.findViewById(R.id.cancle).performClick();
        // until needs a non-null result, so the lambda maps "no dialog shown" to the activity
        // itself. The wait ends once the cancel tap has taken the dialog down.
        TestSupport.until(() -> shownDialog(activity) == null ? activity : null);
    }
}
