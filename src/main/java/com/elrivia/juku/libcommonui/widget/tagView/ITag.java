/*
 * Data behind one tag in TagView: an int drawable value and the tag's text.
 */
package com.elrivia.juku.libcommonui.widget.tagView;

public interface ITag {

    int getDrawable();

    String getText();
}
