/*
 * Checks the daily idol-update dialog. A new user follows actors a5 and a7, HomeFragment is
 * hosted, and userDetailArrives fetches the user detail into UserManager as the main screen would.
 * The test reads the dialog's actors, the IdolUpdate rows stored in the database and the request
 * time saved in SPUtils, taps the see button and checks the pager is on tab 0. A second
 * HomeFragment on the same day then gets no dialog, even though the server still reports both
 * actors.
 */
package com.elrivia.juku.modulehome.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.db.IdolUpdate;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.actor.TodayUpdateActors;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.dialogs.IdolUpdateDialog;
import com.elrivia.juku.modulemy.net.UserNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** Home pops up the followed actors who have updates today, once a day. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The hosted screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        TestSupport.dropEarlierScreens();
    }

    /**
     * Follows one actor on the server and waits for the response before returning, so the follows
     * exist before home asks for updates.
     */
    private static void follow(String actorId) {
        AtomicReference<Object> done = new AtomicReference<>();
        ActorNetApi.getInstance().subscribeActor(TestSupport.resumedProvider(), actorId, new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
                done.set(response);
            }
        });
        TestSupport.await(done);
    }

    /** What the main screen does once its tabs exist: fetch the user detail into UserManager. */
    private static void userDetailArrives() {
        AtomicReference<UserDetail> detail = new AtomicReference<>();
        UserNetApi.getInstance().getUserDetailInfo(TestSupport.resumedProvider(), new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        UserManager.getInstance().setUserDetail(TestSupport.await(detail));
    }

    /**
     * Returns null when home has no dialog child, so it serves both as a wait condition and as the
     * check for absence.
     */
    private static IdolUpdateDialog dialog(HomeFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof IdolUpdateDialog) {
                return (IdolUpdateDialog) f;
            }
        }
        return null;
    }

    @Test
    public void idolUpdatesPopUpOnceADayAndLeadToTheChasingTab() {
        // Earlier screens are dropped at the start as well as in closeScreens.
        TestSupport.dropEarlierScreens();
        TestSupport.loginNewUser();
        follow("a5");
        follow("a7");

        HomeFragment home = new HomeFragment();
        FragmentActivity first = TestSupport.host(home);
        userDetailArrives();
        // The dialog is added as a child of home, so it is polled for.
        IdolUpdateDialog dlg = TestSupport.until(() -> dialog(home));
        RecyclerView list = dlg.getDialog().findViewById(R.id.rv);
        List<String> names = new ArrayList<>();
        for (Object o : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            names.add(((ActorInfo) o).getName());
        }
        assertEquals(Arrays.asList("江屿", "顾清"), names);
        Set<String> stored = new HashSet<>();
        // All stored rows are loaded; containsAll lets other rows exist beside a5 and a7.
        for (IdolUpdate update : JukuDbHelper.getInstance().getDaoSession().getIdolUpdateDao().loadAll()) {
            stored.add(update.getActorId());
        }
        assertTrue(stored.containsAll(Arrays.asList("a5", "a7")));
        // Only a positive value is required: the request time was written, its exact value is not
        // checked.
        assertTrue(SPUtils.getLong("sp_request_idol_update_time", 0L) > 0);

        dlg.getDialog().findViewById(R.id.btn_see).performClick();
        // The tap must close the dialog before the pager is checked.
        TestSupport.until(() -> dialog(home) == null ? Boolean.TRUE : null);
        ViewPager pager = home.getView().findViewById(com.elrivia.juku.modulehome.R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());

        // the same day a new home screen asks again (answered before a later ask of ours) but shows nothing
        first.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        HomeFragment again = new HomeFragment();
        TestSupport.host(again);
        userDetailArrives();
        AtomicReference<TodayUpdateActors> later = new AtomicReference<>();
        // Asks for page 1 with a size of 999.
        ActorNetApi.getInstance().getTodayUpdateActor(TestSupport.resumedProvider(), 1, 999, new RxSubscriber<TodayUpdateActors>() {
            @Override
            public void onNext(TodayUpdateActors actors) {
                later.set(actors);
            }
        });
        // The server still returns both actors, so the missing dialog is not caused by empty data.
        assertEquals(2, TestSupport.await(later).getActors().size());
        // Idles the main looper twenty times with 10 ms sleeps, about 200 ms, so a late dialog
        // would have had time to appear before absence is asserted.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertNull(dialog(again));
    }
}
