// Stand-in for the Pangle short-drama SDK (DJX, not served): no drama service or video player here. start() succeeds once
// init() has run. The drama widget is a Fragment that plays the requested episode as a clock (no picture) and reports to
// the listeners the config hands it. The library it stands in for has, for every drama id, EPISODES episodes of
// EPISODE_SECONDS seconds, no titles, and episode n has the id (group_id) id * 1000 + n. Episodes past the config's free
// count go through the unlock listener; the SDK's own reward ad is never filled.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DJXSdk {

    public static final int EPISODES = 10;
    public static final int EPISODE_SECONDS = 30;
    /** How long an episode takes to load before it plays, in ms. */
    public static final long LOAD_MS = 1000;
    /** Error code of every request for the SDK's own ad: none is filled. */
    public static final int ERROR_NO_AD = -1;

    public interface StartListener {

        void onStartComplete(boolean success, String message, DJXError error);
    }

    private static DJXSdkConfig config;
    private static boolean started;
    /** Dramas the app has opened, in order: the next drama of infinite scrolling is the one after the current. */
    private static final List<Long> dramas = new ArrayList<>();

    private DJXSdk() {
    }

    public static void init(Context context, String configAssetName, DJXSdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start(StartListener listener) {
        started = config != null;
        listener.onStartComplete(started, started ? "" : "DJXSdk.init was not called", null);
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXWidgetFactory factory() {
        return params -> {
            if (!dramas.contains(params.id)) {
                dramas.add(params.id);
            }
            DramaWidget widget = new DramaWidget();
            widget.params = params;
            widget.dramaId = params.id;
            widget.index = params.index;
            widget.position = params.currentDuration;
            return widget;
        };
    }

    /** The drama detail widget: one page per episode, the current one in the fragment's view. */
    public static class DramaWidget extends Fragment implements IDJXWidget {
        private DJXWidgetDramaDetailParams params;
        private long dramaId;
        private int index;
        private long position;
        private float speed = 1f;
        private boolean playing;
        private boolean pausedByLifecycle;
        private FrameLayout root;
        private final Map<Integer, View> pages = new HashMap<>();
        private final Set<Integer> unlocked = new HashSet<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                position += (long) (1000 * speed);
                config().listener.onDurationChange(Math.min(position, EPISODE_SECONDS * 1000L));
                if (position >= EPISODE_SECONDS * 1000L) {
                    complete();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };

        /** The episode starts once it has loaded. */
        private final Runnable loaded = new Runnable() {
            @Override
            public void run() {
                config().listener.onDJXVideoPlay(meta(index));
                handler.postDelayed(tick, 1000);
            }
        };

        private DJXDramaDetailConfig config() {
            return params.detailConfig;
        }

        private Map<String, Object> meta(int episode) {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", dramaId);
            map.put("index", episode);
            map.put("group_id", dramaId * 1000 + episode);
            map.put("video_duration", EPISODE_SECONDS);
            return map;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new FrameLayout(inflater.getContext());
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            show(index, position);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (pausedByLifecycle) {
                pausedByLifecycle = false;
                resume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            pausedByLifecycle = playing;
            pause();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            destroy();
            root = null;
        }

        /** The app hides the widget to pause it and shows it to play on. */
        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            if (hidden) {
                pause();
            } else {
                resume();
            }
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (isVisibleToUser) {
                resume();
            }
        }

        private void pause() {
            if (playing) {
                playing = false;
                handler.removeCallbacks(loaded);
                handler.removeCallbacks(tick);
                config().listener.onDJXVideoPause(meta(index));
            }
        }

        private void resume() {
            if (!playing && root != null && isOpen(index) && position < EPISODE_SECONDS * 1000L) {
                playing = true;
                config().listener.onDJXVideoContinue(meta(index));
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, 1000);
            }
        }

        private boolean isOpen(int episode) {
            return episode <= config().freeSet || unlocked.contains(episode);
        }

        /** Shows the episode's page; a free or unlocked episode plays from start (ms), a locked one asks to be unlocked. */
        private void show(int episode, long start) {
            stop();
            index = episode;
            position = start;
            root.removeAllViews();
            root.addView(page(episode));
            if (episode < EPISODES) {
                page(episode + 1); // built ahead, as a pager does
            }
            // playing is set before the page change, so the app's resume on it finds the episode playing
            playing = isOpen(episode);
            config().listener.onDJXPageChange(episode - 1, meta(episode));
            if (playing) {
                handler.postDelayed(loaded, LOAD_MS);
            } else {
                unlock(episode);
            }
        }

        private View page(int episode) {
            View page = pages.get(episode);
            if (page == null) {
                FrameLayout content = new FrameLayout(root.getContext());
                View custom = config().listener.createCustomView(content, meta(episode));
                if (custom != null) {
                    content.addView(custom);
                }
                pages.put(episode, content);
                page = content;
            }
            return page;
        }

        private void stop() {
            handler.removeCallbacks(loaded);
            handler.removeCallbacks(tick);
            if (playing) {
                playing = false;
                config().listener.onDJXVideoOver(meta(index));
            }
        }

        private void complete() {
            playing = false;
            config().listener.onDJXVideoCompletion(meta(index));
            config().listener.onDJXVideoOver(meta(index));
            if (index < EPISODES) {
                show(index + 1, 0);
                return;
            }
            long next = dramas.get((dramas.indexOf(dramaId) + 1) % dramas.size());
            if (config().infiniteScroll && next != dramaId) {
                Map<String, Object> map = meta(1);
                map.put("drama_id", next);
                config().listener.onDramaSwitch(map);
                dramaId = next;
                pages.clear();
                unlocked.clear();
                show(1, 0);
            }
        }

        private void unlock(int episode) {
            DJXDrama drama = new DJXDrama();
            drama.id = dramaId;
            drama.index = episode;
            IDJXDramaUnlockListener unlockListener = config().unlockListener;
            unlockListener.unlockFlowStart(drama, info -> {
                if (info.cancelUnlock) {
                    unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.FAILED, null);
                } else if (info.isCustomAd) {
                    unlockListener.showCustomAd(drama, new IDJXDramaUnlockListener.CustomAdCallback() {
                        private boolean ended;

                        @Override
                        public void onShow(String adId) {
                        }

                        @Override
                        public void onRewardVerify(DJXRewardAdResult result) {
                            end(result.isRewardValid);
                        }

                        @Override
                        public void onError() {
                            end(false);
                        }

                        private void end(boolean rewarded) {
                            if (ended) {
                                return;
                            }
                            ended = true;
                            if (rewarded) {
                                unlocked(drama, info);
                            } else {
                                unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.FAILED, null);
                            }
                        }
                    });
                } else {
                    // the SDK's own reward ad: requested, never filled
                    Map<String, Object> extra = meta(episode);
                    if (config().adListener != null) {
                        config().adListener.onDJXAdRequest(extra);
                        config().adListener.onDJXAdRequestFail(ERROR_NO_AD, "no ad", extra);
                    }
                    unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.FAILED, null);
                }
            }, null);
        }

        /** lockSet episodes from the drama's index on are unlocked; the episode plays if it is still shown. */
        private void unlocked(DJXDrama drama, DJXDramaUnlockInfo info) {
            for (int i = 0; i < Math.max(1, info.lockSet); i++) {
                unlocked.add(drama.index + i);
            }
            config().unlockListener.unlockFlowEnd(drama, IDJXDramaUnlockListener.UnlockErrorStatus.SUCCESS, null);
            if (drama.id == dramaId && drama.index == index && !playing && root != null) {
                show(index, 0);
            }
        }

        @Override
        public Fragment getFragment() {
            return this;
        }

        @Override
        public void destroy() {
            handler.removeCallbacks(loaded);
            handler.removeCallbacks(tick);
            playing = false;
        }

        @Override
        public void seekTo(long millisecond) {
            position = millisecond;
        }

        @Override
        public void setCurrentDramaIndex(int episode) {
            if (root == null) {
                index = episode;
                position = 0;
            } else {
                show(episode, 0);
            }
        }

        @Override
        public void setSpeedPlay(float speed, DJXPlaySpeedScope scope) {
            this.speed = speed;
        }
    }
}
