/*
 * Binds the reward-ad activity layout: it inflates the layout and looks up the one required child,
 * the ad view, by id. A missing child ends the lookup with an exception that names the missing
 * resource.
 */
package com.elrivia.juku.modulejukuad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.modulejukuad.R;
import com.elrivia.juku.modulejukuad.ui.JukuAdView;

public final class ActivityRewardAdBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final JukuAdView adView;

   private ActivityRewardAdBinding(@NonNull FrameLayout rootView, @NonNull JukuAdView adView) {
      this.rootView = rootView;
      this.adView = adView;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityRewardAdBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The layout is always inflated without attaching and is added by hand afterwards, so parent
     // must not be null when attachToParent is true.
     View root = inflater.inflate(R.layout.activity_reward_ad, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityRewardAdBinding bind(@NonNull View rootView) {
     int id;
     // A missing view breaks out of this labeled block to the throw below, which reports the
     // resource name of the id tried last.
     missingId: {
       id = R.id.ad_view;
       JukuAdView adView = ViewBindings.findChildViewById(rootView, id);
       if (adView == null) {
         break missingId;
       }

       // The cast assumes the root of the layout is a FrameLayout; any other root type throws
       // ClassCastException here.
       return new ActivityRewardAdBinding((FrameLayout) rootView, adView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
