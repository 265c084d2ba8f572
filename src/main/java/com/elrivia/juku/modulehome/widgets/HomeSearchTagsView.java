/*
 * Shows a titled group of search tags, with an optional delete icon. Every constructor inflates
 * the layout and sets the tag container's style once in init. The public setters then supply a tag
 * list or single tags, the title text, a delete handler and a tag-click handler.
 */
package com.elrivia.juku.modulehome.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.NormalTag;
import com.elrivia.juku.libcommonui.widget.tagView.ITag;
import com.elrivia.juku.libcommonui.widget.tagView.TagStyleBuilder;
import com.elrivia.juku.libcommonui.widget.tagView.TextTagViewCreator;
import com.elrivia.juku.modulehome.databinding.HomeSearchTagsViewBinding;

import java.util.List;

/**
 * 搜索tags views
 */
public class HomeSearchTagsView extends LinearLayout {
    private HomeSearchTagsViewBinding binding;

    public HomeSearchTagsView(Context context) {
        super(context);
        init();
    }

    public HomeSearchTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeSearchTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with attachToParent true, so the layout sits inside this LinearLayout.
        binding = HomeSearchTagsViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Tags get 12dp side padding and 6dp top and bottom padding, with 12sp gray text on a
        // rounded gray background. They are selectable and use a fixed gap. The color and drawable
        // come from the common UI library's R imported here, not from this module's.
        TagStyleBuilder tagStyleBuilder = new TagStyleBuilder().horizontalPaddingDp(12).verticalPaddingDp(6)
                .createViewBy(new TextTagViewCreator().textColor(ContextCompat.getColor(getContext(), R.color.text_gray_2)).textSizeSp(12).
                        background(R.drawable.gray_round_rect_radius_15))
                .selectable(true).fixGap(true);
        // The style is applied here so it is in place before any setTagList or addTag call reaches
        // the container.
        binding.tags.build(tagStyleBuilder);
    }

    /**
     * 设置标签数据
     * @param iTagList
     */
    public void setTagList(List<ITag> iTagList){
        binding.tags.setData(iTagList);
    }

    /**
     * 添加单个标签
     * @param content
     */
    public void addTag(String content){
        // The string is wrapped in a NormalTag and appended to the existing tags rather than
        // replacing them.
        binding.tags.addData(new NormalTag(content));
    }

    public void setTitle(String title){
        binding.tvModuleName.setText(title);
    }

    public void setDelClick(OnClickListener clickListener){
        // The delete icon becomes visible only once a handler is supplied, and the shown code
        // never hides it again.
        binding.ivDel.setVisibility(VISIBLE);
        binding.ivDel.setOnClickListener(clickListener);
    }

    public void setOnTagClickListener(TagStyleBuilder.OnTagClickListener onTagClickListener){
        binding.tags.setOnTagClickListener(onTagClickListener);
    }
}
