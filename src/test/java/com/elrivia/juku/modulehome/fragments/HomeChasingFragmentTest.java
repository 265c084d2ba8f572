/*
 * Sets up a new user's follows on the server, dramas d7 and d3 and actor a5, finishing each call
 * through await before the next. It then hosts HomeFragment, opens its first tab and reads the
 * chasing list once it has settled. The list mixes ModuleTitleInfo header rows with list payloads,
 * and titles() pulls out the header order. Last, it taps the follow button on the actor row and
 * checks that the concern section goes away and that the server reports no followed actors.
 */
package com.elrivia.juku.modulehome.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** Home → 追剧 lists the user's followed dramas and actors; unfollowing drops the actor. */
@RunWith(RobolectricTestRunner.class)
public class HomeChasingFragmentTest {

    /** The hosted screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        TestSupport.dropEarlierScreens();
    }

    /**
     * Hands a fresh subscriber to the given call and waits until onNext stores the response; the
     * response only signals completion and its body is not read.
     */
    private static void await(java.util.function.Consumer<RxSubscriber<Response<Void>>> call) {
        AtomicReference<Object> done = new AtomicReference<>();
        call.accept(new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
                done.set(response);
            }
        });
        TestSupport.await(done);
    }

    /**
     * Keeps only header rows, so the result is the section order.
     */
    private static List<String> titles(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof ModuleTitleInfo) {
                out.add(((ModuleTitleInfo) o).getTitle());
            }
        }
        return out;
    }

    @Test
    public void chasingTabListsFollowedDramasAndActorsAndUnfollowsAnActor() {
        TestSupport.loginNewUser();
        await(s -> CommonNetApi.getInstance().subscribeDrama(TestSupport.resumedProvider(), "d7", false, s));
        await(s -> CommonNetApi.getInstance().subscribeDrama(TestSupport.resumedProvider(), "d3", false, s));
        await(s -> ActorNetApi.getInstance().subscribeActor(TestSupport.resumedProvider(), "a5", s));

        HomeFragment home = new HomeFragment();
        TestSupport.host(home);
        SmartTabLayout tabs = home.getView().findViewById(com.elrivia.juku.modulehome.R.id.tab_layout);
        // Tab 0 of the home tabs is the chasing tab.
        tabs.getTabAt(0).performClick();
        HomeChasingFragment chasing = TestSupport.child(home, HomeChasingFragment.class);
        RecyclerView rv = chasing.getView().findViewById(R.id.rv);
        String update = chasing.getString(com.elrivia.juku.modulehome.R.string.home_my_subscribed_dramas_update);
        String concern = chasing.getString(com.elrivia.juku.modulehome.R.string.home_my_concern);
        String subscribed = chasing.getString(com.elrivia.juku.modulehome.R.string.home_my_subscribed_dramas);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = chasing.getView().findViewById(R.id.refresh);
        // the list is read once its pull-to-refresh has settled, as a user sees it
        List<?> items = TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return titles(shown).contains(subscribed) && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None ? shown : null;
        });

        // Exactly three sections, in this order.
        assertEquals(Arrays.asList(update, concern, subscribed), titles(items));
        // only the unfinished drama is "updated today"; all followed dramas follow, newest first
        assertEquals("d3", ((DramaInfo) ((List<?>) items.get(1)).get(0)).getDramaId());
        assertEquals(1, ((List<?>) items.get(1)).size());
        // Each section's payload is the list right after its header, here at indexes 1, 3 and 5.
        ActorInfo actor = (ActorInfo) ((List<?>) items.get(3)).get(0);
        assertEquals("顾清", actor.getName());
        List<?> dramas = (List<?>) items.get(5);
        assertEquals("d3", ((DramaInfo) dramas.get(0)).getDramaId());
        assertEquals("d7", ((DramaInfo) dramas.get(1)).getDramaId());

        // Row 3 holds the actor list; its button is polled for because the nested row may not be
        // bound yet.
        View actorRow = TestSupport.row(rv, 3);
        TestSupport.until(() -> actorRow.<View>findViewById(com.elrivia.juku.modulehome.R.id.btn_concern)).performClick();

        // The null and TRUE are swapped here: the wait lasts while the concern header is still in
        // the adapter and ends once it is gone.
        TestSupport.until(() -> titles(((MultiTypeAdapter) rv.getAdapter()).getItems()).contains(concern) ? null : Boolean.TRUE);
        AtomicReference<List<ActorInfo>> followed = new AtomicReference<>();
        ActorNetApi.getInstance().getSubscribeActors(TestSupport.resumedProvider(), 1, 10, new RxSubscriber<List<ActorInfo>>() {
            @Override
            public void onNext(List<ActorInfo> list) {
                followed.set(list);
            }
        });
        // The server confirms the unfollow, not just the screen.
        assertTrue(TestSupport.await(followed).isEmpty());
    }
}
