/*
 * Shows a PerformerDetailFragment for the ActorInfo passed as a Parcelable intent extra, with the
 * fragment's boolean argument set to false.
 */
package com.elrivia.juku.modulehome.activities;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonui.activities.FragmentActivity;
import com.elrivia.juku.libcommonui.fragment.performers.PerformerDetailFragment;

@Route(path = "/home/NewPerformerDetailActivity")
public class NewPerformerDetailActivity extends FragmentActivity {

    @Override
    protected Fragment getFragment() {
        // An absent extra casts to null and is handed to the fragment unchanged.
        return PerformerDetailFragment.newInstance((ActorInfo) getIntent().getParcelableExtra("key_performer_info"),false);
    }

    @Override
    public String getPageUrl() {
        return "安卓-演员详情";
    }
}
