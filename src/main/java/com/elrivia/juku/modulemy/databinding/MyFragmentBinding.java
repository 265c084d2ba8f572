/*
 * Wraps an inflated my_fragment layout and hands out typed, non-null references to its required
 * child views. The two inflate overloads build the view tree from R.layout.my_fragment and pass
 * its root to bind. bind looks up every required id under that root in a fixed order and calls the
 * private constructor only when all of them are found. If any id is absent, bind throws an
 * exception that names the first missing one, so a caller never receives a partly filled binding.
 */
package com.elrivia.juku.modulemy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.widgets.VipView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MyFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the top-level RelativeLayout
   * the same way as through any other ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUs;

  @NonNull
  public final LinearLayout belowTaksOrVip;

  @NonNull
  public final FrameLayout btns;

  @NonNull
  public final LinearLayout collects;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout feedback;

  @NonNull
  public final ImageView getPointsBg;

  @NonNull
  public final ImageView getPointsText;

  @NonNull
  public final LinearLayout goFinish;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivNoticeDot;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivUserProtocol;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout myLike;

  @NonNull
  public final LinearLayout myTask;

  @NonNull
  public final ConstraintLayout notice;

  @NonNull
  public final ImageView pointsToAdFree;

  @NonNull
  public final ConstraintLayout privacyPolicy;

  @NonNull
  public final LoadingView progress;

  @NonNull
  public final RecyclerView rvWatchHistory;

  @NonNull
  public final ConstraintLayout setting;

  /**
   * This is a ConstraintLayout Group, a helper rather than a container. Changing its visibility
   * changes the visibility of the views it references, not of any children of its own.
   */
  @NonNull
  public final Group task;

  @NonNull
  public final ConstraintLayout taskOrVip;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoticeDot;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final ConstraintLayout userProtocol;

  @NonNull
  public final VipView vip;

  @NonNull
  public final LinearLayout visitSite;

  @NonNull
  public final LinearLayout watchHistory;

  /**
   * Private, so bind is the only way to create an instance. Because bind checks every reference
   * for null before calling this, every public field is set to a real view for the whole life of
   * the binding.
   */
  private MyFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout aboutUs,
      @NonNull LinearLayout belowTaksOrVip, @NonNull FrameLayout btns,
      @NonNull LinearLayout collects, @NonNull ConstraintLayout content,
      @NonNull ConstraintLayout feedback, @NonNull ImageView getPointsBg,
      @NonNull ImageView getPointsText, @NonNull LinearLayout goFinish, @NonNull ImageView ivAboutUs,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivFeedback, @NonNull ImageView ivNotice,
      @NonNull ImageView ivNoticeDot, @NonNull ImageView ivPrivacyPolicy,
      @NonNull ImageView ivSetting, @NonNull ImageView ivUserProtocol, @NonNull ImageView ivVip,
      @NonNull LinearLayout myLike, @NonNull LinearLayout myTask, @NonNull ConstraintLayout notice,
      @NonNull ImageView pointsToAdFree, @NonNull ConstraintLayout privacyPolicy,
      @NonNull LoadingView progress, @NonNull RecyclerView rvWatchHistory,
      @NonNull ConstraintLayout setting, @NonNull Group task, @NonNull ConstraintLayout taskOrVip,
      @NonNull TextView tvAboutUs, @NonNull TextView tvEdit, @NonNull TextView tvFeedback,
      @NonNull TextView tvLogin, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvNoticeDot, @NonNull TextView tvPoints, @NonNull TextView tvSetting,
      @NonNull ConstraintLayout userProtocol, @NonNull VipView vip, @NonNull LinearLayout visitSite,
      @NonNull LinearLayout watchHistory) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.belowTaksOrVip = belowTaksOrVip;
    this.btns = btns;
    this.collects = collects;
    this.content = content;
    this.feedback = feedback;
    this.getPointsBg = getPointsBg;
    this.getPointsText = getPointsText;
    this.goFinish = goFinish;
    this.ivAboutUs = ivAboutUs;
    this.ivAvatar = ivAvatar;
    this.ivFeedback = ivFeedback;
    this.ivNotice = ivNotice;
    this.ivNoticeDot = ivNoticeDot;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivSetting = ivSetting;
    this.ivUserProtocol = ivUserProtocol;
    this.ivVip = ivVip;
    this.myLike = myLike;
    this.myTask = myTask;
    this.notice = notice;
    this.pointsToAdFree = pointsToAdFree;
    this.privacyPolicy = privacyPolicy;
    this.progress = progress;
    this.rvWatchHistory = rvWatchHistory;
    this.setting = setting;
    this.task = task;
    this.taskOrVip = taskOrVip;
    this.tvAboutUs = tvAboutUs;
    this.tvEdit = tvEdit;
    this.tvFeedback = tvFeedback;
    this.tvLogin = tvLogin;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvNoticeDot = tvNoticeDot;
    this.tvPoints = tvPoints;
    this.tvSetting = tvSetting;
    this.userProtocol = userProtocol;
    this.vip = vip;
    this.visitSite = visitSite;
    this.watchHistory = watchHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, but
    // attachment is always false here. Attachment is left to the branch below, so the value
    // returned is the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.my_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that failed
    // and can be used to build the error message.
    int id;
    // A labeled block used as a forward jump. Every failed lookup breaks out past the return
    // statement and lands on the throw at the end. This avoids 41 nested if statements.
    missingId: {
      id = R.id.about_us;
      // findChildViewById returns null when no view with this id exists under rootView. That null
      // is the only signal of a missing view that this method tests.
      ConstraintLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.below_taks_or_vip;
      LinearLayout belowTaksOrVip = ViewBindings.findChildViewById(rootView, id);
      if (belowTaksOrVip == null) {
        break missingId;
      }

      id = R.id.btns;
      FrameLayout btns = ViewBindings.findChildViewById(rootView, id);
      if (btns == null) {
        break missingId;
      }

      id = R.id.collects;
      LinearLayout collects = ViewBindings.findChildViewById(rootView, id);
      if (collects == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.feedback;
      ConstraintLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.get_points_bg;
      ImageView getPointsBg = ViewBindings.findChildViewById(rootView, id);
      if (getPointsBg == null) {
        break missingId;
      }

      id = R.id.get_points_text;
      ImageView getPointsText = ViewBindings.findChildViewById(rootView, id);
      if (getPointsText == null) {
        break missingId;
      }

      id = R.id.go_finish;
      LinearLayout goFinish = ViewBindings.findChildViewById(rootView, id);
      if (goFinish == null) {
        break missingId;
      }

      id = R.id.iv_about_us;
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Typed as RoundedImageView from the makeramen library. If the layout declares the view
      // under this id as a plain ImageView, the assignment from the generic lookup fails at
      // runtime with a ClassCastException rather than returning null.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice_dot;
      ImageView ivNoticeDot = ViewBindings.findChildViewById(rootView, id);
      if (ivNoticeDot == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_user_protocol;
      ImageView ivUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProtocol == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.my_like;
      LinearLayout myLike = ViewBindings.findChildViewById(rootView, id);
      if (myLike == null) {
        break missingId;
      }

      id = R.id.my_task;
      LinearLayout myTask = ViewBindings.findChildViewById(rootView, id);
      if (myTask == null) {
        break missingId;
      }

      id = R.id.notice;
      ConstraintLayout notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.points_to_ad_free;
      ImageView pointsToAdFree = ViewBindings.findChildViewById(rootView, id);
      if (pointsToAdFree == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      ConstraintLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_watch_history;
      RecyclerView rvWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvWatchHistory == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.task;
      // Group is looked up like any other view, so the Group helper tag in the layout must carry
      // this id.
      Group task = ViewBindings.findChildViewById(rootView, id);
      if (task == null) {
        break missingId;
      }

      id = R.id.task_or_vip;
      ConstraintLayout taskOrVip = ViewBindings.findChildViewById(rootView, id);
      if (taskOrVip == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notice_dot;
      TextView tvNoticeDot = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeDot == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      ConstraintLayout userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.vip;
      VipView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.visit_site;
      LinearLayout visitSite = ViewBindings.findChildViewById(rootView, id);
      if (visitSite == null) {
        break missingId;
      }

      id = R.id.watch_history;
      LinearLayout watchHistory = ViewBindings.findChildViewById(rootView, id);
      if (watchHistory == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. It runs only after all 41
      // child lookups succeed, so a wrong root type surfaces as a ClassCastException and never as
      // the missing-id error.
      return new MyFragmentBinding((RelativeLayout) rootView, aboutUs, belowTaksOrVip, btns,
          collects, content, feedback, getPointsBg, getPointsText, goFinish, ivAboutUs, ivAvatar,
          ivFeedback, ivNotice, ivNoticeDot, ivPrivacyPolicy, ivSetting, ivUserProtocol, ivVip,
          myLike, myTask, notice, pointsToAdFree, privacyPolicy, progress, rvWatchHistory, setting,
          task, taskOrVip, tvAboutUs, tvEdit, tvFeedback, tvLogin, tvMore, tvName, tvNoticeDot,
          tvPoints, tvSetting, userProtocol, vip, visitSite, watchHistory);
    }
    // Converts the numeric id into its resource name in package:type/entry form. For example, if
    // every lookup up to R.id.iv_vip succeeded and that one returned null, id still holds
    // R.id.iv_vip here and the message ends with its name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that inflate this layout get an immediate
    // failure instead of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
