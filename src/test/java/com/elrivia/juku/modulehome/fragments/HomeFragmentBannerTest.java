package com.elrivia.juku.modulehome.fragments;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elrivia.juku.TestSupport;
import com.elrivia.juku.android.ui.activities.MainActivity;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulehome.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen is left after Glide has loaded the banner's background, a bitmap Glide keeps. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentBannerTest {

    @After
    public void closeScreens() {
        TestSupport.closeScreens();
    }

    @Test
    public void leavingTheMainScreenHandsTheBannerBackgroundsBackToGlide() {
        TestSupport.backend();
        SPUtils.put("sp_has_ask_protocol", true);
        SPUtils.put("sp_has_agree_protocol", true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.elrivia.juku.android", MainActivity.class.getName());
        ActivityController<MainActivity> main = TestSupport.open(MainActivity.class, launcher);
        Fragment home = TestSupport.until(() -> main.get().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()));
        ImageView topBg = home.getView().findViewById(R.id.iv_top_bg);
        TestSupport.until(() -> topBg.getDrawable());

        main.pause().stop().destroy();
        // the system then asks the app in the background to give memory back: Glide empties its cache into its pool
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        TestSupport.untilClock(() -> true);
    }
}
