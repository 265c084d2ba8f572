package com.elrivia.juku;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.elrivia.juku.libcommonfunc.managers.BuildConfigManager;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.concurrent.atomic.AtomicReference;

import backend.StubBackend;

/** The backend stand-in (one per test JVM) and waiting for results delivered on the main looper. */
public final class TestSupport {
    private static StubBackend backend;

    private TestSupport() {
    }

    /** Starts the backend once and points the app at it, as the base_url setting does in a run. */
    public static synchronized StubBackend backend() {
        if (backend == null) {
            backend = StubBackend.start(0);
        }
        BuildConfigManager.getInstance().setBaseUrl(backend.baseUrl());
        return backend;
    }

    /** A lifecycle provider in the resumed state, as an on-screen page hands to the *NetApi calls. */
    public static LifecycleProvider<Lifecycle.Event> resumedProvider() {
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @NonNull
            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        return AndroidLifecycle.createLifecycleProvider(owner);
    }

    /** Runs the main looper until the reference is set (Rx results arrive there). */
    public static <T> T await(AtomicReference<T> ref) {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ref.get() == null) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (ref.get() == null) {
            fail("no result within 10 s");
        }
        return ref.get();
    }
}
