/*
 * Binds a DramaInfo search result: cover, title and intro both passed through UiUtils.processText
 * with the current keyword, up to two tags, and a row click. The click opens the drama and records
 * a search-to-play event. keyWord is one value for all rows, set through setKeyWord. Rows take a
 * new keyword only when they are next bound.
 */
package com.elrivia.juku.modulehome.binders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.libcommonui.utils.LaunchUtils;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.foldtag.FoldTagHelper;
import com.elrivia.juku.modulehome.databinding.ItemSearchDramaBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 短剧搜索
 */
public class SearchDramaItemBinder extends ItemViewBinder<DramaInfo, SearchDramaItemBinder.Holder> {

    private Context context;
    /**
     * Null until setKeyWord is called, and it is passed to processText as is.
     */
    private String keyWord;

    public SearchDramaItemBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new Holder(ItemSearchDramaBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @NonNull DramaInfo item) {
        ImageLoaderHelper.loadImage(context, item.getThumbnail(), holder.binding.ivCover);

        holder.binding.tvTitle.setText(UiUtils.processText(context, item.getTitle(), keyWord));
        // An empty or null intro becomes empty text without calling processText.
        holder.binding.tvDesc.setText(TextUtils.isEmpty(item.getIntro()) ? ""
                : UiUtils.processText(context, item.getIntro(), keyWord));

        // Hidden first (INVISIBLE keeps the space) so a recycled row shows no stale tags when this
        // item has none.
        holder.binding.tags.setVisibility(View.INVISIBLE);
        String tagList = item.getTagList();
        if (!TextUtils.isEmpty(tagList)) {
            // Only the first two comma-separated tags are kept: "a,b,c" gives [a, b] and "a" gives
            // [a]. split drops trailing empty strings.
            String[] tagArr = tagList.split(",");
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < tagArr.length; i++) {
                tags.add(tagArr[i]);
                if (i == 1) {
                    break;
                }
            }
            FoldTagHelper.initUnFoldZFlowLayout(context, holder.binding.tags, tags, R.layout.item_drama_tag, 2, null);
            holder.binding.tags.setVisibility(View.VISIBLE);
        }

        // The click handler reads the drama back from this tag.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaInfo dramaInfo = (DramaInfo) v.getTag();
                LaunchUtils.launchToDramaActivity(dramaInfo);
                // 短剧播放
                AnalysisManager.getInstance().trackSearchIntoPlay(dramaInfo.getDramaId(), dramaInfo.getTitle());
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their text until they
     * are rebound.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Keeps the generated binding so each bind reaches the row's views directly.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ItemSearchDramaBinding binding;

        Holder(ItemSearchDramaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
