/*
 * Runs the search screen. The default page shows search history tags from the local database, hot
 * search tags and a grid of hot dramas, and pull-to-refresh reloads them in the order history,
 * then tags, then dramas. A submitted keyword is saved to history and stored in word. If actor
 * display is on, actors are fetched first and dramas second, and both lists are collected. The
 * screen then shows either a tabbed ViewPager of result fragments or a no-result list with paged
 * "guess" dramas. The keyword and both result lists are exposed through getters. A QR scan button
 * runs a camera permission flow, and a scanned code is posted on EventBus as a parsed share link.
 */
package com.elrivia.juku.modulehome.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.SearchHistory;
import com.elrivia.juku.libcommonfunc.db.SearchHistoryDao;
import com.elrivia.juku.libcommonfunc.events.EventHandleShare;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.share.ShareBody;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.actor.ActorNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.KeyboardUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.beans.SearchText;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.dialogs.PermissionTipDlg;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.SmartTabLayoutHelper;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.libcommonui.widget.foldtag.ZFlowLayout;
import com.elrivia.juku.modulehome.binders.HotSearchDramasBinder;
import com.elrivia.juku.modulehome.binders.SearchNoResultItemBinder;
import com.elrivia.juku.modulehome.databinding.HomeSearchActivityBinding;
import com.elrivia.juku.modulehome.events.EventSearchSeletePage;
import com.elrivia.juku.modulehome.fragments.HomeSearchActorsFragment;
import com.elrivia.juku.modulehome.fragments.HomeSearchBaseFragment;
import com.elrivia.juku.modulehome.fragments.HomeSearchDramasFragment;
import com.elrivia.juku.modulehome.fragments.HomeSearchIntegratedFragment;
import com.elrivia.juku.modulehome.net.HomeNetApi;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this router path so it can be opened by path rather than by class reference.
 */
@Route(path = "/home/HomeSearchActivity")
public class HomeSearchActivity extends BaseFullScreenViewBindingActivity<HomeSearchActivityBinding> {
    //二维码扫描请求权限回调 id
    private static final int REQUEST_CAMERA_PERMISSION=1;
    /**
     * Backs the default grid. Apart from any DramaInfo, it holds the List objects appended by
     * getHotDramas, which render through HotSearchDramasBinder and take the full row in the span
     * lookup.
     */
    private List<Object> items=new ArrayList<>();
    private MultiTypeAdapter adapter;
    /**
     * Backs the no-result grid: a NoData placeholder first, then a title, then guess dramas. A
     * non-empty list tells showEmptyResult the guess list is already loaded, so it is not
     * requested again.
     */
    private List<Object> itemNoResult=new ArrayList<>();
    private MultiTypeAdapter noResultAdapter;
    private SearchHistoryDao searchHistoryDao;
    /**
     * In-memory copy of the default-type search history. addHistory keeps the most recent keyword
     * at index 0.
     */
    private List<SearchText> historyTags=new ArrayList<>();
    private int pageNoForGuess=1;
    private int pageSizeForHot=18;
    private int pageSizeForGuess=18;
    /**
     * Both the actor and drama searches ask for page 1 with this many items. Their combined
     * results decide between the tabbed result view and the no-result view.
     */
    private int pageSizeForSearch=3;
    /**
     * Hot tags are paged through by the refresh button. getData resets this to 1, and refreshTags
     * also resets it when a page comes back short or empty.
     */
    private int pageNoForSearchPopTags=1;
    private int pageSizeForSearchPopTags=9;
    private Animation rotateAnimation;
    /**
     * Stays null when the last getHot returned no tags. resizeScreen re-lays out the hot tag area
     * only when this is non-empty.
     */
    private List<SearchText> hotTags;
    /**
     * The last submitted keyword, trimmed. It is set before any search request starts, so
     * analytics and getKeyWord see the current term.
     */
    private String word="";
    /**
     * Both result lists are cleared at the start of each search and then filled by the actor and
     * drama callbacks.
     */
    private ArrayList<DramaInfo> dramasResult=new ArrayList<>();
    private ArrayList<ActorInfo> actorsResult=new ArrayList<>();
    //搜索结果fragment
    private FragmentPagerItemAdapter fragmentPagerItemAdapter;
    //推荐短剧数据大小
    private int hotDramaSize=0;
    //没有结果的短剧数据大小
    private int guessDramaSize=0;

