/*
 * Shows the dramas for one tag as three tabs, each a TagDramasSubFragment whose bundle names its
 * tab type and whether half-screen mode is forced. The tag name, id and half-screen flag come from
 * the arguments in onAttach. The title shows the name, and its back button either notifies
 * backObserver or finishes the activity. setData swaps the tag in place, updates the title and
 * asks every created, enabled tab to refresh with the new id. Tab title colors are applied at
 * start for index 0 and again on each page selection.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.databinding.FragmentTagDramasBinding;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.utils.SmartTabLayoutHelper;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class TagDramasFragment extends BaseViewBindingFragment<FragmentTagDramasBinding> {
    //标签名and标签id
    private String tagName;
    /**
     * Replaced by setData and exposed through getTagId.
     */
    private String tagId;

    /**
     * Created in initView, and setData depends on it, so setData must not run before the view has
     * been set up.
     */
    private FragmentPagerItemAdapter fragmentPagerItemAdapter;

    /**
     * Defaults to false when the argument is absent. It is passed on to the title padding and to
     * every tab's bundle.
     */
    private boolean isForceHalfScreen = false;

    /**
     * When set, it takes over the back button instead of finishing the host activity.
     */
    private Observer<Boolean> backObserver;

    /**
     * Shorthand for the three-argument form with half-screen forcing off.
     */
    public static TagDramasFragment newInstance(String tagName,
                                                String tagId){
        return newInstance(tagName,tagId,false);
    }

    public static TagDramasFragment newInstance(String tagName,
                                                String tagId,boolean isForceHalfScreen) {
        Bundle bundle = new Bundle();

        bundle.putString("key_tag_name", tagName);
        bundle.putString("key_tag_id", tagId);
        bundle.putBoolean("key_is_force_half_screen",isForceHalfScreen);

        TagDramasFragment fragment = new TagDramasFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentTagDramasBinding inflaterViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentTagDramasBinding.inflate(inflater,container,false);
    }

    @NonNull
    @Override
    protected FragmentTagDramasBinding bindRootView(@NonNull View rootView) {
        return FragmentTagDramasBinding.bind(rootView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments, the name and id stay null and the flag keeps its false default.
        Bundle arguments = getArguments();
        if (arguments != null) {
            tagName = arguments.getString("key_tag_name");
            tagId = arguments.getString("key_tag_id");
            isForceHalfScreen = arguments.getBoolean("key_is_force_half_screen",false);
        }
    }

    @Override
    protected void initView() {
        viewBinding.getRoot().setBackgroundColor(Color.WHITE);
        viewBinding.title.setTitleText(tagName);
        viewBinding.title.setPaddingHorizontal(isForceHalfScreen);
        viewBinding.title.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(backObserver != null) {
                    backObserver.onChanged(true);
                }else {
                    getActivity().finish();
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });

        //初始化所有页面
        Bundle bundleLatest = new Bundle();
        // bundle_type is the only thing that tells the three tabs apart, since they share the same
        // class and half-screen flag.
        bundleLatest.putString("bundle_type", "latest");
        bundleLatest.putBoolean("key_is_force_half_screen",isForceHalfScreen);

        Bundle bundlePop = new Bundle();
        bundlePop.putString("bundle_type", "pop");
        bundlePop.putBoolean("key_is_force_half_screen",isForceHalfScreen);

        Bundle bundleSubscribe = new Bundle();
        bundleSubscribe.putString("bundle_type", "subscribe");
        bundleSubscribe.putBoolean("key_is_force_half_screen",isForceHalfScreen);

        // Tab titles are the fixed labels given here, and tab indexes follow the add() order, so
        // index 0 is the first one added.
        fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                                        FragmentPagerItems.with(getContext())
                                                .add("最新", TagDramasSubFragment.class,bundleLatest)
                                                .add("最热", TagDramasSubFragment.class,bundlePop)
                                                .add("最多人追", TagDramasSubFragment.class,bundleSubscribe)
                                                .create());
        viewBinding.viewPager.setAdapter(fragmentPagerItemAdapter);
        viewBinding.tabLayout.setViewPager(viewBinding.viewPager);
        // Selects the first tab explicitly, matching the index 0 passed to the initial title
        // coloring below.
        viewBinding.viewPager.setCurrentItem(0);

        //设置字体颜色变化
        SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout,fragmentPagerItemAdapter.getCount(),
                0,getResources().getColor(R.color.text_black_1),getResources().getColor(R.color.text_gray_1), true);
        // Only onPageSelected does anything: it recolors the titles for the new position, using
        // the same two colors as at setup.
        viewBinding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置字体颜色变化
                SmartTabLayoutHelper.setTabTitleColor(viewBinding.tabLayout,fragmentPagerItemAdapter.getCount(),
                position,getResources().getColor(R.color.text_black_1),getResources().getColor(R.color.text_gray_1), true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void resizeScreen(boolean isHalfScreen) {
        super.resizeScreen(isHalfScreen);
        // Reapplies the title padding from the flag read in onAttach once the base class has
        // resized.
        viewBinding.title.setPaddingHorizontal(isForceHalfScreen);
    }

    /**
     * Needs viewBinding and the adapter from initView. getPage returns null for tabs that have not
     * been created yet; those tabs are skipped and get no refresh call here.
     */
    public void setData(String tagName,String tagId){
        this.tagName = tagName;
        this.tagId = tagId;
        viewBinding.title.setTitleText(this.tagName);

        //重新获取所有页面数据
        for(int i =0;i<fragmentPagerItemAdapter.getCount();i++){
            // The cast holds because every tab added in initView uses TagDramasSubFragment.
            TagDramasSubFragment page = (TagDramasSubFragment) fragmentPagerItemAdapter.getPage(i);
            if(page != null && page.isEnable()){
                page.refresh(tagId);
            }
        }
    }

    @Override
    public String getPageUrl() {
        // The tag name is embedded in the label, so the label contains "null" when the arguments
        // were missing.
        return "安卓-标签(" + tagName + ")";
    }

    public Observer<Boolean> getBackObserver() {
        return backObserver;
    }

    public String getTagId() {
        return tagId;
    }

    public void setBackObserver(Observer<Boolean> backObserver) {
        this.backObserver = backObserver;
    }
}
