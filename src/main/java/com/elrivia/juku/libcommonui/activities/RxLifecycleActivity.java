/*
 * Base activity that, after the framework onCreate, builds a lifecycle provider bound to this
 * activity, for subclasses to tie Rx subscriptions to lifecycle events.
 */
package com.elrivia.juku.libcommonui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

public abstract class RxLifecycleActivity extends AppCompatActivity {
    /**
     * 生命周期 Provider
     */
    protected LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    /**
     * lifecycleProvider stays null until this runs, so subclasses must not use it earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    }
}
