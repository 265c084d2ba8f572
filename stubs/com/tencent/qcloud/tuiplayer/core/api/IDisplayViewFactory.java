// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVideoRenderView;

/**
 * Makes the view each page's player is given to draw into.
 */
public interface IDisplayViewFactory {
    TUIVideoRenderView createDisplayView();
}
