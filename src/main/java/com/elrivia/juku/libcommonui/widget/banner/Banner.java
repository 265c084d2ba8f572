/*
 * A carousel built on ViewPager2. BannerAdapter pads the data with a copy at each end, and the
 * page callback jumps from a copy to its real page once scrolling stops, which gives endless
 * paging. A weakly held task posted on this view advances one page each loopTime. Touches,
 * detaching from the window and the lifecycle stop event cancel it. The optional indicator and the
 * OnPageChangeListener are always given data positions, never pager positions. XML attributes set
 * the defaults for looping, corner rounding and the indicator's look, and setIndicator copies
 * those defaults onto each indicator.
 */
package com.elrivia.juku.libcommonui.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.widget.banner.adapter.BannerAdapter;
import com.elrivia.juku.libcommonui.widget.banner.config.IndicatorConfig;
import com.elrivia.juku.libcommonui.widget.banner.indicator.BaseIndicator;
import com.elrivia.juku.libcommonui.widget.banner.listener.OnPageChangeListener;
import com.elrivia.juku.libcommonui.widget.banner.transformer.ScaleInTransformer;

import java.lang.ref.WeakReference;

/**
 * 基于 ViewPager2 的轮播图：无限循环（首尾各补一页，滑到补页时无动画跳回真实页）、按 loopTime 自动翻页、
 * 手指按下时暂停，可加指示器、翻页动画和画廊效果，可绑定生命周期（start 时轮播，stop 时暂停）。
 */
public class Banner extends FrameLayout {

    /**
     * Created in code and added as the only child at construction. An indicator, if set, is added
     * above it.
     */
    private ViewPager2 viewPager;
    private BannerAdapter adapter;
    private BaseIndicator indicator;
    private final CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
    private OnPageChangeListener onPageChangeListener;
    /**
     * The single Runnable that is posted and removed. Because it is always the same instance,
     * removeCallbacks can cancel it.
     */
    private final AutoLoopTask loopTask;

