/*
 * Opens the portrait player on episode 3 of d7 as a newly logged-in user and taps share. It then
 * waits for DramaShareQrCodeDialogFragment to be added under its class name with a view. The card
 * must show the drama title and a QR bitmap. Its copy button must put a share link on the
 * clipboard, and that link must parse back to the same drama, episode and inviting user.
 */
package com.elrivia.juku.libcommonui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.moduledrama.activities.DramaPortraitActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Sharing an episode from the player shows its QR card and copies a link that opens that episode. */
@RunWith(RobolectricTestRunner.class)
public class DramaShareQrCodeDialogFragmentTest {

    /**
     * Kept in a field so the After hook can close the player even when an assertion fails.
     */
    private ActivityController<?> screen;

    @After
    public void closeScreen() {
        TestSupport.closeScreen(screen);
    }

    @Test
    public void sharingAnEpisodeCopiesALinkToIt() {
        TestSupport.loginNewUser();
        screen = TestSupport.openPlayer("d7", 3);
        DramaPortraitActivity activity = (DramaPortraitActivity) screen.get();

        activity.findViewById(R.id.tv_share).performClick();
        DramaShareQrCodeDialogFragment card = TestSupport.untilClock(() -> {
            DramaShareQrCodeDialogFragment d = (DramaShareQrCodeDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(DramaShareQrCodeDialogFragment.class.getName());
            return d != null && d.getView() != null ? d : null;
        });
        assertEquals("笑满人间", ((TextView) card.getView().findViewById(R.id.tv_film_title)).getText().toString());
        // The cast chain requires the QR view to hold a BitmapDrawable with a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) card.getView().findViewById(R.id.iv_code)).getDrawable()).getBitmap());

        card.getView().findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link is the failure message, so a mismatch prints it. The configured domain itself
        // must end in /share, and the link must be that domain followed by ?data=.
        assertTrue(link, AppConfig.getInstance().getShareDomainLink().endsWith("/share") && link.startsWith(AppConfig.getInstance().getShareDomainLink() + "?data="));
        // the app reads the link back as it does when the link is opened
        ShareBody shared = AppUtils.parseShareLink(link);
        assertEquals(1, shared.getType());
        assertEquals("d7", shared.getDramaId());
        assertEquals("d7-3", shared.getEntryId());
        assertEquals(3, shared.getEntryNum());
        // The inviter id must be that of the user logged in at the start of the test.
        assertEquals(UserManager.getInstance().getUserId(), shared.getInviteUserId());
    }
}
