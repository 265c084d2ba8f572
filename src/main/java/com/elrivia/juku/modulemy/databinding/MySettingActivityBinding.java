/*
 * Binds the my_setting_activity layout, a RelativeLayout root with twenty-two required children:
 * eight RelativeLayouts, nine TextViews, a LinearLayout, an ImageView, a ProgressBar, a
 * SwitchButton and a TitleView. The inflate overloads inflate the tree and pass the root to bind.
 * bind searches each id in alphabetical order of its resource name, then either constructs the
 * binding with all of them or throws for the first one missing. Callers then read the public final
 * fields, which never change after construction, and getRoot returns the root as a RelativeLayout.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class MySettingActivityBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it, already narrowed to RelativeLayout, which is also the type
   * bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout account;

  @NonNull
  public final RelativeLayout bigWordMode;

  @NonNull
  public final RelativeLayout bindPhoneNum;

  @NonNull
  public final RelativeLayout cleanCache;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout currentVersion;

  @NonNull
  public final ImageView ivCache;

  @NonNull
  public final RelativeLayout logOut;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RelativeLayout smallVideo;

  /**
   * The view under sw_small_video must be a com.kyleduo.switchbutton SwitchButton.
   * findChildViewById returns it cast to the declared type, so any other class there throws
   * ClassCastException at that assignment in bind.
   */
  @NonNull
  public final SwitchButton swSmallVideo;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView tvAccout;

  @NonNull
  public final TextView tvBigWordMode;

  @NonNull
  public final TextView tvBindPhoneNum;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvCleanCache;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvLogOut;

  @NonNull
  public final TextView tvSmallVideo;

  @NonNull
  public final TextView tvYoungMode;

  @NonNull
  public final RelativeLayout youngMode;

  /**
   * Private and called only by bind, after every child was found. Its twenty-three parameters, the
   * root plus twenty-two children, follow the same order as the lookups in bind, so a new view
   * must be added to both the lookup sequence and this list.
   */
  private MySettingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout account, @NonNull RelativeLayout bigWordMode,
      @NonNull RelativeLayout bindPhoneNum, @NonNull RelativeLayout cleanCache,
      @NonNull LinearLayout content, @NonNull RelativeLayout currentVersion,
      @NonNull ImageView ivCache, @NonNull RelativeLayout logOut, @NonNull ProgressBar pb,
      @NonNull RelativeLayout smallVideo, @NonNull SwitchButton swSmallVideo,
      @NonNull TitleView title, @NonNull TextView tvAccout, @NonNull TextView tvBigWordMode,
      @NonNull TextView tvBindPhoneNum, @NonNull TextView tvCacheSize,
      @NonNull TextView tvCleanCache, @NonNull TextView tvCurrentVersion, @NonNull TextView tvLogOut,
      @NonNull TextView tvSmallVideo, @NonNull TextView tvYoungMode,
      @NonNull RelativeLayout youngMode) {
    this.rootView = rootView;
    this.account = account;
    this.bigWordMode = bigWordMode;
    this.bindPhoneNum = bindPhoneNum;
    this.cleanCache = cleanCache;
    this.content = content;
    this.currentVersion = currentVersion;
    this.ivCache = ivCache;
    this.logOut = logOut;
    this.pb = pb;
    this.smallVideo = smallVideo;
    this.swSmallVideo = swSmallVideo;
    this.title = title;
    this.tvAccout = tvAccout;
    this.tvBigWordMode = tvBigWordMode;
    this.tvBindPhoneNum = tvBindPhoneNum;
    this.tvCacheSize = tvCacheSize;
    this.tvCleanCache = tvCleanCache;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLogOut = tvLogOut;
    this.tvSmallVideo = tvSmallVideo;
    this.tvYoungMode = tvYoungMode;
    this.youngMode = youngMode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches. Attaching is done by hand below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so inflate never returns a partly filled binding.
    return bind(root);
  }

  @NonNull
  public static MySettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the id just searched.
    // Example: if both iv_cache and tv_log_out are absent, the lookup stops at iv_cache, seventh
    // in order, and only that name reaches the exception.
    missingId: {
      id = R.id.account;
      RelativeLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.big_word_mode;
      RelativeLayout bigWordMode = ViewBindings.findChildViewById(rootView, id);
      if (bigWordMode == null) {
        break missingId;
      }

      id = R.id.bind_phone_num;
      RelativeLayout bindPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneNum == null) {
        break missingId;
      }

      id = R.id.clean_cache;
      RelativeLayout cleanCache = ViewBindings.findChildViewById(rootView, id);
      if (cleanCache == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.current_version;
      RelativeLayout currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.iv_cache;
      ImageView ivCache = ViewBindings.findChildViewById(rootView, id);
      if (ivCache == null) {
        break missingId;
      }

      id = R.id.log_out;
      RelativeLayout logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      // Like every other child here, pb is required: each layout resource chosen for
      // my_setting_activity must contain a ProgressBar with this id, or binding fails.
      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.small_video;
      RelativeLayout smallVideo = ViewBindings.findChildViewById(rootView, id);
      if (smallVideo == null) {
        break missingId;
      }

      id = R.id.sw_small_video;
      SwitchButton swSmallVideo = ViewBindings.findChildViewById(rootView, id);
      if (swSmallVideo == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_accout;
      TextView tvAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvAccout == null) {
        break missingId;
      }

      id = R.id.tv_big_word_mode;
      TextView tvBigWordMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBigWordMode == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_num;
      TextView tvBindPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tv_clean_cache;
      TextView tvCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanCache == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOut == null) {
        break missingId;
      }

      id = R.id.tv_small_video;
      TextView tvSmallVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallVideo == null) {
        break missingId;
      }

      id = R.id.tv_young_mode;
      TextView tvYoungMode = ViewBindings.findChildViewById(rootView, id);
      if (tvYoungMode == null) {
        break missingId;
      }

      id = R.id.young_mode;
      RelativeLayout youngMode = ViewBindings.findChildViewById(rootView, id);
      if (youngMode == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new MySettingActivityBinding((RelativeLayout) rootView, account, bigWordMode,
          bindPhoneNum, cleanCache, content, currentVersion, ivCache, logOut, pb, smallVideo,
          swSmallVideo, title, tvAccout, tvBigWordMode, tvBindPhoneNum, tvCacheSize, tvCleanCache,
          tvCurrentVersion, tvLogOut, tvSmallVideo, tvYoungMode, youngMode);
    }
    // Reached only via a break. getResourceName converts the int id to its full resource name for
    // the message, and itself throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
