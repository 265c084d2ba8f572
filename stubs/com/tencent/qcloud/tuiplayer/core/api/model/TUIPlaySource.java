// Stand-in for the Tencent player SDK (not served): it decodes no video.
package com.tencent.qcloud.tuiplayer.core.api.model;

import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIBaseVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page's data. The page views showing it are told when setExtInfoAndNotify changes the ext
 * info.
 */
public class TUIPlaySource implements Cloneable {
    protected Object                extInfo;
    // -1 keeps the built-in page type; 0 or more is a custom view type.
    protected int                   extViewType = -1;
    private List<TUIBaseVideoView>  boundViews  = new ArrayList<>();

    public Object getExtInfo() {
        return extInfo;
    }

    public int getExtViewType() {
        return extViewType;
    }

    public void setExtInfoAndNotify(Object extInfo) {
        this.extInfo = extInfo;
        // A layer may rebind pages while being told, so the views are read from a copy.
        for (TUIBaseVideoView view : new ArrayList<>(boundViews)) {
            view.onExtInfoChanged(this);
        }
    }

    /**
     * Called by a page view when it starts showing this source.
     */
    public void addBoundView(TUIBaseVideoView view) {
        if (!boundViews.contains(view)) {
            boundViews.add(view);
        }
    }

    /**
     * Called by a page view when it stops showing this source.
     */
    public void removeBoundView(TUIBaseVideoView view) {
        boundViews.remove(view);
    }

    /**
     * Copies the fields; the ext info object itself is shared. The copy is shown by no view.
     */
    @Override
    public TUIPlaySource clone() {
        try {
            TUIPlaySource copy = (TUIPlaySource) super.clone();
            copy.boundViews = new ArrayList<>();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
