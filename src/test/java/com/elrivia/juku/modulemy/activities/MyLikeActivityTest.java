/*
 * Logs in a fresh user, praises d2 and d5 and then withdraws the praise on d5, waiting for each
 * network reply in turn. It then opens the likes screen through the router and polls its adapter
 * until rows arrive. The list must hold only d2's entry, marked as liked, which shows that the
 * later unlike removed d5.
 */
package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Response;

/** My → likes lists the dramas the user praised (and no longer the ones un-praised). */
@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    /**
     * Sends one like or unlike call and blocks in TestSupport.await until onNext stores the
     * response, so the calls reach the backend in the order the test makes them. The episode
     * argument is the drama id with "-1" appended.
     */
    private static void like(boolean like, String dramaId) {
        AtomicReference<Response<Void>> done = new AtomicReference<>();
        CommonNetApi.getInstance().likeOrUnlikeDrama(TestSupport.resumedProvider(), like, dramaId, dramaId + "-1", 1,
                new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> response) {
                        done.set(response);
                    }
                });
        TestSupport.await(done);
    }

    @Test
    public void likesListShowsPraisedDramasMarkedLiked() {
        TestSupport.loginNewUser();
        like(true, "d2");
        like(true, "d5");
        // The unlike must come after d5's like and both must be awaited, so the list the screen
        // loads reflects the final state of d5.
        like(false, "d5");

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MyLikeActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        MyLikeActivity activity = TestSupport.open(MyLikeActivity.class, intent).get();

        RecyclerView rv = activity.findViewById(R.id.rv);
        // The list is filled by an asynchronous load, so the adapter is polled; returning null
        // while it is empty keeps untilClock waiting.
        List<?> items = TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return shown.isEmpty() ? null : shown;
        });
        assertEquals(1, items.size());
        DramaInfo liked = (DramaInfo) items.get(0);
        assertEquals("长安风起", liked.getTitle());
        assertTrue(liked.isLike());
    }
}
