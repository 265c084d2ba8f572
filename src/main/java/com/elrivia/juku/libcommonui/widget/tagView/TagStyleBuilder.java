/*
 * Holds the settings that TagView.build copies: spacing in dp, selection mode, column count,
 * aspect ratio, default selection, data, view creator and click listener. Each setter returns the
 * builder so calls can be chained. The spacing and aspect-ratio setters ignore negative input and
 * keep the previous value, while minWidthDp, columns and defaultSelection accept any int. TagView
 * converts the dp fields to pixels using the display density.
 */
package com.elrivia.juku.libcommonui.widget.tagView;

import java.util.List;

public class TagStyleBuilder {
    private static final int DEFAULT_MARGIN = 5;
    int mHorizontalMargin = 5;//默认为5dp
    int mVerticalMargin = 5;//默认为5dp
    int mHorizontalPadding = 5;//默认为5dp
    int mVerticalPadding = 5;//默认为5dp
    /**
     * Extra width in dp that TagView subtracts from the screen width when it works out the space
     * for each row.
     */
    int mCustomOutsideMargin = 0;
    int mMinWidth = 0;
    boolean mFixGap = false;
    boolean mSelectable = false;
    boolean mMultiSelect = false;
    /**
     * When true, clicking a tag that is already selected leaves it selected instead of deselecting
     * it.
     */
    boolean mSwitchOnly = true;
    /**
     * 0 gives free-flowing rows. A positive count gives every tag the same width and fills each
     * row up to that many tags.
     */
    int mColumnCount = 0;
    /**
     * Tag height as a fraction of its width; 0 keeps the view's own height. For example, 0.5 on a
     * 200 px wide tag gives 100 px.
     */
    float mAspectRatio = 0;
    /**
     * Index in the data list of the tag that gets clicked during setData; -1 selects none.
     */
    int mDefault = -1;

    List<ITag> mData;
    /**
     * Default creator; createViewBy replaces it only with a non-null creator.
     */
    ITagViewCreator mITagViewCreator = new TextTagViewCreator();
    TagStyleBuilder.OnTagClickListener mTagClickListener;


    /**
     * TagView attaches click handling when this or multiSelect is true.
     */
    public TagStyleBuilder selectable(boolean selectable) {
        mSelectable = selectable;
        return this;
    }

    public TagStyleBuilder customOutsideMargin(int customOutsideMargin) {
        if (customOutsideMargin > -1) {
            this.mCustomOutsideMargin = customOutsideMargin;
        }
        return this;
    }

    public TagStyleBuilder horizontalMarginDp(int horizontalMarginDp) {
        if (horizontalMarginDp > -1) {
            mHorizontalMargin = horizontalMarginDp;
        }
        return this;
    }

    public TagStyleBuilder verticalMarginDp(int verticalMarginDp) {
        if (verticalMarginDp > -1) {
            mVerticalMargin = verticalMarginDp;
        }
        return this;
    }

    public TagStyleBuilder horizontalPaddingDp(int horizontalPaddingDp) {
        if (horizontalPaddingDp > -1) {
            mHorizontalPadding = horizontalPaddingDp;
        }
        return this;
    }

    public TagStyleBuilder verticalPaddingDp(int verticalPaddingDp) {
        if (verticalPaddingDp > -1) {
            mVerticalPadding = verticalPaddingDp;
        }
        return this;
    }

    public TagStyleBuilder minWidthDp(int minWidthDp) {
        this.mMinWidth = minWidthDp;
        return this;
    }


    /**
     * Turns on click handling by itself too, because TagView checks selectable or multiSelect.
     */
    public TagStyleBuilder multiSelect(boolean multiSelect) {
        this.mMultiSelect = multiSelect;
        return this;
    }

    public TagStyleBuilder columns(int count) {
        mColumnCount = count;
        return this;
    }

    public TagStyleBuilder aspectRatio(float aspectRatio) {
        if (aspectRatio >= 0) {
            this.mAspectRatio = aspectRatio;
        }
        return this;
    }

    public TagStyleBuilder data(List<ITag> data) {
        this.mData = data;
        return this;
    }


    public TagStyleBuilder createViewBy(ITagViewCreator creator) {
        if (creator != null) {
            this.mITagViewCreator = creator;
        }
        return this;
    }

    public TagStyleBuilder defaultSelection(int position) {
        this.mDefault = position;
        return this;
    }

    public TagStyleBuilder switchOnly(boolean switchOnly) {
        this.mSwitchOnly = switchOnly;
        return this;
    }

    public TagStyleBuilder onClick(OnTagClickListener tagClickListener) {
        this.mTagClickListener = tagClickListener;
        return this;
    }

    public TagStyleBuilder fixGap(boolean fixGap) {
        mFixGap = fixGap;
        return this;
    }

    public int getHorizontalMargin() {
        return mHorizontalMargin;
    }

    public int getVerticalMargin() {
        return mVerticalMargin;
    }

    public int getHorizontalPadding() {
        return mHorizontalPadding;
    }

    public int getVerticalPadding() {
        return mVerticalPadding;
    }

    public int getCustomOutsideMargin() {
        return mCustomOutsideMargin;
    }

    public boolean isSelectable() {
        return mSelectable;
    }

    public boolean isFixGap() {
        return mFixGap;
    }

    public boolean isMultiSelect() {
        return mMultiSelect;
    }

    public int getColumnCount() {
        return mColumnCount;
    }


    /**
     * Whether set here or on TagView, this listener takes over clicks: TagView then calls only it
     * and leaves the selection unchanged.
     */
    public interface OnTagClickListener {
        void onClick(ITag data);
    }
}
