package com.elrivia.juku.modulemy.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;


import com.alibaba.android.arouter.launcher.ARouter;
import com.drakeet.multitype.MultiTypeAdapter;
import com.elrivia.juku.TestSupport;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My → history "more" lists the user's watched dramas, the latest first; a tap plays one. */
@RunWith(RobolectricTestRunner.class)
public class MyHistoryActivityTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void historyListsWatchedDramasLatestFirst() {
        TestSupport.loginNewUser();
        TestSupport.routerOnThisApp();
        TestSupport.recordWatch("d3", 2);
        TestSupport.recordWatch("d7", 5);

        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/my/MyHistoryActivity").navigation(app);
        Intent intent = TestSupport.nextStarted();
        MyHistoryActivity activity = TestSupport.open(MyHistoryActivity.class, intent).get();

        RecyclerView rv = activity.findViewById(R.id.rv);
        List<?> items = TestSupport.untilClock(() -> {
            List<?> shown = ((MultiTypeAdapter) rv.getAdapter()).getItems();
            return shown.isEmpty() ? null : shown;
        });
        assertEquals(2, items.size());
        assertEquals("逆风翻盘", ((DramaInfo) items.get(1)).getTitle());
        DramaInfo latest = (DramaInfo) items.get(0);
        assertEquals("笑满人间", latest.getTitle());
        assertEquals(103, latest.getShowType());

        // tapping it opens the player on that drama (DramaItemView puts the click on the content
        // it inflates into itself; taps are retried while LaunchUtils' 500 ms guard from an
        // earlier launch in this JVM drops them)
        View content = ((ViewGroup) TestSupport.row(rv, 0).findViewById(R.id.drama_item)).getChildAt(0);
        Intent started = TestSupport.until(() -> {
            content.performClick();
            return shadowOf(app).getNextStartedActivity();
        });
        String player = started.getComponent().getClassName();
        assertEquals("DramaPortraitActivity", player.substring(player.lastIndexOf('.') + 1));
        assertEquals("d7", started.getStringExtra("key_drama_id"));
    }
}
