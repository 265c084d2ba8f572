/*
 * Lays out tags as a vertical stack of horizontal rows and can track which tags are selected.
 * build copies a TagStyleBuilder and converts its dp values to pixels. setData then clears all
 * rows and views, works out the usable width from the screen width minus padding and margins, and
 * adds each tag. Each tag's view comes from the ITagViewCreator and goes into an existing row, or
 * into a new row when none has room. Taps and clickTag change mSelectViews, and the creator's
 * onSelect keeps each view's look matching that list.
 */
package com.elrivia.juku.libcommonui.widget.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TagView extends LinearLayout {
    private TagStyleBuilder mBuilder;
    private int mHorizontalMargin;
    private int mVerticalMargin;
    private int mCustomOutsideMargin;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private int mMinWidth;
    private boolean mSelectable = false;
    private boolean mMultiSelect = false;
    private int mColumnCount = 0;
    private boolean mFixGap = false;
    /**
     * Selected views in the order they were selected. Being copy-on-write lets the single-select
     * loop remove entries while it iterates.
     */
    private final List<View> mSelectViews = new CopyOnWriteArrayList<>();
    /**
     * Every tag view added since the last setData; clickTag searches it.
     */
    private final List<View> mTotalViews = new CopyOnWriteArrayList<>();
    /**
     * Row records from top to bottom, each wrapping a child LinearLayout of this view.
     */
    private final List<TagView.LineInfo> mLines = new ArrayList<>();
    private ITagViewCreator mTagViewCreator;
    private float mAspectRatio;
    private boolean mSwitchOnly = false;
    private int mDefaultSelection = -1;
    private TagStyleBuilder.OnTagClickListener onTagClickListener;
    /**
     * Shared width of every tag when mColumnCount > 0, otherwise 0; init sets it.
     */
    private int specifiedWidth = 0;
    /**
     * Pixels free for one row: the screen width minus padding and margins up the view tree and
     * mCustomOutsideMargin.
     */
    private int validWidth;

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setData and addData need this to have run first, because mTagViewCreator is only set here.
     * The pixel values are truncated: 5 dp at density 2.75 gives 13 px.
     */
    public void build(TagStyleBuilder builder) {
        this.mBuilder = builder;
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        this.mHorizontalMargin = (int) ((float) builder.mHorizontalMargin * scale);
        this.mVerticalMargin = (int) ((float) builder.mVerticalMargin * scale);
        this.mHorizontalPadding = (int) ((float) builder.mHorizontalPadding * scale);
        this.mVerticalPadding = (int) ((float) builder.mVerticalPadding * scale);
        this.mMinWidth = (int) ((float) builder.mMinWidth * scale);
        this.mCustomOutsideMargin = (int) ((float) builder.mCustomOutsideMargin * scale);
        this.mSelectable = builder.mSelectable;
        this.mMultiSelect = builder.mMultiSelect;
        this.mColumnCount = builder.mColumnCount;
        this.mFixGap = builder.mFixGap;
        this.mTagViewCreator = builder.mITagViewCreator;
        this.mAspectRatio = builder.mAspectRatio;
        this.mDefaultSelection = builder.mDefault;
        this.mSwitchOnly = builder.mSwitchOnly;
        this.onTagClickListener = builder.mTagClickListener;
        this.setData(builder.mData);
    }


    /**
     * Resets everything, so earlier selections are lost. init runs after build has copied the
     * values, so the widths use the current margins and column count. Null or empty data leaves
     * the view with no rows.
     */
    public void setData(List<ITag> data) {
        this.removeAllViews();
        this.mLines.clear();
        this.mSelectViews.clear();
        this.mTotalViews.clear();
        this.init();
        if (data != null && !data.isEmpty()) {
            for (int i = 0; i < data.size(); ++i) {
                ITag oTag = data.get(i);
                this.addData(oTag, i);
            }
        }
    }

    private void init() {
        this.setOrientation(LinearLayout.VERTICAL);
        DisplayMetrics metrics = this.getContext().getResources().getDisplayMetrics();
        // Uses the full screen width, not the measured width. For example, a 1080 px screen with
        // 32 px of padding and margins up the tree and no outside margin leaves 1048 px.
        validWidth = metrics.widthPixels - this.getPaddingAndMargin(this) - this.mCustomOutsideMargin;
        this.specifiedWidth = 0;
        if (this.mColumnCount > 0) {
            // Columns share the width left after the gaps between them: 1048 px, 3 columns and a
            // 13 px margin give (1048 - 26) / 3 = 340.
            this.specifiedWidth = (validWidth - (this.mColumnCount - 1) * this.mHorizontalMargin) / this.mColumnCount;
        }

    }

    public void addData(ITag oTag) {
        // Index -1 marks a tag added after setData; it is never treated as the default selection.
        this.addData(oTag, -1);
    }

    private void addData(ITag oTag, int index) {
        // createView runs once for each tag.
        View view = mTagViewCreator.createView(this.getContext(), oTag);
        this.mTotalViews.add(view);
        // Click handlers, getSelectTags and clickTag read the data back from the view.
        view.setTag(oTag);
        // Replaces any padding the creator set with the builder's values.
        view.setPadding(mHorizontalPadding, this.mVerticalPadding, this.mHorizontalPadding, this.mVerticalPadding);
        if (this.mSelectable || this.mMultiSelect) {
            this.initClickListener(oTag, view);
            // performClick runs the listener attached just above, so the default tag is selected
            // the same way a tap would select it, or is passed to the click listener if one is
            // set.
            if (index >= 0 && index == this.mDefaultSelection) {
                view.performClick();
            }
        }

        // In column mode every tag takes specifiedWidth and mMinWidth is ignored. Otherwise the
        // creator's width is raised to at least mMinWidth.
        int viewWidth = this.specifiedWidth == 0 ? this.mTagViewCreator.getWidth(view, oTag) : this.specifiedWidth;
        if (this.specifiedWidth == 0 && viewWidth < this.mMinWidth) {
            viewWidth = this.mMinWidth;
        }

        int height = 0;
        if (this.mAspectRatio != 0.0F) {
            // For example, a width of 340 with a ratio of 0.5 gives a height of 170.
            height = (int) ((float) viewWidth * this.mAspectRatio);
        }

        boolean result = false;
        // The last row is reused, or a row is created when there is none. Without fixGap the tag
        // goes into that row; with fixGap the rows are tried in order, oldest first.
        TagView.LineInfo line = this.mLines.isEmpty() ? this.createAndAddLine(validWidth, this.specifiedWidth) : this.mLines.get(this.mLines.size() - 1);
        if (this.mFixGap) {
            Iterator lineIterator = this.mLines.iterator();

            while (lineIterator.hasNext()) {
                TagView.LineInfo lineInfo = (TagView.LineInfo) lineIterator.next();
                if ((result = lineInfo.addView(view, viewWidth, height))) {
                    break;
                }
            }
        } else {
            result = line.addView(view, viewWidth, height);
        }

        // A tag that fits no row starts a new one. addView on an empty row always succeeds, so
        // every tag gets placed.
        if (!result) {
            line = this.createAndAddLine(validWidth, this.specifiedWidth);
            line.addView(view, viewWidth, height);
        }

    }

    private void initClickListener(final ITag oTag, View view) {
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ITag info = (ITag) v.getTag();
                // Checks run in order: a tag click listener gets the tag and nothing else changes;
                // otherwise a selected view is deselected unless mSwitchOnly is set; otherwise
                // multi-select adds the view; otherwise single select replaces the selection.
                if (TagView.this.onTagClickListener != null) {
                    TagView.this.onTagClickListener.onClick(info);
                } else if (TagView.this.mSelectViews.contains(v)) {
                    // A selected tag stays selected; the click is still reported to analytics
                    // before returning.
                    if (TagView.this.mSwitchOnly) {
                        ViewClickHookAop.trackViewOnClick(v);
                        return;
                    }
                    TagView.this.mSelectViews.remove(v);
                    TagView.this.mTagViewCreator.onSelect(false, v, info);
                } else if (TagView.this.mMultiSelect) {
                    TagView.this.mSelectViews.add(v);
                    TagView.this.mTagViewCreator.onSelect(true, v, info);
                } else {
                    // Single select clears all selected views before selecting v. Views being
                    // deselected are passed their own tag's data.
                    Iterator selectedIterator = TagView.this.mSelectViews.iterator();

                    while (selectedIterator.hasNext()) {
                        View temp = (View) selectedIterator.next();
                        TagView.this.mSelectViews.remove(temp);
                        TagView.this.mTagViewCreator.onSelect(false, temp, (ITag) temp.getTag());
                    }

                    TagView.this.mSelectViews.add(v);
                    TagView.this.mTagViewCreator.onSelect(true, v, info);
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
    }

    /**
     * Builds a new list in selection order; it is empty when nothing is selected.
     */
    public List<ITag> getSelectTags() {
        List<ITag> result = new ArrayList();
        Iterator selectedIterator = this.mSelectViews.iterator();

        while (selectedIterator.hasNext()) {
            View view = (View) selectedIterator.next();
            result.add((ITag) view.getTag());
        }

        return result;
    }

    /**
     * Returns the earliest remaining selection, or null when there is none; in single-select mode
     * that is the only one.
     */
    public ITag getSelectTag() {
        return this.mSelectViews.isEmpty() ? null : (ITag) this.mSelectViews.get(0).getTag();
    }

    /**
     * Matches the tag by reference, not equals, and toggles only the first view that matches.
     * Unlike a tap, it neither clears other selections nor checks mMultiSelect, mSwitchOnly or the
     * click listener.
     */
    public void clickTag(ITag tag) {
        Iterator viewIterator = this.mTotalViews.iterator();

        while (viewIterator.hasNext()) {
            View temp = (View) viewIterator.next();
            if (tag == (ITag) temp.getTag()) {
                if (this.mSelectViews.contains(temp)) {
                    this.mSelectViews.remove(temp);
                    this.mTagViewCreator.onSelect(false, temp, tag);
                } else {
                    this.mSelectViews.add(temp);
                    this.mTagViewCreator.onSelect(true, temp, tag);
                }
                break;
            }
        }

    }

    /**
     * Adds a row at the bottom of this vertical layout with mVerticalMargin above it, including
     * above the first row. The cast holds because this LinearLayout gives a newly added child
     * LinearLayout.LayoutParams.
     */
    private TagView.LineInfo createAndAddLine(int validWidth, int specifiedWidth) {
        LinearLayout layout = new LinearLayout(this.getContext());
        this.addView(layout);
        LayoutParams params = (LayoutParams) layout.getLayoutParams();
        params.topMargin = this.mVerticalMargin;
        TagView.LineInfo line = new TagView.LineInfo(layout, validWidth, specifiedWidth);
        this.mLines.add(line);
        return line;
    }

    /**
     * Adds up the left and right padding of this view and each of its ancestors, plus the left and
     * right margins of each view whose parent is a LinearLayout, RelativeLayout or FrameLayout.
     * Before this view has a parent, only its own padding counts. An exception, such as a failed
     * cast, prints its stack trace and stops the walk at that level.
     */
    private int getPaddingAndMargin(View view) {
        int result = view.getPaddingLeft() + view.getPaddingRight();
        ViewParent parent = view.getParent();
        if (parent != null) {
            try {
                if (parent instanceof LinearLayout) {
                    MarginLayoutParams params = (LayoutParams) view.getLayoutParams();
                    result += params.leftMargin + params.rightMargin;
                } else if (parent instanceof RelativeLayout) {
                    MarginLayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    result += params.leftMargin + params.rightMargin;
                } else if (parent instanceof FrameLayout) {
                    MarginLayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                    result += params.leftMargin + params.rightMargin;
                }

                result += this.getPaddingAndMargin((View) parent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public void setOnTagClickListener(TagStyleBuilder.OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * One row: its layout, the width still free in pixels, and the column width, which is 0
     * outside column mode.
     */
    private class LineInfo {
        private LinearLayout mLayout;
        private int mRemain;
        private int mSpecifiedWidth;

        public LineInfo(LinearLayout layout, int remain, int width) {
            this.mLayout = layout;
            this.mRemain = remain;
            this.mSpecifiedWidth = width;
        }

        public boolean addView(View view, int width, int height) {
            int margin = TagView.this.mHorizontalMargin;
            // The first tag in a row gets no leading gap.
            if (this.mLayout.getChildCount() == 0) {
                margin = 0;
            }

            // Fits only when the remaining width is strictly greater than width plus margin, e.g.
            // 100 left with width 90 and margin 10 is rejected. In column mode a row always
            // accepts tags until it holds mColumnCount of them. An empty row accepts any tag.
            if (this.mLayout.getChildCount() == 0 || this.mRemain > width + margin || this.mSpecifiedWidth > 0 && this.mLayout.getChildCount() < TagView.this.mColumnCount) {
                this.mLayout.addView(view);
                // mRemain can go below zero when an empty row, or column mode, takes a wide tag.
                // Later fit checks on this row then fail unless column mode still has free slots.
                this.mRemain = this.mRemain - width - margin;
                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                if (this.mSpecifiedWidth > 0) {
                    layoutParams.width = this.mSpecifiedWidth;
                } else {
                    layoutParams.width = width;
                }

                if (height != 0) {
                    layoutParams.height = height;
                }

                layoutParams.setMarginStart(margin);
                return true;
            } else {
                return false;
            }
        }
    }
}
