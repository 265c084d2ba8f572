/*
 * Shows a product list in a panel that can be dragged and flung to close. A spacer view,
 * touchOutside, sets the panel's offset. Dragging on the root changes the spacer's height. On
 * release the panel closes, animates back to a default height, or stays where it is. A fast
 * downward fling also closes it. Closing always means posting EventCloseShopListFragment. Items
 * come from a list argument copied in newInstance, and setData can replace them later while
 * resetting the offset.
 */
package com.elrivia.juku.libcommonui.fragment.dramas;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.databinding.LayoutDramaShopListBinding;
import com.elrivia.juku.libcommonui.events.EventCloseShopListFragment;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DramaShopListFragment extends BaseViewBindingFragment<LayoutDramaShopListBinding> {

    /**
     * Stays null when the fragment has no arguments.
     */
    private List<GoodItem> data;

    public static DramaShopListFragment newInstance(List<GoodItem> data) {
        Bundle args = new Bundle();
        // The items are copied into an ArrayList because the bundle stores only that type; a null
        // list throws in addAll.
        ArrayList<GoodItem> list = new ArrayList<>();
        list.addAll(data);
        args.putParcelableArrayList("key_array", list);
        DramaShopListFragment fragment = new DramaShopListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            data = args.getParcelableArrayList("key_array");
        }

    }

    @Override
    protected LayoutDramaShopListBinding inflaterViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutDramaShopListBinding.inflate(inflater, container, false);
    }

    @Override
    protected LayoutDramaShopListBinding bindRootView(View view) {
        return LayoutDramaShopListBinding.bind(view);
    }

    /**
     * Pixel thresholds for the drag, computed in initView, so they are 0 until then.
     */
    private int outsideMaxH, outsideMinH, defaultH;

    @Override
    protected void initView() {
        // The default offset is 252 dp, for example 756 px at a density of 3.
        defaultH = DensityUtils.dp2px(getContext(), 252.0f);
        // At or beyond half the screen height, for example 1000 px on a 2000 px screen, a release
        // closes the panel.
        outsideMaxH = (int) (DensityUtils.getScreenHeight(getContext()) * 0.5);
        // Dragging up never pulls the spacer below 56 dp.
        outsideMinH = DensityUtils.dp2px(getContext(), 56.0f);

        viewBinding.touchOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new EventCloseShopListFragment());
                ViewClickHookAop.trackViewOnClick(view);
            }
        });

        // The detector sees each event first, so a fast fling can close the panel before the drag
        // handling runs.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());

        viewBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {

            // The y position of the previous event, so each move adds only the change since the
            // last event.
            private float lastY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only onFling ever returns true, so every other event falls through to the drag
                // handling below.
                if (gestureDetector.onTouchEvent(motionEvent)) {
                    return true;
                }
                ViewGroup.LayoutParams lp = viewBinding.touchOutside.getLayoutParams();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Dragged past half the screen closes the list, otherwise it snaps back to the default height
                        if (lp.height >= outsideMaxH) {
                            EventBus.getDefault().post(new EventCloseShopListFragment());
                        } else if (lp.height < outsideMaxH && lp.height > defaultH) {
                            final ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.height, defaultH);
                            valueAnimator.setDuration(300);
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    // Each frame writes into the same params object and reapplies
                                    // it so the spacer is laid out again.
                                    lp.height = (Integer) valueAnimator.getAnimatedValue();
                                    viewBinding.touchOutside.setLayoutParams(lp);
                                }
                            });
                            valueAnimator.start();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float currentY = motionEvent.getY();
                        // The offset follows 80% of the finger's movement; for example, dragging
                        // down 100 px adds 80 px, and dragging up shrinks it.
                        lp.height = (int) (lp.height + (currentY - lastY) * 0.8);
                        // Only the lower bound is clamped while moving; the upper limit is handled
                        // only on release.
                        if (lp.height < outsideMinH) {
                            lp.height = outsideMinH;
                        }
                        viewBinding.touchOutside.setLayoutParams(lp);
                        lastY = currentY;
                        break;
                }
                // Every event is consumed so the drag keeps receiving the whole gesture.
                return true;
            }
        });

        viewBinding.shopStuff.init(getActivity(), lifecycleProvider, false);
        // Shows the list from the arguments, or null if none were given.
        viewBinding.shopStuff.setData(data);
    }

    /**
     * Before initView the list is only stored, and initView shows it later. Once the view exists,
     * the list is shown and the offset returns to the default height.
     */
    public void setData(List<GoodItem> data){
        this.data = data;
        if (viewBinding != null && viewBinding.shopStuff != null) {
            viewBinding.shopStuff.setData(data);
            ViewGroup.LayoutParams lp = viewBinding.touchOutside.getLayoutParams();
            lp.height = defaultH;
            viewBinding.touchOutside.setLayoutParams(lp);
        }
    }

    public List<GoodItem> getData() {
        return data;
    }

    @Override
    public String getPageUrl() {
        return "安卓-商品列表";
    }

    /**
     * Only a fling has an effect; every other callback declines the event.
     */
    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
            // A positive velocityY is downward motion in pixels per second; above 3000 the panel
            // asks to close, and slower or upward flings are left to the drag handling.
            if (velocityY > 3000) {
                EventBus.getDefault().post(new EventCloseShopListFragment());
                return true;
            }
            return false;
        }
    }
}
