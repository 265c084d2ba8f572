/*
 * Player overlay for one drama video. It inflates a layout, wires touch handling for tap-to-pause,
 * hold-to-speed-up and horizontal drag seeking, and mirrors player callbacks into a thin progress
 * bar and a loading line. onBindData reads the drama item and tracking info from the source's
 * extra map, then fills the cover, title, tags and speed label. onExtInfoChanged later consumes
 * one-shot speed and play/pause commands from that same map. The seek bar listener, the drag
 * gesture and hideLoading all share the binding and the isTouchSeekBar flag. createView must run
 * before any other callback, because every method dereferences binding.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaItem;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTag;
import com.elrivia.juku.libcommonfunc.model.drama.DramaTrackInfo;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.TimeHelper;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.libcommonui.widget.newclearscreen.ClearScreenLayout;
import com.elrivia.juku.libcommonui.widget.newclearscreen.SlideDirection;
import com.elrivia.juku.moduledrama.adapters.DramaHorizontalScrollTagAdapter;
import com.elrivia.juku.moduledrama.databinding.LayerDramaBinding;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUIDramaLayer extends TUIVodLayer {
    /**
     * Caps on how many genre tags and actor entries go into the tag row; with 3 tags and 5 actors,
     * initScrollTags shows 1 tag followed by 2 actors.
     */
    private static final int SHOW_DRAMA_TAG_NUM = 1;
    private static final int SHOW_ACTOR_TAG_NUM = 2;
    private LayerDramaBinding binding;
    /**
     * 是否在拖动进度条
     */
    private boolean isTouchSeekBar = false;
    /**
     * Replaced on every onBindData; the corner button and tag click handlers read it later, so it
     * must be set before setCornerInfo runs.
     */
    private DramaItem dramaItem;
    /**
     * Read only by trackDramaSpeed, so a seek before onBindData has run would dereference null.
     */
    private DramaTrackInfo trackInfo;
    /**
     * Host callbacks for clear-screen state, speed, the side panel and speed tracking; it is
     * required and used without null checks.
     */
    private ILayerBridgeForDrama bridgeForDrama;

    public TUIDramaLayer(ILayerBridgeForDrama bridgeForDrama) {
        this.bridgeForDrama = bridgeForDrama;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Inflated straight into the parent, so getRoot is returned as the layer view and every
        // later method works through this binding.
        binding = LayerDramaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.clearScreen.setEnabled(true);
        // Swiping left hides the views grouped under stuff; the listener below reports the cleared
        // or restored state to the host.
        binding.clearScreen.addClearViews(binding.stuff);
        binding.clearScreen.setSlideDirection(SlideDirection.LEFT);
        binding.clearScreen.setOnSlideListener(new ClearScreenLayout.OnSlideClearListener() {
            @Override
            public void onCleared() {
                bridgeForDrama.setClearScreen(true);
            }

            @Override
            public void onRestored() {
                bridgeForDrama.setClearScreen(false);
            }
        });

        // 拖动进度条，避免滑动切换到其他页面
        binding.bottomSeekProgress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps ancestors such as a paging container from taking the drag away from the
                // seek bar; returning false still lets the SeekBar handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        binding.bottomSeekProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (getPlayer() == null) {
                    return;
                }
                if (fromUser) {
                    // The player duration is scaled by 1000 into the unit TimeHelper formats, and
                    // progress is a 0 to 100 percent. For example, a duration of 90.5 becomes
                    // 90500, and progress 40 gives a position of 40 * 90500 / 100 = 36200.
                    long duration = (long) (getPlayer().getDuration() * 1000);
                    if (binding.tvTime.getVisibility() == View.VISIBLE) {
                        // Multiplying before dividing in long arithmetic keeps the precision;
                        // dividing progress by 100 first would truncate to 0 for any progress
                        // below 100.
                        String position = TimeHelper.getPlayTime(progress * duration / 100, duration);
                        String duration2 = TimeHelper.getPlayTime(duration, duration);
                        binding.tvTime.setText(position + "/" + duration2);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Setting the flag stops hideLoading from re-showing the thin bar while the user
                // drags, and it marks a seek as pending.
                isTouchSeekBar = true;
                binding.tvTime.setVisibility(View.VISIBLE);
                binding.stuff.setVisibility(View.INVISIBLE);
                // Drag tracking is reported once at the start of the drag, using trackInfo from
                // onBindData.
                trackDramaSpeed();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouchSeekBar = false;
                if (getPlayer() == null) {
                    // The click is still reported to analytics even when there is no player to
                    // seek.
                    ViewClickHookAop.trackViewOnClick(seekBar);
                    return;
                }
                float duration = getPlayer().getDuration();
                // The seek position is in the same unit as getDuration; with a duration of 120 and
                // progress 25 it seeks to 30.
                getPlayer().seekTo(duration * seekBar.getProgress() / 100);
                binding.tvTime.setVisibility(View.GONE);
                binding.stuff.setVisibility(View.VISIBLE);
                ViewClickHookAop.trackViewOnClick(seekBar);
            }
        });

        // Detector for the drag-to-seek area; its listener turns horizontal scrolls into synthetic
        // touches on the seek bar.
        GestureDetector gestureDetector = new GestureDetector(binding.getRoot().getContext(), new GestureListenerForSeek(binding));
        binding.forSeek.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getPlayer() == null) {
                    return false;
                }
                // A release or cancel ends a drag that GestureListenerForSeek started, so the
                // pending seek is applied here rather than in the SeekBar listener.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    if (isTouchSeekBar) {
                        isTouchSeekBar = false;
                        float duration = getPlayer().getDuration();
                        // The percent comes from bottomSeekProgress, which the synthetic touches
                        // moved, not from the thin bar.
                        getPlayer().seekTo(duration * (binding.bottomSeekProgress.getProgress()) / 100);
                        binding.tvTime.setVisibility(View.GONE);
                        binding.stuff.setVisibility(View.VISIBLE);
                        // The flag is cleared first, so hideLoading makes the thin bar visible
                        // again.
                        hideLoading();
                        // The thick bar stays visible while its height animates from seek_height
                        // to 4dp over 200 ms.
                        binding.bottomSeekProgress.setVisibility(View.VISIBLE);
                        binding.bottomProgress.setVisibility(View.INVISIBLE);
                        final int low = (int) v.getContext().getResources().getDimension(R.dimen.seek_height);
                        final int high = DensityUtils.dp2px(v.getContext(), 4);
                        ValueAnimator animator = ValueAnimator.ofInt(low, high);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (Integer) animation.getAnimatedValue();
                                ViewGroup.LayoutParams layoutParams = binding.bottomSeekProgress.getLayoutParams();
                                layoutParams.height = value;
                                binding.bottomSeekProgress.requestLayout();
                                // On the last frame the thin bar takes over again, and the thick
                                // bar's height goes back to seek_height so the next drag starts at
                                // full size.
                                if (value == high) {
                                    binding.bottomProgress.setVisibility(View.VISIBLE);
                                    binding.bottomSeekProgress.setVisibility(View.INVISIBLE);
                                    // 还原
                                    binding.bottomSeekProgress.getLayoutParams().height = low;
                                }
                            }
                        });
                        animator.setDuration(200);
                        animator.start();
                    }
                }
                // Every event, including the release handled above, still reaches the detector so
                // it can track the gesture.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Separate detector for the tap and long-press area, driven by GestureListener.
        GestureDetector gestureDetector2 = new GestureDetector(binding.getRoot().getContext(), new GestureListener(binding));
        binding.forGesture.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getPlayer() == null) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // speedUp is visible only after a long press, so releasing the finger ends the
                    // temporary 2x rate and restores the speed the host holds.
                    if (binding.speedUp.getVisibility() == View.VISIBLE) {
                        binding.speedUp.setVisibility(View.GONE);
                        binding.tvSpeed.setVisibility(View.VISIBLE);
                        binding.stuff.setVisibility(View.VISIBLE);
                        setSpeed(bridgeForDrama.getSpeed());
                    }
                }
                return gestureDetector2.onTouchEvent(event);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onBindData(TUIVideoSource source) {
        super.onBindData(source);
        // Assumes the source carries a non-null extra map with these keys; the casts fail on other
        // value types.
        Map<String, Object> extInfo = (Map<String, Object>) source.getExtInfo();
        dramaItem = (DramaItem) extInfo.get("tui_key_drama");
        // Must come after dramaItem is assigned, because setCornerInfo reads it right away.
        setCornerInfo();
        initSpeed();
        // Assigned after the UI setup, so trackDramaSpeed has no data until this line has run.
        trackInfo = (DramaTrackInfo) extInfo.get("tui_key_track");
    }

    @Override
    public void onControllerBind(TUIPlayerController controller) {
        super.onControllerBind(controller);
        // Each controller attach resets the play icon, hides the thick seek bar and brings back a
        // cleared screen without animation.
        binding.ivPlay.setVisibility(View.GONE);
        binding.bottomSeekProgress.setVisibility(View.INVISIBLE);
        binding.clearScreen.restoreWithoutAnim();
    }

    @Override
    public void onPlayBegin() {
        super.onPlayBegin();
        binding.bottomProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayLoading() {
        super.onPlayLoading();
        showLoading();
    }

    @Override
    public void onPlayLoadingEnd() {
        super.onPlayLoadingEnd();
        hideLoading();
    }

    @Override
    public void onPlayProgress(long current, long duration, long playable) {
        super.onPlayProgress(current, duration, playable);
        hideLoading();
        // Both bars take 0 to 100 percentages; for example, current 30000 of duration 120000 gives
        // 25. A duration of 0 gives NaN or Infinity before the int cast.
        binding.bottomProgress.setSecondaryProgress((int) (playable * 100f / duration));
        binding.bottomProgress.setProgress((int) (current * 100f / duration));
    }

    @Override
    public void onExtInfoChanged(TUIVideoSource source) {
        super.onExtInfoChanged(source);
        Map<String, Object> extInfo = (Map<String, Object>) source.getExtInfo();
        // Speed and play commands are one-shot: each is applied and then removed, so a later
        // ext-info change does not apply it again.
        if (extInfo.containsKey("tui_key_speed")) {
            setSpeed((Float) extInfo.get("tui_key_speed"));
            extInfo.remove("tui_key_speed");
        }
        if (extInfo.containsKey("tui_key_should_play")) {
            boolean play = (Boolean) extInfo.get("tui_key_should_play");
            if (play) {
                resume();
            } else {
                pause();
            }
            extInfo.remove("tui_key_should_play");
        }
    }

    /**
     * The loading line replaces the thin progress bar until hideLoading runs.
     */
    private void showLoading() {
        binding.loadingLine.startAnimation();
        binding.loadingLine.setVisibility(View.VISIBLE);
        binding.bottomProgress.setVisibility(View.INVISIBLE);
    }

    private void hideLoading() {
        binding.loadingLine.stopAnimation();
        binding.loadingLine.setVisibility(View.GONE);
        // While a seek is in progress the thick seek bar owns that space, so the thin bar stays
        // hidden.
        if (!isTouchSeekBar) {
            binding.bottomProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a player, neither the icon nor the player state changes.
     */
    private void pause() {
        if (getPlayer() != null) {
            binding.ivPlay.setVisibility(View.VISIBLE);
            getPlayer().pause();
        }
    }

    private void resume() {
        if (getPlayer() != null) {
            binding.ivPlay.setVisibility(View.GONE);
            getPlayer().resumePlay();
        }
    }

    private void setCornerInfo() {
        Context context = binding.getRoot().getContext();
        // dramaItem and its DramaInfo must be non-null here.
        DramaInfo dramaInfo = dramaItem.getDramaInfo();
        ImageLoaderHelper.loadImage(context, dramaInfo.getThumbnail(), binding.ivCornerCover);
        binding.tvFilmTitle.setText(dramaInfo.getTitle());
        binding.tvDesc.setText(dramaInfo.getSubTitle());

        initScrollTags(context, dramaInfo);

        binding.startBottomCornerBtns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the current episode number before opening the drama page.
                AnalysisManager.getInstance().trackTheaterIntoPlay(dramaInfo.getDramaId(), dramaInfo.getTitle(),
                        String.valueOf(dramaItem.getCurPlayEntry().getEntryNum()), System.currentTimeMillis());
                LaunchUtils.launchToDramaActivity(dramaInfo);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds one mixed list of DramaTag items followed by ActorInfo items; the click callback
     * dispatches by instanceof, so order and type decide the action.
     */
    private void initScrollTags(Context context, DramaInfo dramaInfo) {
        List<Object> data = new ArrayList<>();
        if (dramaInfo.getTags() != null && !dramaInfo.getTags().isEmpty()) {
            int count = dramaInfo.getTags().size();
            int dramaTagCount = count > SHOW_DRAMA_TAG_NUM ? SHOW_DRAMA_TAG_NUM : count;
            for (int i = 0; i < dramaTagCount; i++) {
                data.add(dramaInfo.getTags().get(i));
            }
        }

        if (dramaInfo.getActorVos() != null && !dramaInfo.getActorVos().isEmpty()) {
            int count = dramaInfo.getActorVos().size();
            int performerTagCount = count > SHOW_ACTOR_TAG_NUM ? SHOW_ACTOR_TAG_NUM : count;
            for (int i = 0; i < performerTagCount; i++) {
                data.add(dramaInfo.getActorVos().get(i));
            }
        }

        if (data.isEmpty()) {
            // INVISIBLE rather than GONE keeps the row's space in the layout when there is nothing
            // to show.
            binding.rvTags.setVisibility(View.INVISIBLE);
            return;
        }
        binding.rvTags.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are created on every bind.
        binding.rvTags.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DramaHorizontalScrollTagAdapter adapter = new DramaHorizontalScrollTagAdapter(context, new IListItemClickCallback() {
            @Override
            public void onClick(Object object, int position, RecyclerView.Adapter adapter) {
                if (object instanceof DramaTag) {
                    DramaTag tag = (DramaTag) object;
                    // On a flat screen the host opens a side panel with the tag; otherwise a
                    // separate tag page is launched.
                    if (AppConfig.getInstance().isScreenFlat(context)) {
                        Map<String, Object> args = new HashMap<>();
                        args.put("key_tag", tag);
                        bridgeForDrama.showRightSide(args, false);
                    } else {
                        LaunchUtils.launchTagDramas(tag.getName(), tag.getTagId());
                    }
                } else if (object instanceof ActorInfo) {
                    ActorInfo performInfo = (ActorInfo) object;
                    if (AppConfig.getInstance().isScreenFlat(context)) {
                        Map<String, Object> args = new HashMap<>();
                        args.put("key_performer_info", performInfo);
                        bridgeForDrama.showRightSide(args, false);
                    } else {
                        LaunchUtils.launchToPerformerDetail(performInfo);
                    }
                }
            }
        });
        binding.rvTags.setAdapter(adapter);
        adapter.setData(data, true);
    }


    /**
     * Builds plain string labels and maps a clicked position back to a tag or an actor by index.
     * With 1 tag and 2 actors, position 0 is the tag and positions 1 and 2 are actors 0 and 1.
     * With no tags, position 0 is actor 0.
     */
    @Deprecated
    private void initTags(Context context, DramaInfo dramaInfo) {
        List<String> data = new ArrayList<>();
        if (dramaInfo.getTags() != null && !dramaInfo.getTags().isEmpty()) {
            int count = dramaInfo.getTags().size();
            if (count > 1) {
                count = 1;
            }
            for (int i = 0; i < count; i++) {
                data.add(dramaInfo.getTags().get(i).getName());
            }
        }

        if (dramaInfo.getActorVos() != null && !dramaInfo.getActorVos().isEmpty()) {
            int count = dramaInfo.getActorVos().size();
            if (count > 2) {
                count = 2;
            }
            for (int i = 0; i < count; i++) {
                data.add("演员·" + dramaInfo.getActorVos().get(i).getName());
            }
        }

        if (data.isEmpty()) {
            return;
        }

        FoldTagHelper.initUnFoldZFlowLayout(context, binding.tags, data, com.elrivia.juku.libcommonui.R.layout.item_black_bg_white_tag, 3, new ZFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, boolean isSelect) {
                if (position < 1 && dramaItem.getDramaInfo().getTags() != null && !dramaItem.getDramaInfo().getTags().isEmpty()) {
                    DramaTag tag = dramaItem.getDramaInfo().getTags().get(position);
                    if (AppConfig.getInstance().isScreenFlat(view.getContext())) {
                        Map<String, Object> args = new HashMap<>();
                        args.put("key_tag", tag);
                        bridgeForDrama.showRightSide(args, false);
                    } else {
                        LaunchUtils.launchTagDramas(tag.getName(), tag.getTagId());
                    }
                } else {
                    // Skips the single tag slot, so the position becomes an index into the actor
                    // list.
                    if (position >= 1 && dramaItem.getDramaInfo().getTags() != null && !dramaItem.getDramaInfo().getTags().isEmpty()) {
                        position -= 1;
                    }
                    ActorInfo performInfo = dramaItem.getDramaInfo().getActorVos().get(position);
                    if (AppConfig.getInstance().isScreenFlat(view.getContext())) {
                        Map<String, Object> args = new HashMap<>();
                        args.put("key_performer_info", performInfo);
                        bridgeForDrama.showRightSide(args, false);
                    } else {
                        LaunchUtils.launchToPerformerDetail(performInfo);
                    }
                }
            }
        });
    }

    private void initSpeed() {
        // The label and player rate start from the speed the host holds; a tap on the label passes
        // the view to the host through an OnLimitClickImp wrapper.
        setSpeed(bridgeForDrama.getSpeed());
        binding.tvSpeed.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                bridgeForDrama.setSpeed(v);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    private void setSpeed(float speed) {
        // A speed of 1 shows the resource string; any other value shows the float followed by X,
        // so 1.5f gives "1.5X" and 2f gives "2.0X".
        if (speed == 1) {
            binding.tvSpeed.setText(com.elrivia.juku.libcommonui.R.string.speed_multiple);
        } else {
            binding.tvSpeed.setText(speed + "X");
        }
        // The label always updates, but the rate reaches the player only when one is attached.
        if (getPlayer() != null) {
            Logger.d(tag(), "setRate:" + speed);
            getPlayer().setRate(speed);
        }
    }

    /**
     * trackInfo must be non-null; it is read field by field.
     */
    private void trackDramaSpeed() {
        AnalysisManager.getInstance().trackDramaSpeed(trackInfo.getDramaId(), trackInfo.getDramaTitle(),
                String.valueOf(trackInfo.getEntryNum()), trackInfo.getCurrentPlay());
    }

    @Override
    public String tag() {
        return "TUIDramaLayer";
    }

    /**
     * Tap toggles between pause and resume, and a long press plays at 2x until the touch listener
     * on forGesture sees the release.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        private LayerDramaBinding binding;

        public GestureListener(LayerDramaBinding binding) {
            this.binding = binding;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down lets the view keep receiving the rest of the gesture, so taps
            // and long presses can be detected.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (getPlayer() == null) {
                return false;
            }
            if (getPlayer().isPlaying()) {
                getPlayer().pause();
                binding.ivPlay.setVisibility(View.VISIBLE);
            } else {
                getPlayer().resumePlay();
                binding.ivPlay.setVisibility(View.GONE);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (getPlayer() == null) {
                return;
            }
            // Fixed 2x rate; the release handler restores bridgeForDrama.getSpeed() rather than
            // the previous rate.
            getPlayer().setRate(2);
            binding.speedUp.setVisibility(View.VISIBLE);
            binding.tvSpeed.setVisibility(View.GONE);
            binding.stuff.setVisibility(View.INVISIBLE);
            // A paused video is resumed so the speed-up is visible.
            if (!getPlayer().isPlaying()) {
                getPlayer().resumePlay();
                binding.ivPlay.setVisibility(View.GONE);
            }
            bridgeForDrama.trackSpeed();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

    }

    /**
     * Turns a horizontal drag anywhere in the seek area into touches on the thick seek bar,
     * starting from where playback was at touch down.
     */
    private class GestureListenerForSeek implements GestureDetector.OnGestureListener {

        /**
         * 按下时进度条的进度百分比
         */
        private int seekBarPercent;
        private LayerDramaBinding binding;

        public GestureListenerForSeek(LayerDramaBinding binding) {
            this.binding = binding;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Captures the thin bar's percent at touch down as the drag origin.
            seekBarPercent = binding.bottomProgress.getProgress();
            return true;

        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, float distanceY) {
            // During the drag the thick bar and the time label replace the thin bar and the other
            // overlay views.
            binding.bottomProgress.setVisibility(View.GONE);
            binding.bottomSeekProgress.setVisibility(View.VISIBLE);
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.stuff.setVisibility(View.GONE);
            // The x position is the origin in pixels plus the horizontal drag distance. For
            // example, width 1000, origin 30 percent and a 150 px drag to the right give x = 450,
            // about 45 percent. The event reuses e2's action and y.
            final MotionEvent fakeEvent = MotionEvent.obtain(0, 0, e2.getAction(), binding.bottomSeekProgress.getWidth() * seekBarPercent / 100 + 1f * (e2.getX() - e1.getX()), e2.getY(), 0);
            // Fed to the SeekBar as a user touch, so onProgressChanged updates the time label.
            binding.bottomSeekProgress.onTouchEvent(fakeEvent);
            // Tracked once per drag, because the flag stays set until the release handler clears
            // it.
            if (!isTouchSeekBar) {
                trackDramaSpeed();
            }
            isTouchSeekBar = true;
            return true;
        }
    }
}
