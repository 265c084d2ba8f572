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
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> openScreens = new java.util.ArrayList<>();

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

    /** Runs the main looper until the supplier gives a non-null value (a screen, a dialog, a started Intent). */
    public static <T> T until(java.util.function.Supplier<T> probe) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("nothing within 10 s");
        return null;
    }

    /** Backend, consent given and the configs loaded into AppConfig, as the splash leaves them. */
    public static void configsLoaded() {
        backend();
        com.elrivia.juku.libcommonfunc.utils.SPUtils.put("sp_has_agree_protocol", true);
        AtomicReference<java.util.List<com.elrivia.juku.libcommonfunc.model.config.ConfigInfo>> configs = new AtomicReference<>();
        com.elrivia.juku.libcommonfunc.net.ConfigNetApi.getInstance().getConfig(resumedProvider(),
                new com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<java.util.List<com.elrivia.juku.libcommonfunc.model.config.ConfigInfo>>() {
                    @Override
                    public void onNext(java.util.List<com.elrivia.juku.libcommonfunc.model.config.ConfigInfo> infos) {
                        configs.set(infos);
                    }
                });
        com.elrivia.juku.libcommonfunc.managers.AppConfig.getInstance().setConfigInfos(await(configs));
    }

    /**
     * Logs a new phone account in through the app's own calls (send SMS, the backend's code, phone
     * login), then stores its detail in UserManager: each call gives a user with no history.
     */
    public static com.elrivia.juku.libcommonfunc.model.user.UserDetail loginNewUser() {
        configsLoaded();
        String phone = String.format(java.util.Locale.ROOT, "177%08d",
                java.util.concurrent.ThreadLocalRandom.current().nextInt(100000000));
        return loginAs(phone);
    }

    /** POST /histories as the app's WatchHistoryWork sends it, through the app's client and interceptors. */
    interface HistorySeed {
        @retrofit2.http.POST("/histories")
        retrofit2.Call<Void> record(@retrofit2.http.Body com.elrivia.juku.libcommonfunc.works.RecordBody body);
    }

    /**
     * Records that the current user watched an episode. (CommonNetApi.recordWatchHistory itself
     * declares Call&lt;Response&lt;Void&gt;&gt;, which Gson cannot convert on a JDK 17 test JVM.)
     */
    public static void recordWatch(String dramaId, int entryNum) {
        com.elrivia.juku.libcommonfunc.works.RecordBody body = new com.elrivia.juku.libcommonfunc.works.RecordBody();
        body.setDramaId(dramaId);
        body.setEntryId(dramaId + "-" + entryNum);
        body.setEntryNum(entryNum);
        body.setUserId(com.elrivia.juku.libcommonfunc.managers.UserManager.getInstance().getUserId());
        try {
            new com.elrivia.juku.libcommonfunc.net.sdk.RetrofitClient(
                    com.elrivia.juku.libcommonfunc.managers.AppConfig.getInstance().getApiDomain())
                    .create(HistorySeed.class).record(body).execute();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts a comment as the current user and returns the backend's answer. */
    public static com.elrivia.juku.libcommonfunc.model.comment.AddComment postComment(com.elrivia.juku.libcommonfunc.model.comment.PostCommentBody body) {
        AtomicReference<com.elrivia.juku.libcommonfunc.model.comment.AddComment> posted = new AtomicReference<>();
        com.elrivia.juku.libcommonfunc.net.CommonNetApi.getInstance().postComment(resumedProvider(), body, answer(posted));
        return await(posted);
    }

    /** Posts a reply as the current user and returns the backend's answer. */
    public static com.elrivia.juku.libcommonfunc.model.comment.AddComment postReply(com.elrivia.juku.libcommonfunc.model.comment.PostReplyBody body) {
        AtomicReference<com.elrivia.juku.libcommonfunc.model.comment.AddComment> posted = new AtomicReference<>();
        com.elrivia.juku.libcommonfunc.net.CommonNetApi.getInstance().postReply(resumedProvider(), body, answer(posted));
        return await(posted);
    }

    private static <T> com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<T> answer(AtomicReference<T> into) {
        return new com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<T>() {
            @Override
            public void onNext(T value) {
                into.set(value);
            }
        };
    }

    /**
     * Starts a plain host activity and adds the fragment to its content, tagged with its class name,
     * as the bottom navigation adds a tab's fragment to its container.
     */
    public static androidx.fragment.app.FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.FragmentActivity activity =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, fragment.getClass().getName()).commitNow();
        return activity;
    }

    /** The child fragment of the given class once the parent's pager has created it. */
    public static <T extends androidx.fragment.app.Fragment> T child(androidx.fragment.app.Fragment parent, Class<T> type) {
        return until(() -> {
            for (androidx.fragment.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
            return null;
        });
    }

    /** The row view of a RecyclerView at the adapter position, scrolled into view and laid out. */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        return until(() -> {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(rv.getWidth() > 0 ? rv.getWidth() : 1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(rv.getHeight() > 0 ? rv.getHeight() : 1920, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** The first view under root (depth first) that is a TextView showing exactly the text, or null. */
    public static android.widget.TextView findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Like until(), but lets the main looper's clock run on (50 ms a round) so delayed posts and
     * animations (autoRefresh, count-downs) happen too.
     */
    public static <T> T untilClock(java.util.function.Supplier<T> probe) {
        return untilClock(java.time.Duration.ofMillis(50), 1000, probe);
    }

    /** untilClock() with the clock run on by the step, for at most the given rounds. */
    public static <T> T untilClock(java.time.Duration step, int rounds, java.util.function.Supplier<T> probe) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            T value = probe.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("nothing within " + step.multipliedBy(rounds).getSeconds() + " s");
        return null;
    }

    /**
     * Opens the portrait player on a drama's episode, as a drama card does, with the frames paused
     * (the player's loading animation never settles), and waits for the episode to be current and,
     * where it opens a later page of ten, for the episodes before it, which the player fetches at once.
     */
    public static org.robolectric.android.controller.ActivityController<com.elrivia.juku.moduledrama.activities.DramaPortraitActivity> openPlayer(String dramaId, int entryNum) {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.elrivia.juku.moduledrama.activities.DramaPortraitActivity.class)
                .putExtra("key_drama_id", dramaId).putExtra("key_type", 3).putExtra("key_entry_num", entryNum);
        org.robolectric.android.controller.ActivityController<com.elrivia.juku.moduledrama.activities.DramaPortraitActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.elrivia.juku.moduledrama.activities.DramaPortraitActivity.class, intent).setup();
        com.tencent.qcloud.tuiplayer.shortvideo.ui.view.TUIShortVideoView pages = screen.get().findViewById(com.elrivia.juku.moduledrama.R.id.video_view);
        untilClock(() -> pages.getDataManager().getCurrentDataCount() >= entryNum ? screen.get().getCurEntry() : null);
        return screen;
    }

    /**
     * Closes a screen a test started and lets the main looper run on while the app is still there:
     * its window's last layout passes (a toast or dialog it just showed, the player's endless
     * loading animation) would otherwise run in the next test's start-up, before its Application.
     */
    public static void closeScreen(org.robolectric.android.controller.ActivityController<?> screen) {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
    }

    /**
     * WorkManager as the app hands it out: JukuApplication, its Configuration.Provider, starts it on
     * first use. The screens driver (../shared/screens) calls this; tests reach it through the app.
     */
    public static androidx.work.WorkManager workManager() {
        return androidx.work.WorkManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Starts a screen as the system does; closeScreens, a test's @After, closes it. */
    public static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> open(Class<T> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        openScreens.add(screen);
        return screen;
    }

    /** Closes, last first, the screens the test opened, so that nothing of them reaches the next test. */
    public static void closeScreens() {
        for (int i = openScreens.size() - 1; i >= 0; i--) {
            closeScreen(openScreens.get(i));
        }
        openScreens.clear();
    }

    /** A drama's episode as the app fetches it, with its unlock state. */
    public static com.elrivia.juku.libcommonfunc.model.drama.DramaEntry entry(String dramaId, int entryNum) {
        AtomicReference<java.util.List<com.elrivia.juku.libcommonfunc.model.drama.DramaEntry>> entries = new AtomicReference<>();
        com.elrivia.juku.libcommonfunc.net.CommonNetApi.getInstance().getDramaEntries(resumedProvider(), 1, 30, dramaId,
                new com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<java.util.List<com.elrivia.juku.libcommonfunc.model.drama.DramaEntry>>() {
                    @Override
                    public void onNext(java.util.List<com.elrivia.juku.libcommonfunc.model.drama.DramaEntry> list) {
                        entries.set(list);
                    }
                });
        return untilClock(entries::get).get(entryNum - 1);
    }

    /** A drama's detail as the app fetches it. */
    public static com.elrivia.juku.libcommonfunc.model.drama.DramaDetail dramaDetail(String dramaId) {
        AtomicReference<com.elrivia.juku.libcommonfunc.model.drama.DramaDetail> detail = new AtomicReference<>();
        com.elrivia.juku.libcommonfunc.net.CommonNetApi.getInstance().getDramaDetail(resumedProvider(), dramaId,
                new com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<com.elrivia.juku.libcommonfunc.model.drama.DramaDetail>() {
                    @Override
                    public void onNext(com.elrivia.juku.libcommonfunc.model.drama.DramaDetail d) {
                        detail.set(d);
                    }
                });
        return untilClock(detail::get);
    }

    /**
     * ARouter keeps the Application of its first init for the whole JVM, while Robolectric makes a
     * new Application per test: points ARouter's context at this test's Application, so the
     * activities that navigation() starts are the ones this test's shadow records.
     */
    public static void routerOnThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, org.robolectric.RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity the app started (ARouter starts them from its interceptor thread). */
    public static android.content.Intent nextStarted() {
        return until(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Logs the phone's account in again (send SMS, the backend's code, phone login) and sets its detail. */
    public static com.elrivia.juku.libcommonfunc.model.user.UserDetail loginAs(String phone) {
        com.elrivia.juku.modulemy.net.UserNetApi api = com.elrivia.juku.modulemy.net.UserNetApi.getInstance();
        AtomicReference<Object> sent = new AtomicReference<>();
        api.sendSms(resumedProvider(), phone, 0, new com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<retrofit2.Response<Void>>() {
            @Override
            public void onNext(retrofit2.Response<Void> response) {
                sent.set(response);
            }
        });
        await(sent);
        AtomicReference<com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo> login = new AtomicReference<>();
        api.loginByPhone(resumedProvider(), phone, backend().lastSmsCode(phone), "",
                new com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo>() {
                    @Override
                    public void onNext(com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo info) {
                        login.set(info);
                    }
                });
        com.elrivia.juku.libcommonfunc.managers.UserManager.getInstance().setUserLoginInfo(await(login));
        AtomicReference<com.elrivia.juku.libcommonfunc.model.user.UserDetail> detail = new AtomicReference<>();
        api.getUserDetailInfo(resumedProvider(), new com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber<com.elrivia.juku.libcommonfunc.model.user.UserDetail>() {
            @Override
            public void onNext(com.elrivia.juku.libcommonfunc.model.user.UserDetail userDetail) {
                detail.set(userDetail);
            }
        });
        com.elrivia.juku.libcommonfunc.managers.UserManager.getInstance().setUserDetail(await(detail));
        return detail.get();
    }
    /**
     * Screens of earlier tests stay alive in the one test JVM (Robolectric does not destroy them) and
     * their fragments keep reacting to the static UserManager: removes the fragments of every
     * activity the app still tracks, so only this test's screens answer.
     */
    public static void dropEarlierScreens() {
        com.elrivia.juku.libcommonfunc.managers.ActivityManager screens = com.elrivia.juku.libcommonfunc.managers.ActivityManager.getInstance();
        for (android.app.Activity activity = screens.getTopActivity(); activity != null; activity = screens.getTopActivity()) {
            if (activity instanceof androidx.fragment.app.FragmentActivity) {
                androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
                try {
                    androidx.fragment.app.FragmentTransaction remove = fm.beginTransaction();
                    for (androidx.fragment.app.Fragment f : fm.getFragments()) {
                        remove.remove(f);
                    }
                    remove.commitNowAllowingStateLoss();
                } catch (RuntimeException ignored) {
                    // a screen already torn down
                }
            }
            screens.removeActivity(activity);
        }
    }

    /**
     * A new default EventBus: screens of earlier tests stay registered on the old one (Robolectric
     * does not destroy them) and would answer this test's events too.
     */
    public static void freshEventBus() {
        try {
            java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app's toast (CustomToastUtils) showing the text, a window of its own over the activity; null if none. */
    public static android.widget.TextView toast(android.app.Activity activity, String text) {
        org.robolectric.shadows.ShadowWindowManagerImpl windows = org.robolectric.shadow.api.Shadow.extract(activity.getWindowManager());
        for (android.view.View view : windows.getViews()) {
            android.widget.TextView found = findText(view, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
    /**
     * row() for screens built with ShadowChoreographer paused (player screens): a pending layout
     * pass holds the main looper until the clock reaches the next frame, so this lets the clock run.
     */
    public static android.view.View rowOnClock(androidx.recyclerview.widget.RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        return untilClock(() -> {
            rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(rv.getWidth() > 0 ? rv.getWidth() : 1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(rv.getHeight() > 0 ? rv.getHeight() : 1920, android.view.View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }
}
