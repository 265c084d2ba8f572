/*
 * Shows drama search results for the activity's keyword, loaded page by page through HomeNetApi
 * and passed to the subscriber given to getData. Each load reads the keyword again and gives it to
 * the item binder. A short page hides the footer and appends an end-of-results title. On resume,
 * updateData reads the keyword again and refreshes the list only if it differs from the one last
 * used.
 */
package com.elrivia.juku.modulehome.fragments;

import android.text.TextUtils;
import android.view.View;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.beans.ModuleTitleInfo;
import com.elrivia.juku.libcommonui.binders.ModuleTitleItemBinder;
import com.elrivia.juku.modulehome.R;
import com.elrivia.juku.modulehome.activities.HomeSearchActivity;
import com.elrivia.juku.modulehome.binders.SearchDramaItemBinder;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import java.util.List;

/**
 * 搜索短剧结果
 */
public class HomeSearchDramasFragment extends HomeSearchBaseFragment {
    /**
     * Keyword last read from the activity; getDataFromActivity also pushes it to
     * searchDramaItemBinder, so registerToBinder must run before either caller.
     */
    private String word;
    private void getDataFromActivity() {
        word = ((HomeSearchActivity) getActivity()).getKeyWord();
        searchDramaItemBinder.setKeyWord(word);
    }

    @Override
    public String getPageUrl() {
        return "安卓-短剧搜索结果";
    }
    @Override
    public void getData(RxSubscriber<Object> subscriber, final int page, final int size) {
        getDataFromActivity();

        HomeNetApi.getInstance().searchDramas(lifecycleProvider, page, size, word, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException e) {
                // After the default error handling, the loading indicator is hidden so it does not
                // stay on screen after a failed request.
                super.onError(e);
                hideLoading();
            }

            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                subscriber.onNext(dramaInfos);
                // A null, empty or short page, e.g. 5 dramas when size is 20, is taken as the end
                // of the results.
                if( dramaInfos == null || dramaInfos.isEmpty() || dramaInfos.size() < size){
                    viewBinding.footer.setVisibility(View.GONE);

                    //添加以上是全部搜索结果文案
                    if( adapter.getItemCount() > 0){
                        //添加以上是全部搜索结果文字
                        items.add(new ModuleTitleInfo(getString(R.string.home_above_is_all_search_result), true));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private SearchDramaItemBinder searchDramaItemBinder;
    @Override
    public void registerToBinder() {
        //加载布局的解析者
        adapter.register(ModuleTitleInfo.class, new ModuleTitleItemBinder());
        searchDramaItemBinder = new SearchDramaItemBinder(getContext());
        adapter.register(DramaInfo.class, searchDramaItemBinder);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    public void updateData() {
        // Holds the keyword from before the read; an equal keyword means no reload, a different
        // one starts autoRefresh, which loads again through getData.
        String newWord = word;
        getDataFromActivity();
        if(TextUtils.equals(newWord, word)){
            return;
        }
        viewBinding.refresh.autoRefresh();
    }
}
