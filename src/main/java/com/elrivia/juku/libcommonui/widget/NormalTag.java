/*
 * ITag holding only a text label; it reports 0 as its drawable, which is never a valid Android
 * resource id.
 */
package com.elrivia.juku.libcommonui.widget;

import com.elrivia.juku.libcommonui.widget.tagView.ITag;

/**
 * 只有文字、没有图标的普通标签
 */
public class NormalTag implements ITag {

    private final String text;

    public NormalTag(String text) {
        this.text = text;
    }

    @Override
    public int getDrawable() {
        return 0;
    }

    @Override
    public String getText() {
        return text;
    }
}
