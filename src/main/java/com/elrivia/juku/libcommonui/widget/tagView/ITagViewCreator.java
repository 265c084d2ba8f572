/*
 * Lets TagView build each tag's view, report its width for fitting it into a row, and change its
 * look when it is selected or deselected.
 */
package com.elrivia.juku.libcommonui.widget.tagView;

import android.content.Context;
import android.view.View;

public interface ITagViewCreator {

    View createView(Context context, ITag data);

    int getWidth(View view, ITag data);

    void onSelect(boolean isSelect, View view, ITag data);
}
