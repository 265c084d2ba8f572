/*
 * Shell fragment that shows a title from the subclass and hosts one child fragment, also supplied
 * by the subclass, inside fragment_container.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.WithStartTitleFragmentBinding;

public abstract class WithStartTitleFragment extends BaseViewBindingFragment<WithStartTitleFragmentBinding> {

    @Override
    protected WithStartTitleFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return WithStartTitleFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected WithStartTitleFragmentBinding bindRootView(View view) {
        return WithStartTitleFragmentBinding.bind(view);
    }

    @Override
    protected void initView() {
        // The title is set on every initView, even when the child fragment was restored.
        viewBinding.tvTitle.setText(getStringTitle());
        // After recreation the child fragment manager already holds the earlier child, so
        // returning here avoids stacking a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = getFragment();
        // getFragment is called only when fragment_container holds no child yet, and that
        // instance is added to fragment_container.
        fragmentTransaction.add(R.id.fragment_container, fragment);
        // commit is asynchronous, so the child is attached later on the main thread rather than
        // inside this call.
        fragmentTransaction.commit();
    }

    protected abstract String getStringTitle();

    protected abstract Fragment getFragment();
}
