/*
 * Lists goods in a grid or list and filters them with a search bar backed by a stored search
 * history. The host calls init first, which inflates the layout, wires the search bar and builds
 * the adapter; setData then fills both the full list and the shown list. Typing, the keyboard
 * search action, the search button and history tags all go through search(), which rebuilds the
 * shown list from the full one. Focusing the field swaps the results for the history tags, and the
 * back button swaps them back. Tapping a good opens it, and its collect toggle calls the network
 * API.
 */
package com.elrivia.juku.libcommonui.widget.shop;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.SearchHistory;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.KeyboardUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.SearchText;
import com.elrivia.juku.libcommonui.binders.ShopGridItemBinder;
import com.elrivia.juku.libcommonui.binders.ShopListItemBinder;
import com.elrivia.juku.libcommonui.databinding.LayoutShopStuffBinding;
import com.elrivia.juku.libcommonui.utils.MarketUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ShopStuffPage extends LinearLayout {
    /**
     * Full set of goods from setData; search() only reads it, so clearing a query can always
     * restore every good.
     */
    private List<GoodItem> items = new ArrayList<>();
    /**
     * The adapter's own backing list, bound once in initAdapter, so it is cleared and refilled in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<GoodItem> searchItems = new ArrayList<>();
    private Activity activity;
    private MultiTypeAdapter adapter;
    private LayoutShopStuffBinding viewBinding;
    private LifecycleProvider lifecycleProvider;
    /**
     * In-memory history, newest first, loaded from the database only when showSearchHistory finds
     * it empty and reordered by addHistory after each non-empty search.
     */
    private List<SearchText> historyTags = new ArrayList<>();
    /**
     * Read only by initAdapter, so it must be set before that runs; init does this.
     */
    private boolean isGrid = false;

    /**
     * None of the constructors inflate anything; the view stays empty and setData cannot be used
     * until init runs.
     */
    public ShopStuffPage(Context context) {
        super(context);

    }

    public ShopStuffPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopStuffPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run once before setData or any search, since the binding and the adapter are created
     * here. The layout is inflated before initSearchBar and initAdapter because both read
     * viewBinding.
     */
    public void init(Activity activity, LifecycleProvider lifecycleProvider, boolean isGrid) {
        this.activity = activity;
        this.lifecycleProvider = lifecycleProvider;
        this.isGrid = isGrid;
        viewBinding = LayoutShopStuffBinding.inflate(LayoutInflater.from(getContext()), this, true);
        initSearchBar();
        initAdapter();
    }

    private void initAdapter() {
        adapter = new MultiTypeAdapter();
        // Shared by whichever binder is registered below, so grid and list rows behave the same on
        // tap and on the collect toggle.
        IGoShopping listener = new IGoShopping() {

            @Override
            public void goShopping(GoodItem good) {
                MarketUtils.launchToShopping(activity, good);
            }

            @Override
            public void collectOrUnCollect(GoodItem good) {
                CommonNetApi.getInstance().collectOrUnCollectGood(lifecycleProvider, good, new RxSubscriber<Response<Void>>() {
                    @Override
                    public void onNext(Response<Void> response) {
                        // The local flag flips only after the request emits a response: 1 becomes
                        // 0, and any other value becomes 1.
                        good.setCollected(good.getCollected() == 1 ? 0 : 1);
                    }
                });
            }
        };

        // The recycler's margins are edited in place and applied again after the adapter is set.
        // Both modes use 14dp start and 18dp top; the end margin is 10dp in the grid and 14dp in
        // the list.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewBinding.rvGoods.getLayoutParams();
        int marginTop = DensityUtils.dp2px(getContext(), 18);
        if (isGrid) {
            layoutParams.setMargins(DensityUtils.dp2px(getContext(), 14), marginTop, DensityUtils.dp2px(getContext(), 10), 0);
            // Two vertical staggered columns, so grid cells of different heights pack without
            // gaps.
            viewBinding.rvGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            adapter.register(GoodItem.class, new ShopGridItemBinder(listener));
        } else {
            layoutParams.setMargins(DensityUtils.dp2px(getContext(), 14), marginTop, DensityUtils.dp2px(getContext(), 14), 0);
            adapter.register(GoodItem.class, new ShopListItemBinder(listener));
        }
        // The adapter shows searchItems, not items, so every filter result appears by refilling
        // this list.
        adapter.setItems(searchItems);
        viewBinding.rvGoods.setAdapter(adapter);
        viewBinding.rvGoods.setLayoutParams(layoutParams);
    }

    private void initSearchBar() {
        // Records a closed search only when the field held non-blank text, then leaves search
        // mode.
        viewBinding.ivShopBack.setOnClickListener(v -> {
            String search = viewBinding.etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(search)) {
                AnalysisManager.getInstance().trackCloseSearchGoodsResult(search);
            }
            hideSearchHistory();
            ViewClickHookAop.trackViewOnClick(v);
        });
        viewBinding.clearHistory.setOnClickListener(v -> {
            // Clears both the stored and the in-memory history, so the next showSearchHistory
            // reloads from the database and finds nothing to show.
            JukuDbHelper.getInstance().clearSearchHistory(JukuDbHelper.SEARCH_TYPE_GOOD);
            historyTags.clear();
            viewBinding.searchHistory.setVisibility(GONE);
            ViewClickHookAop.trackViewOnClick(v);
        });
        // Gaining focus removes the search icon from the field and shows the history. Losing focus
        // puts the icon back only when the field is empty, so typed text keeps the field without
        // an icon.
        viewBinding.etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                viewBinding.etSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                showSearchHistory();
            } else {
                String editText = viewBinding.etSearch.getText().toString();
                if (TextUtils.isEmpty(editText)) {
                    viewBinding.etSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gray_search_ic, 0, 0, 0);
                }
            }
        });

        // Returning "" rejects an insertion and null accepts it unchanged. The test compares the
        // whole inserted text, so only an insertion that is exactly one space or one newline is
        // rejected.
        InputFilter filterEnter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.equals("\n"))
                    return "";
                return null;
            }
        };
        viewBinding.etSearch.setFilters(new InputFilter[]{filterEnter});

        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field holds text. Its click listener is
                // set again on each change, so only the latest one is kept.
                if (TextUtils.isEmpty(s.toString())) {
                    viewBinding.ivEditEnd.setVisibility(GONE);
                } else {
                    viewBinding.ivEditEnd.setVisibility(VISIBLE);
                    viewBinding.ivEditEnd.setOnClickListener(v -> {
                        String search = viewBinding.etSearch.getText().toString().trim();
                        if (!TextUtils.isEmpty(search)) {
                            AnalysisManager.getInstance().trackCloseSearchGoodsResult(search);
                        }
                        // Emptying the field and then calling search() takes the empty-query path,
                        // which restores every good and hides the no-result view.
                        viewBinding.etSearch.setText("");
                        viewBinding.noFound.setVisibility(GONE);
                        hideSearchHistory();
                        search();
                        ViewClickHookAop.trackViewOnClick(v);
                    });
                }
            }
        });

        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the keyboard's search action; other actions return false and
            // keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        viewBinding.tvSearch.setOnClickListener(v -> {
            search();
            ViewClickHookAop.trackViewOnClick(v);
        });
    }

    /**
     * Enters search mode: hides the results and the no-result view, shows the back and search
     * buttons and drops the field's start margin to zero.
     */
    private void showSearchHistory() {
        viewBinding.rvGoods.setVisibility(INVISIBLE);
        viewBinding.noFound.setVisibility(INVISIBLE);
        viewBinding.ivShopBack.setVisibility(VISIBLE);
        viewBinding.tvSearch.setVisibility(VISIBLE);
        MarginLayoutParams layoutParams = (MarginLayoutParams) viewBinding.edit.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // The database is read only while the cache is empty, so later entries come from
        // addHistory instead of reloads.
        if (historyTags.isEmpty()) {
            List<SearchHistory> histories = JukuDbHelper.getInstance().getSearchHistoryList(JukuDbHelper.SEARCH_TYPE_GOOD);
            for (SearchHistory s : histories) {
                historyTags.add(new SearchText(s.getSearchStr()));
            }
        }
        if (!historyTags.isEmpty()) {
            viewBinding.searchHistory.setVisibility(VISIBLE);
            // Tapping a tag copies its text into the field, moves the cursor to the end and runs
            // the search at once.
            FoldTagHelper.initUnFoldZFlowLayoutForSearch(getContext(), viewBinding.searchTags, historyTags, R.layout.item_zflow_search_tag, 0, Integer.MAX_VALUE, (view, position, isChecked) -> {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText();
                viewBinding.etSearch.setText(text);
                viewBinding.etSearch.setSelection(text.length());
                search();
            });
        } else {
            viewBinding.searchHistory.setVisibility(GONE);
        }
    }

    /**
     * Leaves search mode: focus moves to searchGood and the field is cleared. The field gets a 7dp
     * start margin back, and the results list is shown again.
     */
    private void hideSearchHistory() {
        viewBinding.ivShopBack.setVisibility(GONE);
        viewBinding.tvSearch.setVisibility(GONE);
        viewBinding.searchGood.requestFocus();
        viewBinding.etSearch.setText("");
        MarginLayoutParams layoutParams = (MarginLayoutParams) viewBinding.edit.getLayoutParams();
        layoutParams.setMargins(DensityUtils.dp2px(getContext(), 7), 0, 0, 0);
        hideHistoryTags();
    }

    private void hideHistoryTags() {
        // Hides the keyboard and the history, and shows the results list again.
        KeyboardUtils.hideKeyboard(activity);
        viewBinding.searchHistory.setVisibility(GONE);
        viewBinding.rvGoods.setVisibility(VISIBLE);
    }

    /**
     * Rebuilds searchItems from items for the current trimmed query. An empty query shows every
     * good and records nothing in the history.
     */
    private void search() {
        searchItems.clear();
        hideHistoryTags();
        String search = viewBinding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            viewBinding.rvGoods.setVisibility(VISIBLE);
            viewBinding.noFound.setVisibility(GONE);
            searchItems.addAll(items);
            adapter.notifyDataSetChanged();
            return;
        }
        addHistory(search);
        for (GoodItem good : items) {
            // Because && binds tighter than ||, a good matches on its name or its platform name,
            // case-insensitively. For example, the query "LIP" matches a good named "Red
            // lipstick".
            if (!TextUtils.isEmpty(good.getName()) && good.getName().toLowerCase().contains(search.toLowerCase())
                    || !TextUtils.isEmpty(good.getPlatformName()) && good.getPlatformName().toLowerCase().contains(search.toLowerCase())
            ) {
                searchItems.add(good);
            }
        }
        if (searchItems.isEmpty()) {
            // The list is hidden on this path, and the adapter is told that it is now empty.
            adapter.notifyDataSetChanged();
            viewBinding.rvGoods.setVisibility(GONE);
            viewBinding.noFound.setVisibility(VISIBLE);
            // Result tracking passes 0 when nothing matched and 1 when at least one good did.
            AnalysisManager.getInstance().trackSearchGoodsResult(0, search);
        } else {
            viewBinding.rvGoods.setVisibility(VISIBLE);
            viewBinding.noFound.setVisibility(GONE);
            adapter.notifyDataSetChanged();
            AnalysisManager.getInstance().trackSearchGoodsResult(1, search);
        }
    }

    /**
     * Puts s at the front of the in-memory history. When the database call returns true and s is
     * not already first, every copy of s is removed and s is placed first, so [a, b, c] with s = b
     * becomes [b, a, c]. When it returns false, s is simply prepended.
     */
    private void addHistory(String s) {
        boolean inDb = JukuDbHelper.getInstance().addSearchHistoryList(s, JukuDbHelper.SEARCH_TYPE_GOOD);
        if (inDb) {
            if (!TextUtils.equals(historyTags.get(0).getText(), s)) {
                List<SearchText> newTags = new ArrayList<>();
                for (SearchText searchTag : historyTags) {
                    if (!TextUtils.equals(searchTag.getText(), s)) {
                        newTags.add(searchTag);
                    }
                }
                historyTags.clear();
                historyTags.add(new SearchText(s));
                historyTags.addAll(newTags);
            }
        } else {
            historyTags.add(0, new SearchText(s));
        }
    }

    /**
     * Replaces both lists with goods, so any active filter is dropped and the full set is shown.
     * The adapter is created in init, so init must have run before this is called.
     */
    public void setData(List<GoodItem> goods) {
        items.clear();
        searchItems.clear();
        items.addAll(goods);
        searchItems.addAll(goods);
        adapter.notifyDataSetChanged();
    }
}
