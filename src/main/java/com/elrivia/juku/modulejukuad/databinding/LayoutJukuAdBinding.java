/*
 * Binds the ad view layout: the video player, the open-ad image, the loading indicator, the skip
 * container, the close/skip label and the countdown label. inflate can add the layout to a parent,
 * and bind then looks each child up by id in a fixed order, stopping at the first missing one with
 * an exception that names it. The result gives typed access to all these views, so the ad view
 * code never calls findViewById itself.
 */
package com.elrivia.juku.modulejukuad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.modulejukuad.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutJukuAdBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TXCloudVideoView adPlayer;

   @NonNull
   public final ImageView ivOpenAd;

   @NonNull
   public final ConstraintLayout jukuAdView;

   @NonNull
   public final LoadingView loading;

   @NonNull
   public final LinearLayout skip;

   @NonNull
   public final TextView tvClose;

   @NonNull
   public final TextView tvCountdown;

   private LayoutJukuAdBinding(@NonNull ConstraintLayout rootView,
       @NonNull TXCloudVideoView adPlayer, @NonNull ImageView ivOpenAd,
       @NonNull ConstraintLayout jukuAdView, @NonNull LoadingView loading,
       @NonNull LinearLayout skip, @NonNull TextView tvClose, @NonNull TextView tvCountdown) {
     this.rootView = rootView;
     this.adPlayer = adPlayer;
     this.ivOpenAd = ivOpenAd;
     this.jukuAdView = jukuAdView;
     this.loading = loading;
     this.skip = skip;
     this.tvClose = tvClose;
     this.tvCountdown = tvCountdown;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutJukuAdBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutJukuAdBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates without attaching and adds the root by hand when attachToParent is true; parent
     // must not be null in that case.
     View root = inflater.inflate(R.layout.layout_juku_ad, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutJukuAdBinding bind(@NonNull View rootView) {
     int id;
     // id is updated before each lookup, so the error names the first missing view in this order:
     // ad_player, iv_open_ad, loading, skip, tv_close, tv_countdown.
     missingId: {
       id = R.id.ad_player;
       TXCloudVideoView adPlayer = ViewBindings.findChildViewById(rootView, id);
       if (adPlayer == null) {
         break missingId;
       }

       id = R.id.iv_open_ad;
       ImageView ivOpenAd = ViewBindings.findChildViewById(rootView, id);
       if (ivOpenAd == null) {
         break missingId;
       }

       // jukuAdView is not looked up; it is the root itself, so it and rootView point to the same
       // ConstraintLayout, and a root of another type makes this cast throw.
       ConstraintLayout jukuAdView = (ConstraintLayout) rootView;

       id = R.id.loading;
       LoadingView loading = ViewBindings.findChildViewById(rootView, id);
       if (loading == null) {
         break missingId;
       }

       id = R.id.skip;
       LinearLayout skip = ViewBindings.findChildViewById(rootView, id);
       if (skip == null) {
         break missingId;
       }

       id = R.id.tv_close;
       TextView tvClose = ViewBindings.findChildViewById(rootView, id);
       if (tvClose == null) {
         break missingId;
       }

       id = R.id.tv_countdown;
       TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
       if (tvCountdown == null) {
         break missingId;
       }

       // Built only once all six children are found.
       return new LayoutJukuAdBinding((ConstraintLayout) rootView, adPlayer, ivOpenAd,
           jukuAdView, loading, skip, tvClose, tvCountdown);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
