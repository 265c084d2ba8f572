/*
 * Hosts a single fragment, returned by getFragment, inside fragment_container of the shared
 * full-screen layout, with no title view. initView adds the fragment with a plain commit, so it
 * attaches asynchronously after initView returns rather than immediately.
 */
package com.elrivia.juku.libcommonui.activities;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.ActivityContainFragmentBinding;
import com.elrivia.juku.libcommonui.widget.TitleView;

public abstract class FragmentActivity extends BaseFullScreenViewBindingActivity<ActivityContainFragmentBinding> {
    @Override
    protected ActivityContainFragmentBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityContainFragmentBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getFragment();
        ft.add(R.id.fragment_container, fragment);
        ft.commit();
    }

    protected abstract Fragment getFragment();

    @Override
    protected TitleView getTitleView() {
        return null;
    }
}
