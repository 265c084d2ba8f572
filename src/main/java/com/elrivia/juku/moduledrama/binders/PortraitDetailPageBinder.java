/*
 * Binds a full-width tab strip and a ViewPager holding three fragment pages: photos,
 * recommendations and discussion. Each bind creates a new FragmentPagerItemAdapter on the supplied
 * FragmentManager and attaches it to the pager before linking the tab strip to it. Title colors
 * are set for page 0 at bind time and set again through the page-change listener each time another
 * page is selected. The item itself carries no data.
 */
package com.elrivia.juku.moduledrama.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drakeet.multitype.ItemViewBinder;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.beans.NoData;
import com.elrivia.juku.libcommonui.utils.SmartTabLayoutHelper;
import com.elrivia.juku.moduledrama.R;
import com.elrivia.juku.moduledrama.databinding.FragmentDramaDetailPagersBinding;
import com.elrivia.juku.moduledrama.fragments.DramaCommandFragment;
import com.elrivia.juku.moduledrama.fragments.DramaCommentSubFragment;
import com.elrivia.juku.moduledrama.fragments.DramaPhotoFragment;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PortraitDetailPageBinder extends ItemViewBinder<NoData, PortraitDetailPageBinder.Holder> {

    private Context context;
    private FragmentManager fragmentManager;

    public PortraitDetailPageBinder(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new Holder(FragmentDramaDetailPagersBinding.inflate(layoutInflater));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, @NonNull NoData noData) {
        // The cast assumes the tab strip's parent is a LinearLayout; any other parent type would
        // throw here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.binding.tabLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The strip spans the full width at 30dp tall, and setDistributeEvenly shares that width
        // equally among the three titles.
        lp.height = DensityUtils.dp2px(context, 30);
        holder.binding.tabLayout.setLayoutParams(lp);
        holder.binding.tabLayout.setDistributeEvenly(true);

        // Page order, and therefore tab index, follows the order of the add calls: 0 photos, 1
        // recommendations, 2 discussion.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(fragmentManager, FragmentPagerItems.with(context)
                .add(R.string.drama_photos, DramaPhotoFragment.class)
                .add(R.string.drama_command, DramaCommandFragment.class)
                .add(R.string.drama_discuss, DramaCommentSubFragment.class)
                .create());
        final FragmentPagerItemAdapter finalAdapter = adapter;
        holder.binding.viewPager.setAdapter(adapter);
        // The strip is linked only after the pager has its adapter, so it can read the page titles
        // from that adapter.
        holder.binding.tabLayout.setViewPager(holder.binding.viewPager);
        holder.binding.viewPager.setCurrentItem(0);
        // Colors the titles for index 0 to match the setCurrentItem(0) above. The two colors
        // passed here are the same pair used on every page change.
        SmartTabLayoutHelper.setTabTitleColor(holder.binding.tabLayout, adapter.getCount(), 0, context.getResources().getColor(com.elrivia.juku.libcommonui.R.color.text_black_1), context.getResources().getColor(com.elrivia.juku.libcommonui.R.color.text_gray_2), true);
        // This listener is set on the tab strip, which passes the pager's page events through to
        // it.
        holder.binding.tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Recolors all titles against the newly selected index i, reusing the colors from
                // the initial call.
                SmartTabLayoutHelper.setTabTitleColor(holder.binding.tabLayout, finalAdapter.getCount(), i, context.getResources().getColor(com.elrivia.juku.libcommonui.R.color.text_black_1), context.getResources().getColor(com.elrivia.juku.libcommonui.R.color.text_gray_2), true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    class Holder extends RecyclerView.ViewHolder{

        private FragmentDramaDetailPagersBinding binding;

        Holder(@NonNull FragmentDramaDetailPagersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
