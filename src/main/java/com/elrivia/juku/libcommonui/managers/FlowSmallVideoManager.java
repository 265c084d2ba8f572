/*
 * Manages one floating small-video window for the drama currently playing. show checks canShow,
 * builds or reuses a SmallVideoView bound to the caller's LifecycleProvider, installs FloatingX
 * with it on first use and moves it to a margin-based corner. hide stops playback and hides the
 * window but keeps the view. release also cancels the window and drops the view, so the next show
 * builds a new one. Margins and screen size are computed in init, which show calls lazily.
 */
package com.elrivia.juku.libcommonui.managers;

import android.content.Context;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.SmallVideoView;
import com.petterp.floatingx.FloatingX;
import com.petterp.floatingx.assist.FxScopeType;
import com.petterp.floatingx.assist.helper.FxAppHelper;
import com.trello.rxlifecycle3.LifecycleProvider;

public class FlowSmallVideoManager {
    private static final String TAG="FlowSmallVideoManager";
    private int marginX;
    private int marginY;
    private int screenW;
    private int screenH;

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile FlowSmallVideoManager instance=null;
    public static FlowSmallVideoManager getInstance() {
        if (instance == null) {
            synchronized (FlowSmallVideoManager.class) {
                if (instance == null) {
                    instance = new FlowSmallVideoManager();
                }
            }
        }
        return instance;
    }

    private SmallVideoView smallVideoView;
    /**
     * Provider the current view was built with; a show with a different provider releases and
     * rebuilds the view.
     */
    private LifecycleProvider boundLifecycleProvider;

    public void init(Context context) {
        // Sizes are stored in pixels, and marginX doubles as the not-yet-initialised flag that
        // show checks.
        marginX= DensityUtils.dp2px(context, 14);
        marginY=DensityUtils.dp2px(context, 44);
        screenW = DensityUtils.getScreenWidth(context);
        screenH = DensityUtils.getScreenHeight(context);
    }

    public boolean canShow() {
        if (AppConfig.getInstance().isOnTeenMode()) {
            return false;
        }
        //检查剧集和选集是否存在及合法
        DramaDetail drama = DataManager.getInstance().getCurDramaDetail();
        DramaEntry entry = DataManager.getInstance().getCurDramaEntry();
        if (!UiUtils.canPlay(drama, entry)) {
            return false;
        }
        if (drama.getWidth() == 0) {
            return false;
        }
        if (drama.isPaused()) {
            return false;
        }
        return true;
    }

    public void show(Context context, LifecycleProvider lifecycleProvider) {
        if (!canShow()) {
            return;
        }
        if (marginX==0) {
            init(context);
        }
        DramaDetail drama = DataManager.getInstance().getCurDramaDetail();
        DramaEntry entry = DataManager.getInstance().getCurDramaEntry();

        if (smallVideoView != null && boundLifecycleProvider != lifecycleProvider) {
            release();
        }
        if (smallVideoView == null) {
            smallVideoView = new SmallVideoView(context, lifecycleProvider);
            boundLifecycleProvider = lifecycleProvider;
        }
        smallVideoView.setData(drama, entry);

        int offsetX = marginX;
        int offsetY = marginY;
        // Landscape dramas go to the bottom-right corner: with screenW 1080, marginX 42 and a
        // small width of 480, offsetX is 1080-42-480 = 558. Other dramas stay at the top-left
        // margin.
        if (drama.getLandscapeScreen() == 1)
        {
            offsetX=screenW-marginX-smallVideoView.getSmallSize(drama)[0];
            offsetY=screenH-marginY-smallVideoView.getSmallSize(drama)[1];
        }
        Logger.d(TAG,"offsetX="+offsetX+",offsetY="+offsetY);
        // FloatingX is installed only once, so setXY places the window only on first install; the
        // posted move below repositions it on every show.
        if (!FloatingX.isInstalled())
        {
            FloatingX.install(FxAppHelper.builder()
                    .setContext(context)
                    .setLayoutView(smallVideoView)
                    .setScopeType(FxScopeType.SYSTEM_AUTO)
                    .setEnableEdgeAdsorption(false)
                    .setXY(offsetX, offsetY)
                    .build());
        }
        FloatingX.control().show();
        // Playback is paused, then the window is moved and playback resumed in a post, which runs
        // on a later pass of the main loop.
        smallVideoView.pause();
        int finalOffsetX = offsetX;
        int finalOffsetY = offsetY;
        smallVideoView.post(new Runnable() {
            @Override
            public void run() {
                FloatingX.control().move(finalOffsetX, finalOffsetY,false);
                smallVideoView.resume();
            }
        });
    }

    public void hide() {
        if (smallVideoView == null) {
            return;
        }
        // The view is kept so that a later show can reuse it without rebuilding.
        smallVideoView.stop();
        FloatingX.control().hide();
    }

    public void onScreen(boolean isOnScreen) {
        if (smallVideoView == null) {
            return;
        }
        smallVideoView.onScreen(isOnScreen);
    }

    public void release() {
        if (smallVideoView != null) {
            smallVideoView.release();
        }
        if (FloatingX.isInstalled()) {
            FloatingX.control().cancel();
        }
        // Clearing both fields makes the next show create a fresh view and bind it to its caller's
        // provider.
        smallVideoView=null;
        boundLifecycleProvider=null;
    }
}
