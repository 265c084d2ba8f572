/*
 * Serves as a base for activities whose view comes from ActivityContainFragmentBinding. onCreate
 * runs the parent setup first and then calls showFragment, the one method each subclass must
 * supply.
 */
package com.elrivia.juku.libcommonui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.elrivia.juku.libcommonui.databinding.ActivityContainFragmentBinding;

public abstract class BaseActivityContainFragment extends BaseFullScreenViewBindingActivity<ActivityContainFragmentBinding> {

    @Override
    protected ActivityContainFragmentBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityContainFragmentBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment();
    }

    protected abstract void showFragment();
}
