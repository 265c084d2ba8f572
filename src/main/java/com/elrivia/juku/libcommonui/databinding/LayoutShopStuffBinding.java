/*
 * Gives typed access to the thirteen id-bearing views of the layout_shop_stuff layout, whose root
 * is a LinearLayout. Both inflate overloads inflate that layout and pass the root to bind, and
 * bind can also be called on a root inflated elsewhere. bind looks up each id in turn and builds
 * an instance only when all thirteen are present, so callers can use the public fields without
 * null checks.
 */
package com.elrivia.juku.libcommonui.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;

public final class LayoutShopStuffBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearHistory;

  @NonNull
  public final RelativeLayout edit;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final ImageView ivEditEnd;

  @NonNull
  public final ImageView ivNoFound;

  @NonNull
  public final ImageView ivShopBack;

  @NonNull
  public final LinearLayout noFound;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RelativeLayout searchGood;

  @NonNull
  public final LinearLayout searchHistory;

  /**
   * Bound as its concrete ZFlowLayout class from the library's foldtag package, so its own methods
   * are reachable without a cast.
   */
  @NonNull
  public final ZFlowLayout searchTags;

  @NonNull
  public final TextView tvSearch;

  /**
   * Private, so instances come only from bind after every reference has been checked against null.
   */
  private LayoutShopStuffBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearHistory,
      @NonNull RelativeLayout edit, @NonNull EditText etSearch, @NonNull TextView historyTitle,
      @NonNull ImageView ivEditEnd, @NonNull ImageView ivNoFound, @NonNull ImageView ivShopBack,
      @NonNull LinearLayout noFound, @NonNull RecyclerView rvGoods,
      @NonNull RelativeLayout searchGood, @NonNull LinearLayout searchHistory,
      @NonNull ZFlowLayout searchTags, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.clearHistory = clearHistory;
    this.edit = edit;
    this.etSearch = etSearch;
    this.historyTitle = historyTitle;
    this.ivEditEnd = ivEditEnd;
    this.ivNoFound = ivNoFound;
    this.ivShopBack = ivShopBack;
    this.noFound = noFound;
    this.rvGoods = rvGoods;
    this.searchGood = searchGood;
    this.searchHistory = searchHistory;
    this.searchTags = searchTags;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopStuffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root itself; passing parent
    // still lets the inflater read the root's layout_ attributes into params suited to that
    // parent.
    View root = inflater.inflate(R.layout.layout_shop_stuff, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopStuffBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, leaving id at the value that was missing. The
    // order below decides which id is named when more than one is absent, with clear_history
    // checked first.
    missingId: {
      id = R.id.clear_history;
      ImageView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.edit;
      RelativeLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.iv_edit_end;
      ImageView ivEditEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEditEnd == null) {
        break missingId;
      }

      id = R.id.iv_no_found;
      ImageView ivNoFound = ViewBindings.findChildViewById(rootView, id);
      if (ivNoFound == null) {
        break missingId;
      }

      id = R.id.iv_shop_back;
      ImageView ivShopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivShopBack == null) {
        break missingId;
      }

      id = R.id.no_found;
      LinearLayout noFound = ViewBindings.findChildViewById(rootView, id);
      if (noFound == null) {
        break missingId;
      }

      id = R.id.rv_goods;
      // Like every lookup here, a view of the wrong class under R.id.rv_goods raises
      // ClassCastException on assignment instead of being reported as missing.
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.search_good;
      RelativeLayout searchGood = ViewBindings.findChildViewById(rootView, id);
      if (searchGood == null) {
        break missingId;
      }

      id = R.id.search_history;
      LinearLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_tags;
      ZFlowLayout searchTags = ViewBindings.findChildViewById(rootView, id);
      if (searchTags == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the cast requires rootView to
      // be a LinearLayout.
      return new LayoutShopStuffBinding((LinearLayout) rootView, clearHistory, edit, etSearch,
          historyTitle, ivEditEnd, ivNoFound, ivShopBack, noFound, rvGoods, searchGood,
          searchHistory, searchTags, tvSearch);
    }
    // Converts the numeric id into its resource name, so the message ends in a readable id/ entry
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
