/*
 * Gives typed access to the views of the home_search_activity layout: a RelativeLayout root
 * containing an EditText, two ZFlowLayout groups, two SmartRefreshLayouts, two RecyclerViews, and
 * a SmartTabLayout alongside a ViewPager, among others. Callers get an instance from either
 * inflate method, which builds the tree and hands its root to bind, or they call bind on a tree
 * that already exists. bind resolves each required child id in a fixed order. It either returns an
 * instance with every field set or throws, naming the first id it could not find.
 */
package com.elrivia.juku.modulehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elrivia.juku.libcommonui.widget.LoadingView;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.modulehome.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Twenty-one public fields expose named descendants of the root; none can be null once an instance
 * exists, since bind constructs only after every lookup succeeds.
 */
public final class HomeSearchActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same View object that was passed to bind,
   * narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearHistory;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ConstraintLayout history;

  @NonNull
  public final ZFlowLayout historyTag;

  @NonNull
  public final ConstraintLayout hot;

  @NonNull
  public final ZFlowLayout hotTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditEnd;

  @NonNull
  public final LoadingView progress;

  /**
   * refreshDefault and refreshNoResult share the SmartRefreshLayout type, and rv and rvNoResult
   * share RecyclerView, so the compiler cannot catch a swap within either pair.
   */
  @NonNull
  public final SmartRefreshLayout refreshDefault;

  @NonNull
  public final ImageView refreshHot;

  @NonNull
  public final SmartRefreshLayout refreshNoResult;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvNoResult;

  @NonNull
  public final RelativeLayout search;

  @NonNull
  public final LinearLayout searchResult;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that bind is the only way in; it stores the references as given and checks nothing
   * itself.
   */
  private HomeSearchActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clearHistory,
      @NonNull EditText etSearch, @NonNull ConstraintLayout history,
      @NonNull ZFlowLayout historyTag, @NonNull ConstraintLayout hot, @NonNull ZFlowLayout hotTag,
      @NonNull ImageView ivBack, @NonNull ImageView ivEditEnd, @NonNull LoadingView progress,
      @NonNull SmartRefreshLayout refreshDefault, @NonNull ImageView refreshHot,
      @NonNull SmartRefreshLayout refreshNoResult, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvNoResult, @NonNull RelativeLayout search,
      @NonNull LinearLayout searchResult, @NonNull SmartTabLayout tabLayout,
      @NonNull TextView tvHistory, @NonNull TextView tvHot, @NonNull TextView tvSearch,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.etSearch = etSearch;
    this.history = history;
    this.historyTag = historyTag;
    this.hot = hot;
    this.hotTag = hotTag;
    this.ivBack = ivBack;
    this.ivEditEnd = ivEditEnd;
    this.progress = progress;
    this.refreshDefault = refreshDefault;
    this.refreshHot = refreshHot;
    this.refreshNoResult = refreshNoResult;
    this.rv = rv;
    this.rvNoResult = rvNoResult;
    this.search = search;
    this.searchResult = searchResult;
    this.tabLayout = tabLayout;
    this.tvHistory = tvHistory;
    this.tvHot = tvHot;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers need no
   * cast to use RelativeLayout methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static HomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it generate layout params for the root, while false keeps LayoutInflater
    // from attaching and makes it return the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.home_search_activity, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Every step sets id before searching rootView's descendants, and the first null result breaks
    // past the return to the throw. For example, if et_search is absent, clear_history is found,
    // id becomes R.id.et_search, its lookup yields null, and the break leaves id at that value;
    // later ids are never searched.
    missingId: {
      id = R.id.clear_history;
      ImageView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history;
      ConstraintLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.history_tag;
      ZFlowLayout historyTag = ViewBindings.findChildViewById(rootView, id);
      if (historyTag == null) {
        break missingId;
      }

      id = R.id.hot;
      ConstraintLayout hot = ViewBindings.findChildViewById(rootView, id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.hot_tag;
      ZFlowLayout hotTag = ViewBindings.findChildViewById(rootView, id);
      if (hotTag == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_end;
      ImageView ivEditEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEnd == null) {
        break missingId;
      }

      id = R.id.progress;
      LoadingView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh_default;
      SmartRefreshLayout refreshDefault = ViewBindings.findChildViewById(rootView, id);
      if (refreshDefault == null) {
        break missingId;
      }

      id = R.id.refresh_hot;
      ImageView refreshHot = ViewBindings.findChildViewById(rootView, id);
      if (refreshHot == null) {
        break missingId;
      }

      id = R.id.refresh_no_result;
      SmartRefreshLayout refreshNoResult = ViewBindings.findChildViewById(rootView, id);
      if (refreshNoResult == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rv_no_result;
      RecyclerView rvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (rvNoResult == null) {
        break missingId;
      }

      id = R.id.search;
      RelativeLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_result;
      LinearLayout searchResult = ViewBindings.findChildViewById(rootView, id);
      if (searchResult == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires rootView itself to
      // be a RelativeLayout and throws ClassCastException otherwise.
      return new HomeSearchActivityBinding((RelativeLayout) rootView, clearHistory, etSearch,
          history, historyTag, hot, hotTag, ivBack, ivEditEnd, progress, refreshDefault,
          refreshHot, refreshNoResult, rv, rvNoResult, search, searchResult, tabLayout, tvHistory,
          tvHot, tvSearch, viewPager);
    }
    // Turns the numeric id into its resource name, such as
    // com.elrivia.juku.modulehome:id/et_search, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