    /**
     * Read both by start() and by the task at run time. When false, a task that is already posted
     * does nothing and does not repost itself.
     */
    private boolean isAutoLoop;
    /**
     * Decides whether the adapter adds its two copy pages, and whether the idle callback jumps off
     * them.
     */
    private boolean isInfiniteLoop;
    /**
     * Delay in milliseconds between automatic page turns. A new value applies from the next post
     * onward.
     */
    private long loopTime;
    /**
     * 1 means vertical, and any other value means horizontal.
     */
    private int orientation;
    /**
     * When 0, dispatchDraw skips clipping, whatever the four corner flags say.
     */
    private float bannerRadius;
    private boolean roundTopLeft;
    private boolean roundTopRight;
    private boolean roundBottomLeft;
    private boolean roundBottomRight;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    /**
     * From here down are XML defaults that are only used when setIndicator copies them onto an
     * indicator's config.
     */
    private int indicatorGravity;
    private int indicatorSpace;
    private int normalWidth;
    private int selectedWidth;
    private int indicatorHeight;
    private int indicatorRadius;
    private int normalColor;
    private int selectedColor;
    private IndicatorConfig.Margins indicatorMargins;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before anything else, because start() and stop() may run once an adapter or a
        // lifecycle owner is attached.
        loopTask = new AutoLoopTask(this);
        // Used to turn dp defaults into pixels. For example, at density 3 the 5 dp indicator space
        // becomes 15 px, and the 7 dp widths become 21 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        loopTime = array.getInt(R.styleable.Banner_banner_loop_time, 3000);
        isAutoLoop = array.getBoolean(R.styleable.Banner_banner_auto_loop, true);
        isInfiniteLoop = array.getBoolean(R.styleable.Banner_banner_infinite_loop, true);
        orientation = array.getInt(R.styleable.Banner_banner_orientation, 0);
        bannerRadius = array.getDimension(R.styleable.Banner_banner_radius, 0);
        roundTopLeft = array.getBoolean(R.styleable.Banner_banner_round_top_left, true);
        roundTopRight = array.getBoolean(R.styleable.Banner_banner_round_top_right, true);
        roundBottomLeft = array.getBoolean(R.styleable.Banner_banner_round_bottom_left, true);
        roundBottomRight = array.getBoolean(R.styleable.Banner_banner_round_bottom_right, true);
        indicatorGravity = array.getInt(R.styleable.Banner_banner_indicator_gravity, IndicatorConfig.CENTER);
        indicatorSpace = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_space, (int) (5 * density));
        normalWidth = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_normal_width, (int) (7 * density));
        selectedWidth = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_selected_width, (int) (7 * density));
        indicatorHeight = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_height, (int) (3 * density));
        indicatorRadius = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_radius, (int) (3 * density));
        normalColor = array.getColor(R.styleable.Banner_banner_indicator_normal_color, 0x88FFFFFF);
        selectedColor = array.getColor(R.styleable.Banner_banner_indicator_selected_color, 0x88000000);
        // The shared margin is only the fallback for each side. A side-specific attribute
        // overrides it.
        int margin = array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_margin, (int) (5 * density));
        indicatorMargins = new IndicatorConfig.Margins(
                array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginLeft, margin),
                array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginTop, margin),
                array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginRight, margin),
                array.getDimensionPixelSize(R.styleable.Banner_banner_indicator_marginBottom, margin));
        array.recycle();

        viewPager = new ViewPager2(context);
        viewPager.setOrientation(orientation == 1 ? ViewPager2.ORIENTATION_VERTICAL : ViewPager2.ORIENTATION_HORIZONTAL);
        // Keeps one page on each side laid out, which gallery mode needs to show the neighbouring
        // pages.
        viewPager.setOffscreenPageLimit(1);
        // The pager holds this one composite. Transformers added later join it without replacing
        // it.
        viewPager.setPageTransformer(compositePageTransformer);
        // The callback reads this Banner's adapter, indicator and listener at each event, so they
        // can be set after construction.
        viewPager.registerOnPageChangeCallback(new BannerOnPageChangeCallback());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        // Transformers run in the order they are added. setBannerGalleryEffect adds its margin
        // transformer before its scale transformer.
        compositePageTransformer.addTransformer(transformer);
        return this;
    }

    /**
     * 画廊效果：左右露出前后两页的一部分，页间留白，两侧页缩小到 scale。宽度和间距单位是 dp。
     */
    public Banner setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, int pageMargin, float scale) {
        // For example, leftItemWidth 20, pageMargin 10 and density 2 give a margin of 20 px and a
        // start padding of 40 + 20 = 60 px.
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (pageMargin * density);
        if (margin > 0) {
            addPageTransformer(new MarginPageTransformer(margin));
        }
        // A scale outside the open range (0, 1) adds no scaling.
        if (scale < 1 && scale > 0) {
            addPageTransformer(new ScaleInTransformer(scale));
        }
        // Relies on the RecyclerView being ViewPager2's first child. Padding it is what leaves
        // room for the side pages to show.
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        int start = (int) (leftItemWidth * density) + margin;
        int end = (int) (rightItemWidth * density) + margin;
        // Padding follows the pager's orientation, so in vertical mode the neighbours peek out
        // above and below.
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(0, start, 0, end);
        } else {
            recyclerView.setPadding(start, 0, end, 0);
        }
        // Without this, the padded area would clip the neighbouring pages instead of showing them.
        recyclerView.setClipToPadding(false);
        return this;
    }

    public Banner setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        // Must come before setAdapter on the pager, so the first item count already includes or
        // leaves out the two copy pages.
        adapter.setIncreaseCount(isInfiniteLoop);
        viewPager.setAdapter(adapter);
        // Without animation, so with looping and several items the first visible page is pager
        // position 1, which is data position 0.
        viewPager.setCurrentItem(getStartPosition(), false);
        updateIndicator();
        // Restarts auto-play for the new data. start() checks the real count, so zero or one item
        // never loops.
        start();
        return this;
    }

    public Banner setIndicator(BaseIndicator indicator) {
        // Replacing an indicator removes the old view first, so only one indicator is ever
        // attached.
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        // Overwrites whatever config the indicator had with this Banner's XML-derived values,
        // margins object included.
        IndicatorConfig config = indicator.getIndicatorConfig();
        config.setGravity(indicatorGravity);
        config.setIndicatorSpace(indicatorSpace);
        config.setNormalWidth(normalWidth);
        config.setSelectedWidth(selectedWidth);
        config.setHeight(indicatorHeight);
        config.setRadius(indicatorRadius);
        config.setNormalColor(normalColor);
        config.setSelectedColor(selectedColor);
        config.setMargins(indicatorMargins);
        addView(indicator);
        // Lays the indicator out, then gives it the current count and position. This works whether
        // setIndicator is called before or after setAdapter.
        updateIndicatorLayout();
        updateIndicator();
        return this;
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        // Does nothing while no indicator is set. The margins are not stored for a later
        // indicator.
        if (indicator != null) {
            indicator.getIndicatorConfig().setMargins(margins);
            updateIndicatorLayout();
        }
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        if (indicator != null) {
            indicator.getIndicatorConfig().setGravity(gravity);
            updateIndicatorLayout();
        }
        return this;
    }

    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            // The observer adds itself per call. Calling this twice with one owner adds two
            // observers, and each one starts and stops the loop.
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_START) {
                        start();
                    } else if (event == Lifecycle.Event.ON_STOP) {
                        stop();
                    } else if (event == Lifecycle.Event.ON_DESTROY) {
                        stop();
                        // Unregisters on destroy, so the owner does not keep this Banner alive
                        // through the observer.
                        source.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Holds one listener. A later call replaces the earlier one instead of adding to it.
     */
    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    /**
     * Position 1 is the first real page when copies exist, and 0 otherwise, including when there
     * is a single item.
     */
    private int getStartPosition() {
        return isInfiniteLoop && getRealCount() > 1 ? 1 : 0;
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    /**
     * Delegates to the adapter, which knows whether copy pages are present. It returns 0 when
     * there is no adapter.
     */
    private int toRealPosition(int position) {
        return adapter == null ? 0 : adapter.getRealPosition(position);
    }

    private void updateIndicator() {
        if (indicator != null && adapter != null) {
            indicator.onPageChanged(getRealCount(), toRealPosition(viewPager.getCurrentItem()));
        }
    }

    private void updateIndicatorLayout() {
        if (indicator == null) {
            return;
        }
        IndicatorConfig config = indicator.getIndicatorConfig();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int horizontal;
        // LEFT maps to START and RIGHT to END, so the sides flip in right-to-left layouts. Any
        // other value centres the indicator.
        switch (config.getGravity()) {
            case IndicatorConfig.LEFT:
                horizontal = Gravity.START;
                break;
            case IndicatorConfig.RIGHT:
                horizontal = Gravity.END;
                break;
            default:
                horizontal = Gravity.CENTER_HORIZONTAL;
                break;
        }
        // The indicator always sits at the bottom edge of the banner, and only its horizontal
        // alignment varies.
        params.gravity = Gravity.BOTTOM | horizontal;
        IndicatorConfig.Margins margins = config.getMargins();
        if (margins != null) {
            params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        }
        indicator.setLayoutParams(params);
    }

    /**
     * 开始自动轮播（需要 auto_loop 且多于一页）
     */
    public void start() {
        // Clearing any pending task first ensures at most one is ever queued, however often
        // start() is called.
        stop();
        if (isAutoLoop && getRealCount() > 1) {
            postDelayed(loopTask, loopTime);
        }
    }

    public void stop() {
        removeCallbacks(loopTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // The loop pauses while a finger is down and resumes on release or cancel. Multi-touch
        // pointer events leave it unchanged.
        if (action == MotionEvent.ACTION_DOWN) {
            stop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            start();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task before detaching, so no page turn runs on a view that is off
        // screen.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        clipRect.set(0, 0, w, h);
        // Each corner either gets the full bannerRadius for both x and y, or stays square.
        float[] radii = new float[]{
                roundTopLeft ? bannerRadius : 0, roundTopLeft ? bannerRadius : 0,
                roundTopRight ? bannerRadius : 0, roundTopRight ? bannerRadius : 0,
                roundBottomRight ? bannerRadius : 0, roundBottomRight ? bannerRadius : 0,
                roundBottomLeft ? bannerRadius : 0, roundBottomLeft ? bannerRadius : 0};
        clipPath.addRoundRect(clipRect, radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping in dispatchDraw rounds the children, meaning the pager pages and the indicator.
        // The Banner's own background is drawn earlier and is not clipped.
        if (bannerRadius > 0) {
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    private class BannerOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * The pager position last selected during a scroll. It stays -1 until the first
         * user-driven or animated selection.
         */
        private int tempPosition = -1;
        /**
         * True only while dragging or settling. It filters out selections made by the instant,
         * non-animated jumps.
         */
        private boolean isScrolled;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips events while there is no data, so the listener never receives position 0 for
            // an empty banner.
            if (getRealCount() == 0) {
                return;
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (getRealCount() == 0) {
                return;
            }
            // An instant setCurrentItem during idle does not set isScrolled, so the jump from a
            // copy page to its real page does not notify the listener twice.
            if (isScrolled) {
                tempPosition = position;
                int realPosition = toRealPosition(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition);
                }
                if (indicator != null) {
                    indicator.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                isScrolled = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isScrolled = false;
                // 停在首尾补的页上时，无动画跳到对应的真实页
                if (tempPosition != -1 && isInfiniteLoop && getRealCount() > 1) {
                    // For example, with 3 items the pager has positions 0 to 4. Stopping on 0, the
                    // copy of the last item, jumps to 3. Stopping on 4, the copy of the first,
                    // jumps to 1.
                    if (tempPosition == 0) {
                        viewPager.setCurrentItem(getRealCount(), false);
                    } else if (tempPosition == getRealCount() + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
            // Forwarded for every state, after any jump from a copy page has been made.
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /**
     * 自动翻页任务，只弱引用 Banner
     */
    private static class AutoLoopTask implements Runnable {
        private final WeakReference<Banner> reference;

        AutoLoopTask(Banner banner) {
            this.reference = new WeakReference<>(banner);
        }

        @Override
        public void run() {
            // The task holds the Banner only weakly, so a pending post does not keep a discarded
            // banner alive.
            Banner banner = reference.get();
            if (banner == null || !banner.isAutoLoop) {
                return;
            }
            // Uses the padded pager count, not the data count. With looping and 3 items, count is
            // 5 and the task can land on copy position 4.
            int count = banner.adapter == null ? 0 : banner.adapter.getItemCount();
            if (count <= 1) {
                return;
            }
            // For example, with 3 items and no looping, count is 3, so from position 2 the next
            // page is 0. With looping, count is 5, and from position 3 the next page is 4, which
            // the idle callback then swaps for position 1.
            int next = (banner.viewPager.getCurrentItem() + 1) % count;
            // 不循环时从最后一页回到第一页不做动画
            banner.viewPager.setCurrentItem(next, next != 0);
            // Reposts itself. The chain continues until stop() removes it, auto-play is turned
            // off, or the data drops to one page.
            banner.postDelayed(banner.loopTask, banner.loopTime);
        }
    }
}
