/*
 * Gives the player CustomTUIRenderView display views, each built from the context stored at
 * construction, so every render view carries its own cover ImageView.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.content.Context;

import com.tencent.qcloud.tuiplayer.core.api.IDisplayViewFactory;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;

public class CustomDisplayViewFractory implements IDisplayViewFactory {
    private Context context;

    public CustomDisplayViewFractory(Context context) {
        this.context = context;
    }

    @Override
    public TUIVideoRenderView createDisplayView() {
        return new CustomTUIRenderView(this.context);
    }
}
