/*
 * Tests the actor detail screen for a newly logged-in user. The actor object is taken from the
 * popular actors API, passed to LaunchUtils.launchToPerformerDetail, and the intent that call
 * starts builds NewPerformerDetailActivity. The test reads the name and drama list from
 * PerformerDetailFragment and its PerformerDramasFragment child, then taps the subscribe view
 * twice, checking the fan count on screen and the server's follow list through followedIds after
 * each tap.
 */
package com.elrivia.juku.modulehome.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.fragment.performers.PerformerDetailFragment;
import com.elrivia.juku.libcommonui.fragment.performers.PerformerDramasFragment;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** An actor card opens the actor page with the actor's dramas; follow and unfollow there. */
@RunWith(RobolectricTestRunner.class)
public class NewPerformerDetailActivityTest {

    /**
     * Set once the activity is built; closeScreens checks it for null.
     */
    private ActivityController<?> screen;

    /** The screens must not answer the events and user changes of later tests. */
    @After
    public void closeScreens() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        TestSupport.dropEarlierScreens();
    }

    /**
     * Asks the server for the first page of up to 10 followed actors and returns their ids;
     * TestSupport.await waits on the reference that onNext fills.
     */
    private static List<String> followedIds() {
        AtomicReference<List<ActorInfo>> followed = new AtomicReference<>();
        ActorNetApi.getInstance().getSubscribeActors(TestSupport.resumedProvider(), 1, 10, new RxSubscriber<List<ActorInfo>>() {
            @Override
            public void onNext(List<ActorInfo> list) {
                followed.set(list);
            }
        });
        List<String> ids = new ArrayList<>();
        for (ActorInfo a : TestSupport.await(followed)) {
            ids.add(a.getActorId());
        }
        return ids;
    }

    @Test
    public void actorPageShowsHerDramasAndFollowsThenUnfollows() {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        AtomicReference<List<ActorInfo>> pop = new AtomicReference<>();
        // The actor handed to the launcher is the object the API returns, so the screen starts
        // from server data rather than one built by hand.
        HomeNetApi.getInstance().getPopActors(TestSupport.resumedProvider(), 1, 10, new RxSubscriber<List<ActorInfo>>() {
            @Override
            public void onNext(List<ActorInfo> list) {
                pop.set(list);
            }
        });
        ActorInfo actor = null;
        // Picks actor a3 out of the popular list.
        for (ActorInfo a : TestSupport.await(pop)) {
            if ("a3".equals(a.getActorId())) {
                actor = a;
            }
        }
        LaunchUtils.launchToPerformerDetail(actor);
        ActivityController<NewPerformerDetailActivity> controller =
                Robolectric.buildActivity(NewPerformerDetailActivity.class, TestSupport.nextStarted()).setup();
        screen = controller;
        NewPerformerDetailActivity activity = controller.get();

        PerformerDetailFragment detail = TestSupport.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PerformerDetailFragment) {
                    return (PerformerDetailFragment) f;
                }
            }
            return null;
        });
        View page = detail.getView();
        assertEquals("沈知意", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        // The drama list lives in a child fragment of the detail page.
        PerformerDramasFragment works = TestSupport.child(detail, PerformerDramasFragment.class);
        RecyclerView rv = works.getView().findViewById(R.id.rv);
        List<String> dramas = TestSupport.untilClock(() -> {
            List<String> ids = new ArrayList<>();
            for (Object o : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
                ids.add(((DramaInfo) o).getDramaId());
            }
            return ids.isEmpty() ? null : ids;
        });
        assertEquals(Arrays.asList("d2", "d7", "d10"), dramas);

        TextView fansNum = page.findViewById(R.id.tv_fans_num);
        // The count shown before the tap is the baseline: following must raise it by one and
        // unfollowing must bring it back.
        int fans = Integer.parseInt(fansNum.getText().toString());
        // Taken just before the first tap, to time the half-second wait below.
        long followedAt = System.currentTimeMillis();
        page.findViewById(R.id.subscribe).performClick();
        // tv_subscribe hiding marks the follow as done on screen.
        TestSupport.until(() -> page.findViewById(R.id.tv_subscribe).getVisibility() == View.GONE ? Boolean.TRUE : null);
        assertEquals(String.valueOf(fans + 1), fansNum.getText().toString());
        // The server now lists only a3 as followed.
        assertEquals(Arrays.asList("a3"), followedIds());

        // the button takes one tap per half second
        TestSupport.until(() -> System.currentTimeMillis() - followedAt > 600 ? Boolean.TRUE : null);
        // The second tap unfollows; tv_subscribe shows again once it is done.
        page.findViewById(R.id.subscribe).performClick();
        TestSupport.until(() -> page.findViewById(R.id.tv_subscribe).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        assertEquals(String.valueOf(fans), fansNum.getText().toString());
        // The server's follow list is empty again after the unfollow.
        assertTrue(followedIds().isEmpty());
    }
}
