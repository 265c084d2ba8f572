/*
 * Shows a white text label near the upper-right corner of the video with the drama's getIcpNumber
 * value, and hides it five seconds after a controller binds. createView must run before onBindData
 * and onControllerBind, because both write to the TextView it creates. The text comes from the
 * DramaItem in the video source's ext map when one is present. Otherwise it comes from the
 * bridge's DramaDetail, but only when the bridge is also an ILayerBridgeForEntry. The hide timer
 * follows the bridge's lifecycle and is disposed on unbind, so each rebind gets a fresh
 * five-second window.
 */
package com.elrivia.juku.moduledrama.widgets.tui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaItem;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.tencent.qcloud.tuiplayer.core.api.TUIPlayerController;
import com.tencent.qcloud.tuiplayer.core.api.model.TUIVideoSource;
import com.tencent.qcloud.tuiplayer.core.api.ui.view.TUIVodLayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TUIIcpLayer extends TUIVodLayer {
    private TextView tvIcp;
    private Disposable icpTimeOutDisposable;
    /**
     * This supplies the lifecycle used by the hide timer. When it also implements
     * ILayerBridgeForEntry, it supplies the fallback DramaDetail as well.
     */
    private ILayerBridgeForDrama bridgeForDrama;

    public TUIIcpLayer(ILayerBridgeForDrama bridgeForDrama) {
        this.bridgeForDrama = bridgeForDrama;
    }

    @Override
    public View createView(ViewGroup container) {
        Context context = container.getContext();
        tvIcp = new TextView(context);
        tvIcp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvIcp.setTextColor(Color.WHITE);
        // -2 is WRAP_CONTENT for both sides. END gravity with a 90dp top margin and a 14dp end
        // margin places the label at the upper right of the container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.END;
        lp.setMargins(0, DensityUtils.dp2px(context, 90), DensityUtils.dp2px(context, 14), 0);
        tvIcp.setLayoutParams(lp);
        return tvIcp;
    }

    @Override
    public void onBindData(TUIVideoSource videoSource) {
        super.onBindData(videoSource);
        Map<String, Object> extMap = (Map<String, Object>) videoSource.getExtInfo();
        // The text is cleared first so that text from an earlier bind does not remain when neither
        // source supplies a value.
        tvIcp.setText("");
        if (extMap.containsKey("tui_key_drama")) {
            DramaItem dramaItem = (DramaItem) extMap.get("tui_key_drama");
            tvIcp.setText(dramaItem.getDramaInfo().getIcpNumber());
        } else {
            // This fallback runs only when the ext map lacks the drama key. A bridge that is not
            // an ILayerBridgeForEntry leaves the label empty.
            if (bridgeForDrama instanceof ILayerBridgeForEntry) {
                DramaDetail dramaDetail = ((ILayerBridgeForEntry) bridgeForDrama).getDramaDetail();
                if (dramaDetail != null) {
                    tvIcp.setText(dramaDetail.getIcpNumber());
                }
            }
        }
    }

    @Override
    public void onControllerBind(TUIPlayerController controller) {
        super.onControllerBind(controller);
        // Each bind makes the label visible again, because the timer below leaves it GONE.
        tvIcp.setVisibility(View.VISIBLE);
        // Emits once after 5 seconds and runs the callback on the main thread. bindToLifecycle
        // ends the stream with the bridge's lifecycle, so the hide does not run after that point.
        icpTimeOutDisposable = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bridgeForDrama.getLifecycleProvider().bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvIcp.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onControllerUnBind(TUIPlayerController controller) {
        super.onControllerUnBind(controller);
        // A pending hide is cancelled so it cannot fire after unbind. Setting the field to null
        // lets the next bind start with no leftover subscription.
        if (icpTimeOutDisposable != null && !icpTimeOutDisposable.isDisposed()) {
            icpTimeOutDisposable.dispose();
        }
        icpTimeOutDisposable = null;
    }

    @Override
    public String tag() {
        return "TUIIcpLayer";
    }
}
