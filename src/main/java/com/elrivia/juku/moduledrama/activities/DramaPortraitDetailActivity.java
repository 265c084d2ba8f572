/*
 * Hosts the portrait drama detail screen as one fragment, built from the DramaDetail parcel in the
 * launching intent. A reference to the fragment is kept so the back key can first close the
 * fragment's sub-view. On resume, the FlowSmallVideoManager instance is hidden.
 */
package com.elrivia.juku.moduledrama.activities;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonui.activities.FragmentActivity;
import com.elrivia.juku.libcommonui.managers.FlowSmallVideoManager;
import com.elrivia.juku.moduledrama.fragments.DramaDetailPortraitFragment;

@Route(path = "/drama/DramaPortraitDetailActivity")
public class DramaPortraitDetailActivity extends FragmentActivity {

    private DramaDetailPortraitFragment fragment;

    @Override
    public String getPageUrl() {
        return "安卓-竖屏详情页";
    }

    @Override
    protected Fragment getFragment() {
        fragment = DramaDetailPortraitFragment.newInstance(
                getIntent().<DramaDetail>getParcelableExtra("key_drama_detail"));

        return fragment;
    }

    @Override
    protected boolean isEventBusOnCreate() {
        return false;
    }

    /**
     * Only the first back event is offered to the fragment (repeat count 0); when closeSubFragment
     * returns true the key is consumed and the activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fragment.closeSubFragment()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        FlowSmallVideoManager.getInstance().hide();
    }
}
