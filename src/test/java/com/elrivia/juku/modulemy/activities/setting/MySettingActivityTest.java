/*
 * Opens the settings screen through its router path after marking configs loaded, then drives
 * three of its features. The cache test writes a file into the app cache so the size label starts
 * above "0K", confirms the clean dialog, and waits for the label and the file to change. The
 * switch test sets the overlay permission through Robolectric's ShadowSettings and checks both the
 * switch state and the stored preference. The last test launches MainActivity as a cold start so
 * it fetches version info, then checks that the settings version row offers an upgrade.
 */
package com.elrivia.juku.modulemy.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.dialogs.CommonDialog;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.fragments.UpgradeDlg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

/** Settings clears the local cache and keeps the mini-player switch tied to the overlay permission. */
@RunWith(RobolectricTestRunner.class)
public class MySettingActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Preferences key that the mini-player switch writes.
     */
    private static final String SP_SMALL_VIDEO = "sp_open_small_video_when_app_in_background";

    private static MySettingActivity open() {
        TestSupport.configsLoaded();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MySettingActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        return TestSupport.open(MySettingActivity.class, intent).get();
    }

    /**
     * Returns the first attached CommonDialog, or null; unlike the other helpers it does not wait,
     * so callers poll it through untilClock.
     */
    private static CommonDialog dialog(MySettingActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialog) {
                return (CommonDialog) f;
            }
        }
        return null;
    }

    @Test
    public void clearCacheEmptiesTheCacheFolderAndShowsZero() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A file inside the app's cache directory, so it counts toward the size the screen shows.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 = 307,200 bytes, enough that the label cannot read "0K".
            out.write(new byte[300 * 1024]);
        }
        MySettingActivity activity = open();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertNotEquals("0K", size.getText().toString());

        activity.findViewById(R.id.clean_cache).performClick();
        CommonDialog confirm = TestSupport.untilClock(() -> dialog(activity));
        // The ok button is found in the dialog's own window.
        confirm.getDialog().findViewById(R.id.ok).performClick();

        // The label reaching "0K" marks the clean as finished; the file itself must also be gone.
        TestSupport.untilClock(() -> "0K".equals(size.getText().toString()) ? true : null);
        assertFalse(cached.exists());
    }

    @Test
    public void miniPlayerSwitchStaysOnOnlyWithOverlayPermission() {
        MySettingActivity activity = open();
        CompoundButton sw = activity.findViewById(R.id.sw_small_video);

        // no overlay permission: the page asks for it; declining turns the switch back off
        ShadowSettings.setCanDrawOverlays(false);
        // Checking the switch without the permission makes the page ask for it through a dialog.
        sw.setChecked(true);
        CommonDialog ask = TestSupport.untilClock(() -> dialog(activity));
        ask.getDialog().findViewById(R.id.cancel).performClick();
        // Cancelling the dialog must uncheck the switch.
        TestSupport.untilClock(() -> sw.isChecked() ? null : true);
        // The default of true means only a stored false passes.
        assertFalse(SPUtils.getBoolean(SP_SMALL_VIDEO, true));

        // with the permission the setting is simply stored
        TestSupport.untilClock(() -> dialog(activity) == null ? true : null);
        // The first dialog must be gone before this point, or the null check below could see it.
        ShadowSettings.setCanDrawOverlays(true);
        sw.setChecked(true);
        // Idling runs the work queued by the switch; no dialog may appear, and the default of
        // false means only a stored true passes.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(dialog(activity));
        assertTrue(SPUtils.getBoolean(SP_SMALL_VIDEO, false));
        assertTrue(sw.isChecked());
    }

    /** On a cold start the app learns of a newer version, and the version row offers it. */
    @Test
    public void coldStartFindsTheNewerVersionTheVersionRowOffers() {
        // Called only for its side effect; the returned stub is not used here.
        TestSupport.backend();
        // Marks the protocol as both asked and agreed before the launch.
        SPUtils.put("sp_has_ask_protocol", true);
        SPUtils.put("sp_has_agree_protocol", true);
        // Cleared so that the wait below passes only after the launch has fetched version info.
        AppConfig.getInstance().setVersionInfo(null);
        // an older install than the server's 1.0.0
        AppConfig.getInstance().setCurVersionName("0.9.0");
        // A launcher intent, as a cold start from the home screen sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elrivia.juku.android", MainActivity.class.getName());
        ActivityController<MainActivity> main = TestSupport.open(MainActivity.class, launcher);
        // until returns once the version info is non-null.
        TestSupport.until(() -> AppConfig.getInstance().getVersionInfo());

        MySettingActivity activity = open();
        activity.findViewById(R.id.current_version).performClick();
        // Waits for the upgrade dialog that the version row opens.
        TestSupport.untilClock(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof UpgradeDlg) {
                    return f;
                }
            }
            return null;
        });
        // the row names the version on offer, not the installed one
        assertEquals("当前有新版本1.0.0!", ((TextView) activity.findViewById(R.id.tv_current_version)).getText().toString());
        // Takes MainActivity through pause, stop and destroy so it does not stay alive after the
        // test.
        main.pause().stop().destroy();
    }
}