    @Override
    protected HomeSearchActivityBinding inflaterViewBinding(LayoutInflater inflater) {
        return HomeSearchActivityBinding.inflate(inflater);
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected void initView() {
        // Used by the hot tag refresh button to spin its icon while the next tag page loads.
        rotateAnimation=AnimationUtils.loadAnimation(this,R.anim.rotate);

        UiUtils.setContentPadding(viewBinding.search);
        setRecycleViewMargin();
        // Pull-to-refresh is the only loader of the default page. autoRefresh at the end of
        // initView triggers the first call.
        viewBinding.refreshDefault.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if(isInvalidStatus()){
                    return;
                }
                //下拉刷新逻辑
                items.clear();
                adapter.notifyDataSetChanged();
                //先清空界面再刷新
                if(viewBinding.rv.getChildCount()>0){
                    viewBinding.rv.removeAllViews();
                    viewBinding.rv.getRecycledViewPool().clear();
                }
                getData();
            }
        });
        viewBinding.refreshDefault.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(isInvalidStatus()){
                    return;
                }
                //上拉加载更多逻辑
                getHotDramas();
            }
        });
        // Load-more is switched off on the default page, so the load-more listener above does not
        // fire unless this is enabled elsewhere.
        viewBinding.refreshDefault.setEnableLoadMore(false);
        // If the database cannot be opened, searchHistoryDao stays null. addHistory then returns
        // without saving, while initHistory still reads through JukuDbHelper directly.
        try{
            searchHistoryDao= JukuDbHelper.getInstance().getDaoSession().getSearchHistoryDao();
        }catch (Exception e){
            e.printStackTrace();
        }
        initSearchBar();
        initAdapter();
        initAction();
        // Must come after initAdapter, which creates the adapter. Both span lookups index items
        // and itemNoResult by adapter position.
        adapter.setItems(items);
        viewBinding.refreshDefault.autoRefresh();
    }

    /**
     * Tag paging restarts at page 1 on every refresh. getHot then chains into getHotDramas whether
     * it succeeds or fails, so the drama grid always gets a request.
     */
    private void getData() {
        pageNoForSearchPopTags=1;
        //初始化历史
        initHistory();
        //请求热搜
        getHot();
    }

    //初始化搜索历史
    private void initHistory(){
        if(isInvalidStatus()){
            return;
        }
        // The database is read only while the in-memory list is empty. Once it has entries,
        // addHistory and the clear button keep it current, and later refreshes just redraw it.
        if(historyTags.isEmpty()){
            List<SearchHistory> list=JukuDbHelper.getInstance().getSearchHistoryList(JukuDbHelper.SEARCH_TYPE_DEFAULT);
            for(SearchHistory sh:list){
                historyTags.add(new SearchText(sh.getSearchStr()));
            }
        }
        // An empty history leaves the section with whatever visibility it already has. The clear
        // button is what hides it.
        if(!historyTags.isEmpty()){
            viewBinding.history.setVisibility(View.VISIBLE);
            FoldTagHelper.initZFlowLayoutForSearch(this,viewBinding.historyTag,historyTags, R.layout.item_zflow_search_tag, 2,tagClickListener);
        }
    }

    //拉取热搜词标签，之后拉取热门短剧
    private void getHot(){
        // On error the tag section is left untouched, but hot dramas are still requested so the
        // page is not left without content.
        HomeNetApi.getInstance().getSearchPopNew(lifecycleProvider, pageNoForSearchPopTags,pageSizeForSearchPopTags, new RxSubscriber<List<SearchText>>() {
            @Override
            public void onError(AppException e) {
                if(isInvalidStatus()){
                    return;
                }
                super.onError(e);
                getHotDramas();
            }

            @Override
            public void onNext(List<SearchText> list) {
                if(isInvalidStatus()){
                    return;
                }
                // Reset first so that an empty reply leaves hotTags null and resizeScreen skips
                // redrawing stale tags.
                hotTags=null;
                if(list!=null&&!list.isEmpty()){
                    hotTags=list;
                    viewBinding.hot.setVisibility(View.VISIBLE);
                    FoldTagHelper.initZFlowLayoutForSearch(HomeSearchActivity.this,viewBinding.hotTag,list, R.layout.item_zflow_search_tag, 3,tagClickListener);
                    // Advances only after a full page, so the refresh button fetches the next one.
                    // With 9 tags the next refresh asks for page 2. With 5 tags the page number
                    // stays put.
                    if(list.size()>=pageSizeForSearchPopTags){
                        pageNoForSearchPopTags++;
                    }
                }else {
                    viewBinding.hot.setVisibility(View.GONE);
                }
                //拉取热门短剧
                getHotDramas();
            }
        });
    }

    //刷新热搜
    private void refreshTags(){
        // Unlike getHot, this overrides only onNext, so a failure changes neither the tags nor the
        // page number.
        HomeNetApi.getInstance().getSearchPopNew(lifecycleProvider, pageNoForSearchPopTags,pageSizeForSearchPopTags, new RxSubscriber<List<SearchText>>() {
            @Override
            public void onNext(List<SearchText> list) {
                if(isInvalidStatus()){
                    return;
                }
                // A full page moves to the next page and a short page wraps to page 1. For
                // example, 9 tags on page 2 leads to page 3 next, while 4 tags leads back to page
                // 1.
                if(list!=null&&!list.isEmpty()){
                    hotTags=list;
                    FoldTagHelper.initZFlowLayoutForSearch(HomeSearchActivity.this,viewBinding.hotTag,list, R.layout.item_zflow_search_tag, 3,tagClickListener);
                    if(list.size()>=pageSizeForSearchPopTags){
                        pageNoForSearchPopTags++;
                    }else {
                        pageNoForSearchPopTags=1;
                    }
                }else{
                    // An empty page past the first wraps around and requests page 1 at once. When
                    // page 1 itself is empty it stops there, so the recursion runs at most once
                    // per click.
                    if(pageNoForSearchPopTags!=1){
                        pageNoForSearchPopTags=1;
                        refreshTags();
                    }
                }
            }
        });
    }

    /**
     * Always requests page 1 with 18 items. The reply is added as one list entry, shown as a
     * single full-width block rather than as separate grid cells.
     */
    private void getHotDramas() {
        CommonNetApi.getInstance().getHotSearchDrama(lifecycleProvider, 1,pageSizeForHot , new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                if(isInvalidStatus()){
                    return;
                }
                // Ends the refresh spinner even on failure, so pull-to-refresh does not hang.
                hideLoading();
            }

            @Override
            public void onNext(List<DramaInfo> list) {
                if(isInvalidStatus()){
                    return;
                }
                hideLoading();
                if (list != null && !list.isEmpty()) {
                    // The counter is zeroed just before it is passed, so the block is always
                    // processed with offset 0, and it then holds the size of this reply.
                    hotDramaSize=0;
                    items.add(UiUtils.processDramaItems(list, 103, hotDramaSize, true));
                    adapter.notifyDataSetChanged();
                    hotDramaSize+=list.size();
                }
            }
        });
    }

    private void initAction() {
        viewBinding.clearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only default-type history rows from the database, then empties the
                // in-memory copy so initHistory reloads from the now empty table on the next
                // refresh.
                JukuDbHelper.getInstance().clearSearchHistory(JukuDbHelper.SEARCH_TYPE_DEFAULT);
                historyTags.clear();
                viewBinding.history.setVisibility(View.GONE);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.refreshHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(rotateAnimation);
                refreshTags();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    private void initAdapter() {
        // On a 6-span grid, a DramaInfo takes 1 span on a flat screen (6 per row) or 2 spans
        // otherwise (3 per row). Any other item takes all 6 and fills a row.
        final int flatSpanSize = 1;//1
        final int unFlatSpanSize = 2;//2
        final int maxSpanSize = 6;//6
        final GridLayoutManager layoutManagerForTopRecommend = new GridLayoutManager(this, maxSpanSize);
        layoutManagerForTopRecommend.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof DramaInfo) {
                    // The screen shape is checked on every lookup, so a layout pass after a
                    // configuration change picks up the new span size without replacing the
                    // manager.
                    if (AppConfig.getInstance().isScreenFlat(getApplicationContext())) {
                        return flatSpanSize;
                    } else {
                        return unFlatSpanSize;
                    }
                } else {
                    return maxSpanSize;
                }
            }
        });

        viewBinding.rv.setLayoutManager(layoutManagerForTopRecommend);
        adapter=new MultiTypeAdapter();
        viewBinding.rv.setAdapter(adapter);
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(this));
        //注册热门推荐
        adapter.register(List.class, new HotSearchDramasBinder());
        //没有搜索结果展示区域的布局管理
        final GridLayoutManager layoutManagerForNoResult = new GridLayoutManager(this, maxSpanSize);
        layoutManagerForNoResult.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (itemNoResult.get(position) instanceof DramaInfo) {
                    if (AppConfig.getInstance().isScreenFlat(getApplicationContext())) {
                        return flatSpanSize;
                    } else {
                        return unFlatSpanSize;
                    }
                } else {
                    return maxSpanSize;
                }
            }
        });

        viewBinding.rvNoResult.setLayoutManager(layoutManagerForNoResult);
        noResultAdapter=new MultiTypeAdapter();
        viewBinding.rvNoResult.setAdapter(noResultAdapter);
        // The no-result grid shows three item kinds: a section title, drama cards and the
        // empty-result placeholder.
        noResultAdapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder(0));
        noResultAdapter.register(DramaInfo.class,new PortraitVideoItemBinders(this));
        noResultAdapter.register(NoData.class,new SearchNoResultItemBinder());

        // Each pull-up on the no-result list loads the next guess page. getGuessData turns further
        // loading off with setNoMoreData once a short or empty page arrives.
        viewBinding.refreshNoResult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getGuessData();
            }
        });
    }

    private void initSearchBar() {
        // The hint text depends on whether actor search is on, which search() also checks to pick
        // the actor-then-drama path.
        if (AppConfig.getInstance().isShowActor()) {
            viewBinding.etSearch.setHint(com.elrivia.juku.modulehome.R.string.home_search_with_actor);
        } else {
            viewBinding.etSearch.setHint(com.elrivia.juku.modulehome.R.string.home_search_without_actor);
        }

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        // Starts as the scan button. afterTextChanged swaps this listener and icon between scan
        // and clear as the box empties and fills.
        viewBinding.ivEditEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scan();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        viewBinding.etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The leading search icon is removed while focused. It is restored only when focus
                // leaves an empty box, so typed text keeps it hidden.
                if (hasFocus) {
                    viewBinding.etSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    if (TextUtils.isEmpty(viewBinding.etSearch.getText().toString())) {
                        viewBinding.etSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.gray_search_ic, 0, 0, 0);
                    }
                }
            }
        });
        // Returning an empty string rejects the inserted text, and returning null keeps it. Only
        // an insertion that equals a lone space or a newline is rejected.
        InputFilter inputFilter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.equals(" ")||source.equals("\n")){
                    return "";
                }
                return null;
            }
        };
        viewBinding.etSearch.setFilters(new InputFilter[]{inputFilter});
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box returns to the default page: result tabs and the no-result list
                // are hidden and the refreshable default list is shown.
                if (TextUtils.isEmpty(s.toString())) {
                    viewBinding.ivEditEnd.setImageResource(com.elrivia.juku.modulehome.R.mipmap.home_black_scan_ic);
                    viewBinding.ivEditEnd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            scan();
                            ViewClickHookAop.trackViewOnClick(v);
                        }
                    });
                    viewBinding.searchResult.setVisibility(View.GONE);
                    viewBinding.refreshDefault.setVisibility(View.VISIBLE);
                    viewBinding.refreshNoResult.setVisibility(View.GONE);
                } else {
                    viewBinding.ivEditEnd.setImageResource(R.mipmap.small_gray_del_ic);
                    viewBinding.ivEditEnd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting empty text fires afterTextChanged again, which restores the
                            // scan icon and the default page. The extra hide here covers the
                            // no-result list as well.
                            viewBinding.etSearch.setText("");
                            viewBinding.refreshNoResult.setVisibility(View.GONE);
                            ViewClickHookAop.trackViewOnClick(v);
                        }
                    });
                }
            }
        });
        /*
         * 搜索框的键盘搜索键点击回调
         */
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        //点击搜索
        viewBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    //搜索
    private void search(){
        //隐藏键盘
        KeyboardUtils.hideKeyboard(HomeSearchActivity.this);
        // Trimmed, so a keyword with outer spaces is stored and searched without them, and a box
        // of only spaces does nothing.
        String key = viewBinding.etSearch.getText().toString().trim();

        if (TextUtils.isEmpty(key)) {
            return;
        }
        //写入本地
        addHistory(key);
        // Set before the network calls, because the result check and the analytics call read word
        // when the replies arrive.
        word=key;
        if (AppConfig.getInstance().isShowActor()) {
            searchActors();
        } else {
            // The actor path clears both lists inside searchActors, so only the drama-only path
            // needs this clear here.
            dramasResult.clear();
            searchDramas();
        }
    }

    //添加搜索历史
    private void addHistory(String key){
        if (searchHistoryDao == null) {
            return;
        }
        SearchHistory searchHistory = new SearchHistory(key, System.currentTimeMillis(), JukuDbHelper.SEARCH_TYPE_DEFAULT);
        try {
            SearchHistory history = searchHistoryDao.queryBuilder()
                    .where(SearchHistoryDao.Properties.SearchStr.eq(key))
                    .unique();
            if (history != null) {
                searchHistoryDao.update(searchHistory);
                // When the keyword is already first, the tags are already in order, so the redraw
                // is skipped.
                if(TextUtils.equals(historyTags.get(0).getText(),key)){
                    return;
                }else{
                    List<SearchText> stList=new ArrayList<>();
                    for(SearchText st:historyTags){
                        if(!TextUtils.equals(st.getText(),key)){
                            stList.add(st);
                        }
                    }
                    historyTags.clear();
                    historyTags.add(new SearchText(key));
                    historyTags.addAll(stList);
                }
            } else {
                searchHistoryDao.insert(searchHistory);
                historyTags.add(0,new SearchText(key));
                // A size of 1 means the history was empty and its section may be hidden.
                // initHistory shows it and lays it out, so the redraw below is skipped.
                if(historyTags.size()==1){
                    initHistory();
                    return;
                }
            }
            FoldTagHelper.initZFlowLayoutForSearch(this, viewBinding.historyTag, historyTags, R.layout.item_zflow_search_tag, 2, tagClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //搜索演员
    private void searchActors() {
        // The progress indicator appears only when no result tabs are showing. Later searches just
        // update the visible tabs.
        if (viewBinding.searchResult.getVisibility() == View.GONE) {
            viewBinding.progress.setVisibility(View.VISIBLE);
        }
        actorsResult.clear();
        dramasResult.clear();
        // Actors are always fetched before dramas. Both onError and onNext continue to
        // searchDramas, so the drama search runs even when the actor search fails.
        ActorNetApi.getInstance().searchActor(lifecycleProvider, 1, pageSizeForSearch, word, new RxSubscriber<List<ActorInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                if(isInvalidStatus()){
                    return;
                }
                searchDramas();
            }

            @Override
            public void onNext(List<ActorInfo> list) {
                if(isInvalidStatus()){
                    return;
                }
                actorsResult.addAll(list);
                searchDramas();
            }
        });
    }

    //搜索短剧
    private void searchDramas() {
        // The last step of every search chain. Success and failure both end in checkSearchResult,
        // so the screen always leaves the searching state.
        HomeNetApi.getInstance().searchDramas(lifecycleProvider, 1, pageSizeForSearch, word, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                viewBinding.progress.setVisibility(View.GONE);
                checkSearchResult();
            }

            @Override
            public void onNext(List<DramaInfo> list) {
                viewBinding.progress.setVisibility(View.GONE);
                dramasResult.addAll(list);
                checkSearchResult();
            }
        });
    }

    //展示结果
    private void checkSearchResult() {
        // Counts as no result only when both lists are empty. One actor with no dramas still opens
        // the tabbed results. The analytics flag is 0 for empty and 1 otherwise.
        if ((dramasResult == null || dramasResult.isEmpty()) && (actorsResult == null || actorsResult.isEmpty())) {
            showEmptyResult();
            AnalysisManager.getInstance().trackSearchDramaResult(0, word);
        } else {
            initSearchResult();
            AnalysisManager.getInstance().trackSearchDramaResult(1, word);
        }
    }

    /**
     * 显示没有结果的样式
     */
    private void showEmptyResult() {
        // Hides the default page and result tabs before the early return, so a repeated empty
        // search still switches views even though its data is reused.
        viewBinding.searchResult.setVisibility(View.GONE);
        viewBinding.refreshDefault.setVisibility(View.GONE);
        viewBinding.refreshNoResult.setVisibility(View.VISIBLE);
        if(!itemNoResult.isEmpty()){
            return;
        }
        // The placeholder is added before any guess dramas so it stays first in the list.
        itemNoResult.add(new NoData(NoData.TYPE.EMPTY));
        noResultAdapter.setItems(itemNoResult);
        noResultAdapter.notifyDataSetChanged();
        viewBinding.progress.setVisibility(View.VISIBLE);
        getGuessData();
    }

    private void getGuessData(){
        // Requests guess dramas from the column named "banner", using the current guess page and a
        // page size of 18.
        CommonNetApi.getInstance().getHomeColumDramas(lifecycleProvider, pageNoForGuess, pageSizeForGuess, "banner", new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException e) {
                super.onError(e);
                viewBinding.progress.setVisibility(View.GONE);
                viewBinding.refreshNoResult.finishLoadMore();
            }

            @Override
            public void onNext(List<DramaInfo> list) {
                viewBinding.progress.setVisibility(View.GONE);
                viewBinding.refreshNoResult.finishLoadMore();
                if (list != null && !list.isEmpty()) {
                    // The title and the offset reset happen only for page 1, so later pages append
                    // under the same heading and continue the numbering.
                    if(pageNoForGuess==1){
                        itemNoResult.add(new ModuleTitleInfo(getString(com.elrivia.juku.modulehome.R.string.home_guess_like)));
                        guessDramaSize=0;
                    }
                    itemNoResult.addAll(UiUtils.processDramaItems(list, 103,guessDramaSize, true));
                    noResultAdapter.notifyDataSetChanged();
                    // A short page ends load-more, while a full page advances the page number.
                    // With 18 results page 2 is next. With 10 no further load is offered.
                    if (list.size() < pageSizeForGuess) {
                        viewBinding.refreshNoResult.setNoMoreData(true);
                    }else{
                        pageNoForGuess++;
                    }
                    guessDramaSize+=list.size();
                }else{
                    viewBinding.refreshNoResult.setNoMoreData(true);
                }
            }
        });
    }

    /**
     * Shared by the history and hot tag areas. Setting the text also fires afterTextChanged, which
     * swaps in the clear button before search() reads the box.
     */
    private ZFlowLayout.OnTagClickListener tagClickListener=new ZFlowLayout.OnTagClickListener() {
        @Override
        public void onTagClick(View view, int position, boolean isSelect) {
            TextView textView=(TextView)view;
            CharSequence text=textView.getText();
            viewBinding.etSearch.setText(text);
            viewBinding.etSearch.setSelection(text.length());
            //直接搜索
            search();
        }
    };

    //扫描二维码
    private final ActivityResultLauncher<ScanOptions> barcodeLauncher = registerForActivityResult(new ScanContract(),
            result -> {

                // Empty contents come from a cancelled or failed scan. A message is shown only
                // when the scanner reports a missing camera permission.
                if (result.getContents() == null) {
                    Intent originalIntent = result.getOriginalIntent();
                    if (originalIntent != null && originalIntent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                        //没有权限
                        Toast.makeText(HomeSearchActivity.this, R.string.need_camera_permission, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The scanned text is parsed as a share link, posted for other subscribers to
                    // handle, and the search screen closes.
                    ShareBody body=AppUtils.parseShareLink(result.getContents());
                    EventBus.getDefault().post(new EventHandleShare(body));
                    finish();
                }

            });

    private void scan(){
        // With permission granted, scanning starts right away. Without it, the stored flag (true
        // by default) decides between showing the tip dialog with a system request and opening the
        // settings page.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            if (SPUtils.getBoolean("sp_camera_permission", true)) {
                cameraPermissionDlg = PermissionTipDlg.newInstance("\u672c\u5e94\u7528\u60f3\u4f7f\u7528\u60a8\u7684\u76f8\u673a\uff0c\u7528\u4e8e\u5e2e\u52a9\u60a8\u8fdb\u884c\u540e\u7eed\u7684\u626b\u7801\u548c\u641c\u7d22\u77ed\u5267\u670d\u52a1\uff0c\u5982\u679c\u60a8\u5f53\u524d\u4e0d\u6388\u6743\uff0c\u4e5f\u53ef\u4ee5\u7a0d\u540e\u524d\u5f80\u8bbe\u7f6e\u9875\u9762\u8fdb\u884c\u6388\u6743\u3002", false);
                cameraPermissionDlg.showSingleDialog(getSupportFragmentManager());
                // The tip dialog stays up alongside the system prompt. onRequestPermissionsResult
                // dismisses it when the user answers.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            } else {
                // Reached after onRequestPermissionsResult stored false, which it does once the
                // system will no longer show its own prompt.
                LaunchUtils.launchSetting(this);
            }
        } else {
            goScan();
        }
    }

    private PermissionTipDlg cameraPermissionDlg;
    /**
     * Opens the app's own capture activity with orientation unlocked, no beep and a centering
     * prompt. The scan result comes back through barcodeLauncher.
     */
    private void goScan() {
        ScanOptions options = new ScanOptions();
        options.setCaptureActivity(HomeScanQrcodeActivity.class);
        options.setOrientationLocked(false);
        options.setBeepEnabled(false);
        options.setPrompt(getString(com.elrivia.juku.modulehome.R.string.home_aim_qr_code_at_the_center));
        options.setBarcodeImageEnabled(true);
        barcodeLauncher.launch(options);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The tip dialog is closed on any answer before the result itself is checked.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (cameraPermissionDlg != null && cameraPermissionDlg.isShow()) {
            cameraPermissionDlg.dismiss();
        }

        // Only the first entry is examined, and only when it is the camera permission.
        if (permissions != null && permissions.length > 0
                && TextUtils.equals(Manifest.permission.CAMERA, permissions[0])) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //权限已经允许，直接扫码
                    goScan();
                } else {
                    // A denial with no rationale to show means the system will not prompt again.
                    // Storing false sends later scan taps straight to settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                        //禁止不再提示后的逻辑
                        SPUtils.put("sp_camera_permission", false);
                    }
                }
            }
        }
    }

    //初始化搜索结果
    private void initSearchResult(){
        viewBinding.refreshDefault.setVisibility(View.GONE);
        viewBinding.refreshNoResult.setVisibility(View.GONE);
        viewBinding.searchResult.setVisibility(View.VISIBLE);
        int position = AppConfig.getInstance().isShowActor() ? 1 : 0;
        if (fragmentPagerItemAdapter == null) {
            if (AppConfig.getInstance().isShowActor()) {
                fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                        getSupportFragmentManager(), FragmentPagerItems.with(this)
                        .add(getString(com.elrivia.juku.modulehome.R.string.home_integrated), HomeSearchIntegratedFragment.class)
                        .add(getString(R.string.short_drama), HomeSearchDramasFragment.class)
                        .add(getString(R.string.actor), HomeSearchActorsFragment.class)
                        .create());
            } else {
                fragmentPagerItemAdapter = new FragmentPagerItemAdapter(
                        getSupportFragmentManager(), FragmentPagerItems.with(this)
                        .add(getString(R.string.short_drama), HomeSearchDramasFragment.class)
                        .create());
            }
            viewBinding.viewPager.setAdapter(fragmentPagerItemAdapter);
            viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
            viewBinding.viewPager.setCurrentItem(position);
            // Sets the initial title colors, because onPageSelected does not fire for the page
            // chosen here.
            SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout,fragmentPagerItemAdapter.getCount(),position,getResources().getColor(R.color.text_black_1),getResources().getColor(R.color.text_gray_2), true);
            viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Recolors the tab titles whenever the page changes, by swipe or by
                    // setCurrentItem.
                    SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout,fragmentPagerItemAdapter.getCount(),position,getResources().getColor(R.color.text_black_1),getResources().getColor(R.color.text_gray_2), true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            for (int i = 0; i < fragmentPagerItemAdapter.getCount(); i++) {
                // Pages that have not been created yet return null and are skipped.
                if(fragmentPagerItemAdapter.getPage(i)==null){
                    continue;
                }
                ((HomeSearchBaseFragment) fragmentPagerItemAdapter.getPage(i)).updateData();
            }
            viewBinding.viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread because it changes the ViewPager. Any poster can switch the
     * result tab by page index.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventSearchSeletePage event){
        viewBinding.viewPager.setCurrentItem(event.getPage());
    }

    /**
     * After a size change, the tag areas and padding are laid out again. Both grids are then
     * emptied, cleared of views and pooled holders, and refilled with the same items. This forces
     * new view holders, so cards and span sizes follow the new screen shape.
     */
    @Override
    protected void resizeScreen(boolean resized) {
        super.resizeScreen(resized);

        if(historyTags!=null&&historyTags.size()>0){
            FoldTagHelper.initZFlowLayoutForSearch(this,viewBinding.historyTag,historyTags, R.layout.item_zflow_search_tag, 2,tagClickListener);
        }

        if(hotTags!=null&&hotTags.size()>0){
            FoldTagHelper.initZFlowLayoutForSearch(this,viewBinding.hotTag,hotTags, R.layout.item_zflow_search_tag, 3,tagClickListener);
        }
        UiUtils.setContentPadding(viewBinding.search);
        setRecycleViewMargin();

        // Copying to a temporary list lets the same data be restored after the clearing notify,
        // without another network request.
        List<Object> tempItems=new ArrayList<>();
        tempItems.addAll(items);
        items.clear();
        adapter.notifyDataSetChanged();
        if(viewBinding.rv.getChildCount()>0){
            viewBinding.rv.removeAllViews();
            viewBinding.rv.getRecycledViewPool().clear();
        }
        items.addAll(tempItems);
        adapter.notifyDataSetChanged();

        // The same temporary list is reused for the no-result grid, so it is cleared first to drop
        // the default items just restored.
        tempItems.clear();
        tempItems.addAll(itemNoResult);
        itemNoResult.clear();
        noResultAdapter.notifyDataSetChanged();
        if(viewBinding.rvNoResult.getChildCount()>0){
            viewBinding.rvNoResult.removeAllViews();
            viewBinding.rvNoResult.getRecycledViewPool().clear();
        }
        itemNoResult.addAll(tempItems);
        noResultAdapter.notifyDataSetChanged();
    }

    /**
     * Also serves as the end of pull-to-refresh. It stops both the refresh and load-more
     * indicators along with the progress view.
     */
    @Override
    public void hideLoading() {
        viewBinding.progress.setVisibility(View.GONE);
        viewBinding.refreshDefault.finishRefresh();
        viewBinding.refreshDefault.finishLoadMore();
    }

    private void setRecycleViewMargin(){
        // Only the no-result grid gets this side padding. resizeScreen calls this again so the
        // padding follows size changes.
        int margin=UiUtils.getMarginStart(this,false);
        viewBinding.rvNoResult.setPadding(margin,0,margin,0);
    }

    /**
     * Returns the keyword of the last submitted search, or an empty string before any search.
     */
    public String getKeyWord(){
        return word;
    }

    @Override
    public String getPageUrl() {
        return "安卓-搜索";
    }

    public List<ActorInfo> getSearchActorsResult() {
        return actorsResult;
    }

    /**
     * Returns the live list, not a copy, so callers see it cleared and refilled by the next
     * search.
     */
    public List<DramaInfo> getSearchDramasResult() {
        return dramasResult;
    }
}
