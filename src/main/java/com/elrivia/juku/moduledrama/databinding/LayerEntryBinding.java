/*
 * Wraps the views of the layer_entry layout in typed, final fields so callers reach them without
 * their own findViewById calls. Either inflate method reads the layout and hands its root to bind.
 * bind looks up 31 required children by id, stops at the first one absent and throws a
 * NullPointerException naming it; otherwise it passes every found view to the private constructor.
 * Only bind creates instances, so each object is fully wired or never exists. The fields never
 * change afterwards, and binding another view tree means calling bind again.
 */
package com.elrivia.juku.moduledrama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.CustomSeekBar;
import com.elrivia.juku.libcommonui.widget.like.LikeButton;
import com.elrivia.juku.libcommonui.widget.newclearscreen.ClearScreenLayout;
import com.elrivia.juku.libcommonui.widget.shop.ShopViewInDrama;
import com.elrivia.juku.libcommonui.widget.speedup.SpeedUpView;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.widgets.VideoLoadingLine;
import com.elrivia.juku.moduledrama.widgets.WatchAdLayoutForDrama;

/**
 * Each instance holds references into one inflated view tree and nothing here releases them, so
 * whoever keeps the binding also keeps that tree reachable.
 */
public final class LayerEntryBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
     * contract from View to ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final SeekBar bottomProgress;

    @NonNull
    public final CustomSeekBar bottomSeekProgress;

    @NonNull
    public final ClearScreenLayout clearScreen;

    @NonNull
    public final LinearLayout endBtns;

    @NonNull
    public final RelativeLayout forGesture;

    @NonNull
    public final RelativeLayout forSeek;

    @NonNull
    public final Button fullScreen;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivSnapshot;

    @NonNull
    public final FrameLayout like;

    /**
     * Same LikeButton type as markBtn; the two are told apart only by their ids, so swapping those
     * ids in the layout would silently swap these fields.
     */
    @NonNull
    public final LikeButton likeBtn;

    @NonNull
    public final VideoLoadingLine loadingLine;

    @NonNull
    public final FrameLayout mark;

    @NonNull
    public final LikeButton markBtn;

    /**
     * A FrameLayout here, while LayoutWatchAdForDramaBinding binds an id of the same name as a
     * plain View; each bind searches only under its own root, so the shared name does not mix them
     * up.
     */
    @NonNull
    public final FrameLayout mask;

    @NonNull
    public final ShopViewInDrama shopView;

    @NonNull
    public final SpeedUpView speedUp;

    @NonNull
    public final ConstraintLayout startBottomCornerBtns;

    @NonNull
    public final RelativeLayout stuff;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEpisode;

    @NonNull
    public final TextView tvFilmTitle;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvMark;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final WatchAdLayoutForDrama watchAd;

    /**
     * Arguments are positional and many share a type, nine TextViews in a row among them;
     * reordering them in the call at the end of bind would still compile but put views in the
     * wrong fields.
     */
    private LayerEntryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout backLayout,
            @NonNull SeekBar bottomProgress, @NonNull CustomSeekBar bottomSeekProgress,
            @NonNull ClearScreenLayout clearScreen, @NonNull LinearLayout endBtns,
            @NonNull RelativeLayout forGesture, @NonNull RelativeLayout forSeek, @NonNull Button fullScreen,
            @NonNull ImageView ivPlay, @NonNull ImageView ivSetting, @NonNull ImageView ivSnapshot,
            @NonNull FrameLayout like, @NonNull LikeButton likeBtn, @NonNull VideoLoadingLine loadingLine,
            @NonNull FrameLayout mark, @NonNull LikeButton markBtn, @NonNull FrameLayout mask,
            @NonNull ShopViewInDrama shopView, @NonNull SpeedUpView speedUp,
            @NonNull ConstraintLayout startBottomCornerBtns, @NonNull RelativeLayout stuff,
            @NonNull TextView tvComment, @NonNull TextView tvDesc, @NonNull TextView tvEpisode,
            @NonNull TextView tvFilmTitle, @NonNull TextView tvLike, @NonNull TextView tvMark,
            @NonNull TextView tvShare, @NonNull TextView tvSpeed, @NonNull TextView tvTime,
            @NonNull WatchAdLayoutForDrama watchAd) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.bottomProgress = bottomProgress;
        this.bottomSeekProgress = bottomSeekProgress;
        this.clearScreen = clearScreen;
        this.endBtns = endBtns;
        this.forGesture = forGesture;
        this.forSeek = forSeek;
        this.fullScreen = fullScreen;
        this.ivPlay = ivPlay;
        this.ivSetting = ivSetting;
        this.ivSnapshot = ivSnapshot;
        this.like = like;
        this.likeBtn = likeBtn;
        this.loadingLine = loadingLine;
        this.mark = mark;
        this.markBtn = markBtn;
        this.mask = mask;
        this.shopView = shopView;
        this.speedUp = speedUp;
        this.startBottomCornerBtns = startBottomCornerBtns;
        this.stuff = stuff;
        this.tvComment = tvComment;
        this.tvDesc = tvDesc;
        this.tvEpisode = tvEpisode;
        this.tvFilmTitle = tvFilmTitle;
        this.tvLike = tvLike;
        this.tvMark = tvMark;
        this.tvShare = tvShare;
        this.tvSpeed = tvSpeed;
        this.tvTime = tvTime;
        this.watchAd = watchAd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind on every call, not a new inflation.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and the caller
     * must add it somewhere itself.
     */
    @NonNull
    public static LayerEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayerEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from parent's type.
        // Because attachToRoot is false, inflate returns the layout's own root rather than parent,
        // which is what bind needs.
        View root = inflater.inflate(R.layout.layer_entry, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null or this call
            // throws a NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree built from layer_entry, not just one from inflate; the root must be a
     * ConstraintLayout or the cast before construction throws ClassCastException.
     */
    @NonNull
    public static LayerEntryBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing id is reported below.
        int id;
        // Every break leaves this block and skips the return, landing on the name lookup below;
        // because id is set before each lookup, it holds the one that failed. Example: back_layout
        // found, bottom_progress absent, so id is R.id.bottom_progress, the remaining 29 lookups
        // never run, and the message names bottom_progress.
        missingId: {
            id = R.id.back_layout;
            LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.bottom_progress;
            SeekBar bottomProgress = ViewBindings.findChildViewById(rootView, id);
            if (bottomProgress == null) {
                break missingId;
            }

            id = R.id.bottom_seek_progress;
            CustomSeekBar bottomSeekProgress = ViewBindings.findChildViewById(rootView, id);
            if (bottomSeekProgress == null) {
                break missingId;
            }

            id = R.id.clear_screen;
            ClearScreenLayout clearScreen = ViewBindings.findChildViewById(rootView, id);
            if (clearScreen == null) {
                break missingId;
            }

            id = R.id.end_btns;
            LinearLayout endBtns = ViewBindings.findChildViewById(rootView, id);
            if (endBtns == null) {
                break missingId;
            }

            id = R.id.for_gesture;
            RelativeLayout forGesture = ViewBindings.findChildViewById(rootView, id);
            if (forGesture == null) {
                break missingId;
            }

            id = R.id.for_seek;
            RelativeLayout forSeek = ViewBindings.findChildViewById(rootView, id);
            if (forSeek == null) {
                break missingId;
            }

            id = R.id.full_screen;
            Button fullScreen = ViewBindings.findChildViewById(rootView, id);
            if (fullScreen == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_snapshot;
            ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
            if (ivSnapshot == null) {
                break missingId;
            }

            id = R.id.like;
            FrameLayout like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.likeBtn;
            LikeButton likeBtn = ViewBindings.findChildViewById(rootView, id);
            if (likeBtn == null) {
                break missingId;
            }

            id = R.id.loading_line;
            VideoLoadingLine loadingLine = ViewBindings.findChildViewById(rootView, id);
            if (loadingLine == null) {
                break missingId;
            }

            id = R.id.mark;
            FrameLayout mark = ViewBindings.findChildViewById(rootView, id);
            if (mark == null) {
                break missingId;
            }

            id = R.id.markBtn;
            LikeButton markBtn = ViewBindings.findChildViewById(rootView, id);
            if (markBtn == null) {
                break missingId;
            }

            id = R.id.mask;
            FrameLayout mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.shop_view;
            ShopViewInDrama shopView = ViewBindings.findChildViewById(rootView, id);
            if (shopView == null) {
                break missingId;
            }

            id = R.id.speed_up;
            SpeedUpView speedUp = ViewBindings.findChildViewById(rootView, id);
            if (speedUp == null) {
                break missingId;
            }

            id = R.id.start_bottom_corner_btns;
            ConstraintLayout startBottomCornerBtns = ViewBindings.findChildViewById(rootView, id);
            if (startBottomCornerBtns == null) {
                break missingId;
            }

            id = R.id.stuff;
            RelativeLayout stuff = ViewBindings.findChildViewById(rootView, id);
            if (stuff == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_episode;
            TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
            if (tvEpisode == null) {
                break missingId;
            }

            id = R.id.tv_film_title;
            TextView tvFilmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilmTitle == null) {
                break missingId;
            }

            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) {
                break missingId;
            }

            id = R.id.tv_mark;
            TextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.watch_ad;
            WatchAdLayoutForDrama watchAd = ViewBindings.findChildViewById(rootView, id);
            if (watchAd == null) {
                break missingId;
            }

            // Reached only after all lookups succeed; the cast of rootView comes last, so a root
            // of the wrong type that still has every id fails with ClassCastException instead of
            // the missing-view message.
            return new LayerEntryBinding((ConstraintLayout) rootView, backLayout, bottomProgress,
                    bottomSeekProgress, clearScreen, endBtns, forGesture, forSeek, fullScreen, ivPlay,
                    ivSetting, ivSnapshot, like, likeBtn, loadingLine, mark, markBtn, mask, shopView,
                    speedUp, startBottomCornerBtns, stuff, tvComment, tvDesc, tvEpisode, tvFilmTitle,
                    tvLike, tvMark, tvShare, tvSpeed, tvTime, watchAd);
        }
        // getResourceName turns the numeric id into a readable name of the form package:id/entry,
        // ending in id/bottom_progress in the example above.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to handle it, and a broken layout
        // surfaces at bind time instead of on first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
