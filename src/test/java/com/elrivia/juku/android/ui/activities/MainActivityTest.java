/*
 * Tests MainActivity's start-up paths and the events it handles once running, against the backend
 * set up by TestSupport. Assertions read real app state: the consent flags in SPUtils, the
 * AppConfig and UserManager singletons, fragments in the support fragment manager, and the intents
 * Robolectric records as started. Tests that launch twice destroy the first controller before the
 * second launch. Share links are built and parsed with AppUtils and delivered by posting
 * EventHandleShare on the default EventBus, the way a running screen receives them.
 */
package com.elrivia.juku.android.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.R;
import com.elrivia.juku.android.ui.fragments.OfflineNoticeDlg;
import com.elrivia.juku.android.ui.fragments.ProtocolFragmentDlg;
import com.elrivia.juku.android.ui.fragments.TipFragmentDlg;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.events.EventHandleShare;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.share.InviteRecord;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulehome.fragments.HomeFragment;
import com.elrivia.juku.modulemy.fragments.MyFragment;
import com.elrivia.juku.modulemy.net.UserNetApi;
import com.elrivia.juku.modulemy.teen.TeenModeDlg;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The launcher screen: consent, start-up, post-launch dialogs, shares and the offline notice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new controller, so two calls give two separate MainActivity instances.
     */
    private ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elrivia.juku.android", MainActivity.class.getName());
        return TestSupport.open(MainActivity.class, launcher);
    }

    /** EventBus and UserManager outlive a test: screens left alive would answer the next test's events. */
    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Returns the first attached fragment of the type that has an inflated view, or null. A
     * fragment that is added but not yet inflated counts as not shown, so callers polling through
     * TestSupport.until wait for inflation.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Looks the home fragment up by its class name as tag; finding it marks that start-up reached
     * the tabs.
     */
    private static Fragment home(MainActivity activity) {
        return TestSupport.until(() -> activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
    }

    /** First start asks once, then configs, tabs and the once-only teen dialog; push refusal does not stop it. */
    @Test
    public void coldStartAsksOnceThenBuildsTheTabs() {
        TestSupport.backend();
        ActivityController<MainActivity> first = launch();
        MainActivity activity = first.get();
        ProtocolFragmentDlg protocol = TestSupport.until(() -> shown(activity, ProtocolFragmentDlg.class));
        // The ask flag is already set while the dialog is showing, before either button is
        // pressed.
        assertTrue(SPUtils.getBoolean("sp_has_ask_protocol", false));
        protocol.getView().findViewById(R.id.agree).performClick();

        home(activity);
        assertTrue(SPUtils.getBoolean("sp_has_agree_protocol", false));
        // The welcome text taken from the configs is a page address under the backend's base URL.
        assertEquals(TestSupport.backend().baseUrl() + "pages/welcome.html", AppConfig.getInstance().getWelcomeText());
        assertEquals(0, AppConfig.getInstance().getAdvertisingStatus());
        // The cover layer over the tabs is gone once start-up has finished.
        assertEquals(View.GONE, activity.findViewById(R.id.cover_layer).getVisibility());
        assertFalse(TextUtils.isEmpty(UserManager.getInstance().getToken()));
        // the push stand-in refuses registration: no token, start-up goes on
        assertTrue(TextUtils.isEmpty(AppConfig.getInstance().getPushToken()));
        TestSupport.until(() -> shown(activity, TeenModeDlg.class));
        // Showing the teen dialog stores a non-zero time under this key; the second launch below
        // must not show the dialog again.
        assertNotEquals(0L, SPUtils.getLong("sp_show_young_dlg_time", 0L));
        // The first screen is destroyed so that only the second launch is alive while it is
        // checked.
        first.pause().stop().destroy();

        // the next start neither asks again nor shows the teen dialog again
        MainActivity again = launch().get();
        home(again);
        assertNull(shown(again, ProtocolFragmentDlg.class));
        assertNull(shown(again, TeenModeDlg.class));
    }

    /** Offline first start: with no config to show the protocol with, the tabs come up without asking. */
    @Test
    public void offlineFirstStartOpensTheTabsWithoutAsking() {
        TestSupport.backend();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before launch, so start-up runs as offline from the first
        // create.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = launch().get();
        home(activity);
        assertNull(shown(activity, ProtocolFragmentDlg.class));
        // Neither flag is written, because the protocol dialog never appeared.
        assertFalse(SPUtils.getBoolean("sp_has_ask_protocol", false));
        assertFalse(SPUtils.getBoolean("sp_has_agree_protocol", false));
    }

    /** A first start whose config request fails goes on as an offline one; a start asking for the My tab opens it. */
    @Test
    public void aFailedConfigRequestStillOpensTheTabsAndTheAskedForTab() {
        // Only the next request to the configs path fails, so the rest of start-up still reaches
        // the server.
        TestSupport.backend().failNext("/configs");
        MainActivity activity = launch().get();
        home(activity);
        assertNull(shown(activity, ProtocolFragmentDlg.class));
        assertFalse(SPUtils.getBoolean("sp_has_ask_protocol", false));

        // With both flags set, the next start goes past consent and acts on the key_tab extra.
        SPUtils.put("sp_has_ask_protocol", true);
        SPUtils.put("sp_has_agree_protocol", true);
        // A plain explicit intent with no launcher category, asking for the My tab through
        // key_tab.
        MainActivity my = TestSupport.open(MainActivity.class, new Intent()
                .setClassName("com.elrivia.juku.android", MainActivity.class.getName()).putExtra("key_tab", "tab_my")).get();
        TestSupport.until(() -> shown(my, MyFragment.class));
    }

    /** Refusing the protocol and then the tip leads to the simple home, and so does every later start. */
    @Test
    public void refusingTwiceOpensTheSimpleHome() {
        TestSupport.backend();
        ActivityController<MainActivity> first = launch();
        MainActivity activity = first.get();
        // Refusing the protocol brings up the tip dialog, and refusing there as well ends consent
        // without agreement.
        TestSupport.until(() -> shown(activity, ProtocolFragmentDlg.class)).getView().findViewById(R.id.refuse).performClick();
        TestSupport.until(() -> shown(activity, TipFragmentDlg.class)).getView().findViewById(R.id.refuse).performClick();

        // The first screen hands over to SimpleMainActivity and finishes itself, and no agreement
        // is stored.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SimpleMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(SPUtils.getBoolean("sp_has_agree_protocol", false));
        first.pause().stop().destroy();

        MainActivity again = launch().get();
        // On the next start the hand-over happens without a dialog, so the test polls for the
        // started intent.
        Intent simple = TestSupport.until(() -> shadowOf(again).getNextStartedActivity());
        assertEquals(SimpleMainActivity.class.getName(), simple.getComponent().getClassName());
        assertNull(shown(again, ProtocolFragmentDlg.class));
    }

    /**
     * Fetches the invite records for a drama as whichever account UserManager holds when it is
     * called.
     */
    private static List<InviteRecord> inviteRecords(String dramaId) {
        AtomicReference<List<InviteRecord>> records = new AtomicReference<>();
        CommonNetApi.getInstance().getInviteRecords(TestSupport.resumedProvider(), dramaId, new RxSubscriber<List<InviteRecord>>() {
            @Override
            public void onNext(List<InviteRecord> list) {
                records.set(list);
            }
        });
        return TestSupport.await(records);
    }

    /** An invite-to-unlock share waits for login, then reaches the inviter's records; a channel install only keeps the channel. */
    @Test
    public void inviteShareIsParkedUntilLoginThenRecordedForTheInviter() throws Exception {
        // the inviter shares drama d1 from their device
        TestSupport.loginNewUser();
        // The inviter's session is copied out here so it can be put back after this device has
        // logged in as another user.
        UserLoginInfo inviter = new UserLoginInfo();
        inviter.setUserId(UserManager.getInstance().getUserId());
        inviter.setToken(UserManager.getInstance().getToken());
        inviter.setTokenExpire(UserManager.getInstance().getTokenExpire());
        // Built against the configured share domain; parseShareLink below turns it back into the
        // ShareBody the app handles.
        String link = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 3, "d1", "d1-1", 1);

        // this device, a visitor, receives it
        UserManager.getInstance().setVisitorInfo(Executors.newSingleThreadExecutor()
                .submit(() -> UserNetApi.getInstance().syncVisitorLogin()).get());
        SPUtils.put("sp_has_ask_protocol", true);
        TestSupport.routerOnThisApp();
        MainActivity activity = launch().get();
        home(activity);
        ShareBody parked = AppUtils.parseShareLink(link);
        // A visitor cannot act on this share yet, so the app opens login and keeps the share in
        // AppConfig.
        EventBus.getDefault().post(new EventHandleShare(parked));
        Intent login = TestSupport.nextStarted();
        assertEquals("com.elrivia.juku.modulemy.activities.login.LoginActivity", login.getComponent().getClassName());
        assertEquals(parked, AppConfig.getInstance().getUnhandleShare());

        // logging in replays the parked share, which is then submitted
        TestSupport.loginNewUser();
        // The lambda yields a value only once the kept share has been cleared after login; the
        // share must then be in the local database.
        TestSupport.until(() -> AppConfig.getInstance().getUnhandleShare() == null ? parked : null);
        assertTrue(JukuDbHelper.getInstance().hasShare(parked));

        // Back in the inviter's session, the server must list exactly one record, for drama d1.
        UserManager.getInstance().setUserLoginInfo(inviter);
        List<InviteRecord> records = inviteRecords("d1");
        assertEquals(1, records.size());
        assertEquals("d1", records.get(0).getDramaId());

        // an install from a channel link only remembers the channel
        SPUtils.put("channelType", "");
        // A share carrying only a channel type, with empty drama and inviter ids.
        ShareBody channel = new ShareBody();
        channel.setType(2);
        channel.setDramaId("");
        channel.setInviteUserId("");
        channel.setChannelType("store-x");
        EventBus.getDefault().post(new EventHandleShare(channel));
        TestSupport.until(() -> "store-x".equals(SPUtils.getString("channelType", "")) ? channel : null);
        assertTrue(JukuDbHelper.getInstance().hasShare(channel));
    }

    /** A shared drama link opens the player at the shared episode, for visitors too. */
    @Test
    public void sharedDramaLinkOpensThePlayer() {
        TestSupport.configsLoaded();
        SPUtils.put("sp_has_ask_protocol", true);
        TestSupport.routerOnThisApp();
        // The same link helper as the invite test, with other arguments; the player intent must
        // carry drama d1 and entry number 3.
        String link = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 1, "d1", "d1-3", 3);
        MainActivity activity = launch().get();
        home(activity);
        EventBus.getDefault().post(new EventHandleShare(AppUtils.parseShareLink(link)));
        // Started intents are read from the application shadow and not the activity's. Any intent
        // that is not the player is passed over until the player shows up.
        Intent player = TestSupport.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("DramaPortraitActivity") ? next : null;
        });
        assertEquals("d1", player.getStringExtra("key_drama_id"));
        assertEquals(3, player.getIntExtra("key_entry_num", 0));
        // The player is also given key_type 2 for a link built this way.
        assertEquals(2, player.getIntExtra("key_type", 0));
    }

    /** A shared drama link opened from outside starts the app, which opens the player at the shared episode. */
    @Test
    public void openingASharedLinkStartsTheAppAtTheSharedEpisode() {
        TestSupport.configsLoaded();
        SPUtils.put("sp_has_ask_protocol", true);
        TestSupport.routerOnThisApp();
        String link = AppUtils.getShareLink(AppConfig.getInstance().getShareDomainLink(), 1, "d1", "d1-3", 3);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Asks the package manager which activity takes a browsable VIEW of this link; the
        // manifest's intent filter must send it to MainActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);

        // Opening the resolved component with the VIEW intent acts as a tap on the link from
        // another app.
        TestSupport.open(MainActivity.class, view.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        Intent player = TestSupport.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("DramaPortraitActivity") ? next : null;
        });
        assertEquals("d1", player.getStringExtra("key_drama_id"));
        assertEquals(3, player.getIntExtra("key_entry_num", 0));
    }

    /** When the account logs in on another device, this one drops to a visitor and shows the offline notice. */
    @Test
    public void loginElsewhereShowsTheOfflineNotice() throws Exception {
        SPUtils.put("sp_has_ask_protocol", true);
        TestSupport.loginNewUser();
        String phone = UserManager.getInstance().getUserDetail().getPhone();
        String userId = UserManager.getInstance().getUserId();
        TestSupport.routerOnThisApp();
        MainActivity activity = launch().get();
        home(activity);

        // the same phone logs in on another device
        OkHttpClient other = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        String base = TestSupport.backend().baseUrl();
        other.newCall(new Request.Builder().url(base + "auth/sendSms")
                .post(RequestBody.create(json, "{\"phone\":\"" + phone + "\",\"type\":0}")).build()).execute().close();
        other.newCall(new Request.Builder().url(base + "auth/login")
                .post(RequestBody.create(json, "{\"phone\":\"" + phone + "\",\"smsCode\":\""
                        + TestSupport.backend().lastSmsCode(phone) + "\",\"deviceId\":\"other-device\"}")).build()).execute().close();

        // this device's next request, which the app repeats with the visitor's token
        AtomicReference<Object> answer = new AtomicReference<>();
        // After the other login this device's token no longer belongs to a live session, so this
        // request runs into that state.
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                answer.set(userDetail);
            }

            @Override
            public void onError(AppException e) {
                answer.set(e);
            }
        });
        // The notice appears on the running MainActivity while the request is handled.
        OfflineNoticeDlg notice = TestSupport.until(() -> shown(activity, OfflineNoticeDlg.class));
        // the signed-out account's detail is not handed to the visitor
        assertTrue(TestSupport.until(answer::get) instanceof AppException);
        // UserManager now holds a different id and reports no login, the visitor session the
        // request was repeated with.
        assertNotEquals(userId, UserManager.getInstance().getUserId());
        assertFalse(UserManager.getInstance().isLogin());
        // its button leads to logging in again
        notice.getView().findViewById(R.id.agree).performClick();
        assertEquals("com.elrivia.juku.modulemy.activities.login.LoginActivity", TestSupport.nextStarted().getComponent().getClassName());
    }
}
