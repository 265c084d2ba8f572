/*
 * Drives the save path from start to end. A logged-in user opens the daily-task screen through the
 * router and taps earn points, which brings up the share card dialog. The test taps its save
 * button and waits for the success toast. It then reads the media store to check that exactly one
 * JPEG image was added and that its content can be read.
 */
package com.elrivia.juku.libcommonui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.modulemy.activities.MyEverydayTaskActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** The app's QR card, from the daily tasks' "earn points", saved to the album. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppQrCodeDialogFragmentTest {

    /**
     * Runs after each test so the screens it opened do not carry over into later tests.
     */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void savingTheAppCardPutsItInTheAlbum() throws Exception {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MyEverydayTaskActivity").navigation(app);
        // Under Robolectric, router navigation only records the start intent, so the test builds
        // the activity itself from the intent that nextStarted hands back.
        MyEverydayTaskActivity activity = TestSupport.open(MyEverydayTaskActivity.class, TestSupport.nextStarted()).get();

        activity.findViewById(com.elrivia.juku.modulemy.R.id.btn_earn_points).performClick();
        // The lambda returns null until the dialog is added under its class-name tag and its view
        // exists, so the save click never hits a fragment whose layout is not inflated yet.
        ShareAppQrCodeDialogFragment card = TestSupport.untilClock(() -> {
            ShareAppQrCodeDialogFragment d = (ShareAppQrCodeDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ShareAppQrCodeDialogFragment.class.getName());
            return d != null && d.getView() != null ? d : null;
        });
        card.getView().findViewById(R.id.save_image).performClick();
        TestSupport.untilClock(() -> TestSupport.toast(activity, "图片保存成功"));
        // The query returns every external image, so the count of 1 holds only if the album is
        // empty before this save; a second save would make it fail.
        try (Cursor album = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, album.getCount());
            album.moveToFirst();
            assertEquals("image/jpeg", album.getString(album.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)));
            // The row id is turned back into a content URI and one byte is read, which proves that
            // image data was written and not just a row inserted.
            Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getLong(album.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
            try (InputStream image = app.getContentResolver().openInputStream(saved)) {
                assertTrue(image.read() != -1);
            }
        }
    }
}
