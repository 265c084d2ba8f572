/*
 * Exercises the QR scan entry on the search screen without a camera. With the camera permission
 * granted, the scan icon starts HomeScanQrcodeActivity for a result, and the test answers it with
 * a share link built by AppUtils.getShareLink. A listener registered on the default EventBus then
 * receives exactly one share, carrying the link's drama, episode and sharer, and the search screen
 * finishes. With the permission denied, the icon first starts only the system permission request,
 * and the capture screen follows once the grant reaches onRequestPermissionsResult.
 */
package com.elrivia.juku.modulehome.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.events.EventHandleShare;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.modulehome.R;
import com.google.zxing.client.android.Intents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan icon of the search screen opens the QR capture screen; a scanned share link is
 * decoded and handed on as a share. (The camera itself cannot run here: the capture screen's
 * answer is given as its result.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScanQrcodeActivityTest {

    /**
     * The search controller opened by openSearch, torn down after each test.
     */
    private ActivityController<?> screen;

    /** The screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        // Pauses, stops and destroys the screen in that order, so it ends fully destroyed before
        // the next test.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        TestSupport.dropEarlierScreens();
    }

    public static class ShareListener {
        /**
         * Shares received while the listener is registered, in order of arrival.
         */
        final List<ShareBody> shares = new ArrayList<>();

        @Subscribe
        public void onEvent(EventHandleShare event) {
            shares.add(event.getShareBody());
        }
    }

    private HomeSearchActivity openSearch() {
        // Configs are marked loaded before the search screen is built; the share link below also
        // reads its domain from AppConfig.
        TestSupport.configsLoaded();
        ActivityController<HomeSearchActivity> controller = Robolectric.buildActivity(HomeSearchActivity.class).setup();
        screen = controller;
        return controller.get();
    }

    @Test
    public void scannedDramaShareLinkIsHandedOnAsAShare() {
        HomeSearchActivity search = openSearch();
        // Granting the camera permission up front lets the scan icon go straight to the capture
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String sharer = UserManager.getInstance().getUserId();
        // The link encodes type 1, drama d3, entry d3-2 and episode number 2, which the assertions
        // below expect to get back.
        String link = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 1, "d3", "d3-2", 2);

        search.findViewById(R.id.iv_edit_end).performClick();
        // Only the intent that search started for a result is read, so the capture screen itself
        // never runs.
        ShadowActivity.IntentForResult capture = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(HomeScanQrcodeActivity.class.getName(), capture.intent.getComponent().getClassName());

        ShareListener listener = new ShareListener();
        // The listener is registered only around the result delivery and is always unregistered in
        // finally, so it cannot catch events from later tests.
        EventBus.getDefault().register(listener);
        try {
            // Delivers the capture screen's answer as the scan action with the link in the result
            // extra, as the scanner would return it.
            shadowOf(search).receiveResult(capture.intent, Activity.RESULT_OK,
                    new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, link));
            // The share is posted before receiveResult returns, so the count can be checked
            // immediately; exactly one share arrives.
            assertEquals(1, listener.shares.size());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        ShareBody body = listener.shares.get(0);
        assertEquals(1, body.getType());
        assertEquals("d3", body.getDramaId());
        assertEquals("d3-2", body.getEntryId());
        assertEquals(2, body.getEntryNum());
        // The sharer is the logged-in user, read before the scan, so the link carried that user as
        // inviter.
        assertEquals(sharer, body.getInviteUserId());
        // Search finishes itself after handing the share on.
        assertTrue(search.isFinishing());
    }

    @Test
    public void withoutCameraPermissionTheScanAsksFirstAndStartsOnceGranted() {
        HomeSearchActivity search = openSearch();
        // Denying the camera permission makes the scan icon ask first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        search.findViewById(R.id.iv_edit_end).performClick();
        // the system permission prompt is all that starts
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(search).getNextStartedActivityForResult().intent.getAction());
        // Nothing else was started, so the capture screen waits for the answer.
        assertNull(shadowOf(search).getNextStartedActivityForResult());
        ShadowActivity.PermissionsRequest request = shadowOf(search).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted in the shadow before the callback runs, and the callback gets
        // the same request code and permission with PERMISSION_GRANTED.
        search.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Only after the grant does search start the capture screen.
        ShadowActivity.IntentForResult capture = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(HomeScanQrcodeActivity.class.getName(), capture.intent.getComponent().getClassName());
    }
}
