/*
 * Fills a ZFlowLayout with TextView tags, one per data item, inflated from a layout and set to
 * 14sp, and can cut them back to a line limit. The line count is only known after the layout has
 * measured its width, so the methods register a one-shot OnGlobalLayoutListener that reads
 * getLineCount and getMaxLineViewCount and rebuilds the children. Two fold/unfold pairs, for plain
 * strings and for SearchText, switch between a collapsed state (leading tags plus a toggle) and an
 * expanded state (more tags plus a toggle back); each click rebuilds the whole children list. The
 * collapsed builders check again after layout and drop tags until the toggle fits inside the
 * limit.
 */
package com.elrivia.juku.libcommonui.widget.foldtag;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.SearchText;

import java.util.ArrayList;
import java.util.List;

public final class FoldTagHelper {


    /**
     * Builds every tag, then after the first layout, if they wrap onto more than maxLine lines,
     * rebuilds the children with only the first getMaxLineViewCount items; that count is expected
     * not to exceed datas.size(), as datas.get(i) is not bounded here.
     */
    public static void initUnFoldZFlowLayoutWithMaxLine(Context context, final ZFlowLayout tags, final List<String> datas, final int layoutId, final int maxLine, final ZFlowLayout.OnTagClickListener onTagClickListener) {
        tags.setMaxLine(maxLine);
        int size = datas.size();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < size; i++) {//先加载所有的 tag 到容器中，根据条件判断是否要显示
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
            itemView.setText(datas.get(i));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }
        tags.setChildren(views);
        tags.setOnTagClickListener(onTagClickListener);
        //宽度确定之后再设置
        tags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; the rebuilt children cause
                // another layout pass that would otherwise call it again.
                tags.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int line = tags.getLineCount();
                int maxIndex = tags.getMaxLineViewCount();
                if (line > maxLine) {

                    // The list from getChildren is cleared and refilled with freshly inflated
                    // views, then handed back through setChildren.
                    List<View> views = tags.getChildren();
                    views.clear();
                    for (int i = 0; i < maxIndex; i++) {
                        TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
                        itemView.setText(datas.get(i));
                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        views.add(itemView);
                    }
                    tags.setChildren(views);
                }
            }
        });


    }

    /**
     * Shows only the first firstNum tags, with no layout check. A firstNum of zero or less, or not
     * below the data size, shows them all: with 10 items, firstNum 6 shows 6, and firstNum 0 or 12
     * shows 10.
     */
    public static void initUnFoldZFlowLayout(Context context, final ZFlowLayout tags, final List<String> datas, final int layoutId, int firstNum, final ZFlowLayout.OnTagClickListener onTagClickListener) {
        int size = datas.size();
        // This empty branch keeps firstNum as given.
        if (firstNum > 0 && size > firstNum) {

        } else {
            firstNum = size;
        }

        List<View> views = new ArrayList<>();
        for (int i = 0; i < firstNum; i++) {
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
            itemView.setText(datas.get(i));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }
        tags.setChildren(views);
        tags.setOnTagClickListener(onTagClickListener);


    }

    /**
     * Like initUnFoldZFlowLayout, but tvMoreError is appended as the last child; null datas leaves
     * it as the only child. No click listener is set here.
     */
    public static void initUnFoldZFlowLayoutWithDiffLast(Context context, ZFlowLayout tags, List<String> datas, int layoutId, int firstNum, TextView tvMoreError) {
        List<View> views = new ArrayList<>();

        if (datas != null) {
            int size = datas.size();

            if (firstNum > 0 && size > firstNum) {

            } else {
                firstNum = size;
            }

            for (int i = 0; i < firstNum; i++) {
                TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
                itemView.setText(datas.get(i));
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                views.add(itemView);
            }
        }

        views.add(tvMoreError);
        tags.setChildren(views);
    }


    /**
     * Search tags with styling. isNew items get the new icon; isHot items get the fire icon, which
     * replaces the new icon, and the orange background. The first buleNum items then get green
     * text and the green background, which wins over orange because it is set later. E.g. with
     * buleNum 2, a hot item at index 1 shows green with the fire icon.
     */
    public static void initUnFoldZFlowLayoutForSearch(Context context, final ZFlowLayout tags, final List<SearchText> datas, final int layoutId, final int buleNum, final int maxLine, final ZFlowLayout.OnTagClickListener onTagClickListener) {
        int size = datas.size();
        List<View> views = new ArrayList<>();
        for (int i = 0; i < size; i++) {//先加载所有的 tag 到容器中，根据条件判断是否要显示
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
            itemView.setText(datas.get(i).getText());
            if (datas.get(i).isNew()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_new_search, 0, 0, 0);
            }
            if (datas.get(i).isHot()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_fire_big, 0, 0, 0);
                itemView.setBackgroundResource(R.drawable.orange_round_rect_radius_8);
            }
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
            if (i < buleNum) {
                itemView.setTextColor(ContextCompat.getColor(context, com.elrivia.juku.libcommonfunc.R.color.text_green));
                itemView.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
            }
        }
        tags.setChildren(views);
        tags.setOnTagClickListener(onTagClickListener);
        // setMaxLine is still applied when maxLine is 0 or less; only the post-layout trim is
        // skipped.
        tags.setMaxLine(maxLine);
        if (maxLine <= 0) {
            return;
        }
        tags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tags.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int line = tags.getLineCount();
                int maxIndex = tags.getMaxLineViewCount();
                if (line > maxLine) {

                    List<View> views = tags.getChildren();
                    views.clear();
                    // The trim repeats the same styling, so the kept tags look as they did before.
                    for (int i = 0; i < maxIndex; i++) {
                        TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
                        itemView.setText(datas.get(i).getText());
                        if (datas.get(i).isNew()) {
                            itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_new_search, 0, 0, 0);
                        }
                        if (datas.get(i).isHot()) {
                            itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_fire_big, 0, 0, 0);
                            itemView.setBackgroundResource(R.drawable.orange_round_rect_radius_8);
                        }
                        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        views.add(itemView);
                        if (i < buleNum) {
                            itemView.setTextColor(ContextCompat.getColor(context, com.elrivia.juku.libcommonfunc.R.color.text_green));
                            itemView.setBackgroundResource(R.drawable.light_green_round_rect_radius_15);
                        }
                    }

                    tags.setChildren(views);

                }
            }
        });


    }

    /**
     * Collapsible search tags: all tags are built and shown first. If the first layout needs more
     * than maxLines lines, the collapsed initIvClose takes over with the reported
     * getMaxLineViewCount and adds the more toggle. No green highlighting is applied on this path.
     */
    public static void initZFlowLayoutForSearch(Context context, ZFlowLayout tags, final List<SearchText> datas, int layoutId,int maxLines,ZFlowLayout.OnTagClickListener onTagClickListener) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {//先加载所有的 tag 到容器中，根据条件判断是否要显示
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
            itemView.setText(datas.get(i).getText());
            if (datas.get(i).isNew()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_new_search, 0, 0, 0);
            }
            if (datas.get(i).isHot()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_fire_big, 0, 0, 0);
                itemView.setBackgroundResource(R.drawable.orange_round_rect_radius_8);
            }
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }

        tags.clear();//清空之前的数据
        tags.setMaxLine(maxLines);
        tags.setChildren(views);
        tags.setOnTagClickListener(onTagClickListener);

        tags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//添加全局布局监听
            @Override
            public void onGlobalLayout() {
                tags.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int line = tags.getLineCount();
                int expandLineMaxIndex = tags.getMaxLineViewCount();
                if (line > maxLines) {//行数大于最大行数，折叠
                    initIvClose(context,tags,datas,expandLineMaxIndex,layoutId,maxLines,onTagClickListener);
                }
            }
        });


    }



    /**
     * String overload with a fixed two-line limit, the item_tag layout and the selected positions
     * in selectIndex. After layout it reads both the collapsed count and the expanded count
     * (getExpandLineViewCount), and both are carried unchanged between the fold and unfold
     * builders. No tag click listener is set.
     */
    public static void initZFlowLayoutForSearch(Context context, ZFlowLayout tags, final List<String> datas, final List<Integer> selectIndex) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {//先加载所有的 tag 到容器中，根据条件判断是否要显示
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, tags, false);
            itemView.setText(datas.get(i));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }
        tags.setChildren(views);
        tags.setSelectIndex(selectIndex);//设置当前选择的position

        tags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//添加全局布局监听
            @Override
            public void onGlobalLayout() {
                tags.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int line = tags.getLineCount();
                int maxIndex = tags.getMaxLineViewCount();
                int expandLineMaxIndex = tags.getExpandLineViewCount();
                if (line > 2) {//行数不大于2行，不折叠
                    initIvClose(context,tags,datas,maxIndex,expandLineMaxIndex,selectIndex);
                }
            }
        });

    }

    /**
     * Collapsed string state: the first maxIndex tags, capped by the data size, plus a "展开" toggle
     * with a down arrow; clicking it builds the expanded state with the same two counts.
     */
    private static void initIvClose(Context context, ZFlowLayout tags, List<String> datas, int maxIndex, int expandLineMaxIndex, List<Integer> selectIndex) {
        List<View> views = tags.getChildren();
        views.clear();
        //防止越界
        for (int i = 0; i < maxIndex && i < datas.size(); i++) {
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, tags, false);
            itemView.setText(datas.get(i));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }
        TextView tvClose = (TextView) LayoutInflater.from(context).inflate(R.layout.item_open_or_close, tags, false);
        tvClose.setText("展开");
        tvClose.setBackground(null);
        tvClose.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2.0F));
        tvClose.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.gray_down_arrow_ic, 0);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initIvOpen(context,tags,datas,maxIndex,expandLineMaxIndex,selectIndex);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        views.add(tvClose);
        tags.setChildren(views);

        // An empty selectIndex gets position 0 added before it is applied. This changes the
        // caller's list, and that same list is passed on to the expanded state.
        if (selectIndex.isEmpty()) {
            selectIndex.add(0);
        }
        tags.setSelectIndex(selectIndex);
        // Adding the toggle can push the last tag onto a third line. The listener then rebuilds
        // with one fewer than the reported getMaxLineViewCount, e.g. 6 tags plus the toggle when
        // it reports 7, and the recursive call registers a new listener, so this repeats until
        // everything fits in two lines.
        tags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tags.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int lines = tags.getLineCount();
                if (lines > 2) {//不大于两行不处理
                    //重设最大的view坐标
                    int maxIndex = tags.getMaxLineViewCount();
                    initIvClose(context,tags,datas,maxIndex-1,expandLineMaxIndex,selectIndex);

                }

            }
        });

    }

    /**
     * Expanded search state: every tag plus the same more view the collapsed state uses, rotated
     * 180 degrees. Clicking it returns to the collapsed state with the maxIndex stored when
     * collapsing. No layout check and no green highlighting are done here.
     */
    private static void initIvOpen(Context context, ZFlowLayout tags, List<SearchText> datas, int maxIndex, int layoutId, int maxLine, ZFlowLayout.OnTagClickListener onTagClickListener) {
        List<View> views = tags.getChildren();
        views.clear();
        int size = datas.size();
        for (int i = 0; i < size; i++) {//先加载所有的 tag 到容器中，根据条件判断是否要显示
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
            itemView.setText(datas.get(i).getText());
            if (datas.get(i).isNew()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_new_search, 0, 0, 0);
            }
            if (datas.get(i).isHot()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_fire_big, 0, 0, 0);
                itemView.setBackgroundResource(R.drawable.orange_round_rect_radius_8);
            }
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_zflow_search_tag_more, tags, false);
        itemView.setRotation(180);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initIvClose(context,tags,datas,maxIndex,layoutId,maxLine,onTagClickListener);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        views.add(itemView);
        tags.setChildren(views);

        tags.setOnTagClickListener(onTagClickListener);
        tags.setMaxLine(maxLine);
    }


    /**
     * Collapsed search state: up to maxIndex tags plus the more view, whose click opens the
     * expanded state. After layout, while the lines still exceed maxLines, it rebuilds with one
     * fewer than the reported getMaxLineViewCount; that reduced count is also the one the expanded
     * toggle later returns to.
     */
    private static void initIvClose(Context context, ZFlowLayout tags, final List<SearchText> datas, int maxIndex, int layoutId, int maxLines, ZFlowLayout.OnTagClickListener onTagClickListener) {

        List<View> views = tags.getChildren();
        views.clear();
        for (int i = 0; i < maxIndex && i < datas.size(); i++) {
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(layoutId, tags, false);
            itemView.setText(datas.get(i).getText());
            if (datas.get(i).isNew()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_new_search, 0, 0, 0);
            }
            if (datas.get(i).isHot()) {
                itemView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_fire_big, 0, 0, 0);
                itemView.setBackgroundResource(R.drawable.orange_round_rect_radius_8);
            }
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }


        View v = LayoutInflater.from(context).inflate(R.layout.item_zflow_search_tag_more, tags, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initIvOpen(context,tags, datas,maxIndex,layoutId,maxLines,onTagClickListener);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        views.add(v);
        tags.setMaxLine(maxLines);
        tags.setChildren(views);
        tags.setOnTagClickListener(onTagClickListener);
        tags.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tags.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int line = tags.getLineCount();
                int maxIndex = tags.getMaxLineViewCount();
                if (line > maxLines) {

                    initIvClose(context,tags,datas,maxIndex-1,layoutId,maxLines,onTagClickListener);

                }
            }
        });

    }

    /**
     * Expanded string state: up to expandLineMaxIndex tags plus a "收起" toggle with an up arrow.
     * Clicking it goes back to the collapsed state with the original maxIndex, which runs its
     * two-line check again; no layout check is done here.
     */
    private static void initIvOpen(Context context, ZFlowLayout tags, List<String> datas, int maxIndex, int expandLineMaxIndex, List<Integer> selectIndex) {

        List<View> views = tags.getChildren();
        views.clear();
        for (int i = 0; i < expandLineMaxIndex && i < datas.size(); i++) {
            TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, tags, false);
            itemView.setText(datas.get(i));
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            views.add(itemView);
        }
        TextView tvOpen = (TextView) LayoutInflater.from(context).inflate(R.layout.item_open_or_close, tags, false);
        tvOpen.setText("收起");
        tvOpen.setBackground(null);
        tvOpen.setCompoundDrawablePadding(DensityUtils.dp2px(context, 2.0F));

        tvOpen.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gray_arrow_up, 0);
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initIvClose(context,tags,datas,maxIndex,expandLineMaxIndex,selectIndex);
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        views.add(tvOpen);
        tags.setChildren(views);
        // Follows the same non-empty rule as the collapsed state, so at least position 0 stays
        // selected.
        if (selectIndex.isEmpty()) {
            selectIndex.add(0);
        }
        tags.setSelectIndex(selectIndex);

    }
}
