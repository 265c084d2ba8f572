/*
 * Base activity for a drama player screen. It holds the current drama, the current episode and
 * goods grouped by category, and it copies the current detail and episode into DataManager. It
 * also runs a one-time login prompt, followed by a one-time clear-screen guide. Subclasses must
 * call initData before using the watch-record cache, then call setCurEntry as episodes change.
 * onResume republishes the state and retries the prompts, onPause stores the last drama id, and
 * onDestroy clears DataManager and resets everything through resetData. Goods appear either as a
 * sliding carousel view or as a shop-list fragment; opening the list pauses the detail, and
 * closing it, including through EventCloseShopListFragment, unpauses it.
 */
package com.elrivia.juku.libcommonui.activities;

import android.content.Intent;
import android.os.Message;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.db.JukuDbHelper;
import com.elrivia.juku.libcommonfunc.db.LocalWatchHistory;
import com.elrivia.juku.libcommonfunc.events.EventShowSmallVideoWindow;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaDetail;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonui.R;
import com.elrivia.juku.libcommonui.beans.EntryRecord;
import com.elrivia.juku.libcommonui.dialogs.LoginDialog;
import com.elrivia.juku.libcommonui.events.EventCloseShopListFragment;
import com.elrivia.juku.libcommonui.fragment.dramas.DramaShopListFragment;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.libcommonui.widget.shop.ShopViewInDrama;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the view binding type passed up to HandlerActivity. Subclasses supply getClearScreenGuide
 * and may return null from it to disable the guide.
 */
public abstract class CommonDramaBaseActivity<T extends ViewBinding> extends HandlerActivity<T> {

    private static final String TAG = CommonDramaBaseActivity.class.getSimpleName();

    /**
     * The what code of the delayed message that hides the clear-screen guide; handleMessage
     * ignores every other code.
     */
    private static final int MSG_HIDE_CLEAR_SCREEN_GUIDE = 1101;

    /**
     * Must be non-null when the shop list opens, and when an enabled list is closed, because both
     * paths call setPaused on it.
     */
    protected DramaDetail dramaDetail;
    /**
     * Goods lists keyed by category; showGoodView and showGoodListFragment each read one
     * category's list from here.
     */
    protected HashMap<String, List<GoodItem>> goodsMap = new HashMap<>();
    // 短剧ID
    protected String dramaId;
    // 短剧类型
    protected int dramaType;

    // 当前剧集
    private DramaEntry curEntry;
    // 当前剧集号
    private int curEntryNum = 0;

    public DramaEntry getCurEntry() {
        return curEntry;
    }

    /**
     * 0 until setCurEntry or setCurEntryNum runs, and 0 again after resetData.
     */
    public int getCurEntryNum() {
        return curEntryNum;
    }

    // 缓存剧集观看记录
    private LruCache<Integer, EntryRecord> curDramaWatchRecords;
    // 是否已经上报播放埋点
    private boolean hasTrackPlay = false;

    /**
     * Loaded lazily by getLocalWatchHistory and dropped by resetData, so the next call reloads it
     * for the current dramaId.
     */
    private LocalWatchHistory localWatchHistory;

    /**
     * Set once showGoodListFragment finds two or more goods, even if the list is already open, and
     * cleared by every closeGoodListFragment call.
     */
    protected boolean isPauseByShop;

    /**
     * The last shop-list fragment created here; closeGoodListFragment removes it.
     */
    private DramaShopListFragment shopListFragment;

    /**
     * Hook for subclasses to call once dramaDetail is assigned; it publishes that detail as
     * DataManager's current detail.
     */
    protected void doAfterSetDetail() {
        DataManager.getInstance().setCurDramaDetail(dramaDetail);
    }

    /**
     * A null entry is ignored and the previous episode stays current. Otherwise the episode and
     * its number go to DataManager, with the number keyed by dramaId.
     */
    protected void setCurEntry(DramaEntry entry) {
        if (entry == null) {
            return;
        }

        curEntry = entry;
        curEntryNum = entry.getEntryNum();
        DataManager.getInstance().setCurPlayerEntryNum(dramaId, entry.getEntryNum());
        DataManager.getInstance().setCurDramaEntry(curEntry);

        // 播放埋点只上报一次
        if (!hasTrackPlay) {
            AnalysisManager.getInstance().trackDramaPlay();
            // Only resetData clears this flag, so trackDramaPlay fires once per creation or reset,
            // however many episodes are set.
            hasTrackPlay = true;
        }
    }

    /**
     * 触发登录弹窗，短剧进入第一次显示
     * <p>
     * 如果是青少年模式：不发起调用
     * 如果用户已经登录：不发起调用
     * 如果已经提示过：不发起调用
     * 调用完成设置为已经提示
     *
     * @return true-弹窗弹出成功 false-未满足弹窗条件
     */
    protected boolean showLoginDlg() {
        // The stored flag is read here and written right after the dialog is shown, so later calls
        // return false and onResume falls through to the guide.
        boolean show = false;
        if (!AppConfig.getInstance().isOnTeenMode() &&
                !UserManager.getInstance().isLogin() &&
                !SPUtils.getBoolean("sp_show_go_login_dlg", false)) {
            LoginDialog dialog = LoginDialog.newInstance(ConstUtils.ScreenOrientation.PORTRAIT);
            // When login did not succeed (false), the clear-screen guide is shown. On success it
            // is skipped for now, and the next onResume shows it because this method then returns
            // false.
            dialog.setObserver(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isLoginSuccess) {
                    if (!isLoginSuccess) {
                        showClearScreenGuide();
                    }
                }
            });
            dialog.showSingleDialog(getSupportFragmentManager());
            show = true;
            // Written before the user responds, so dismissing the dialog without logging in still
            // counts as shown.
            SPUtils.put("sp_show_go_login_dlg", true);
        }

        return show;
    }

    /**
     * 显示清屏引导
     */
    private void showClearScreenGuide() {
        // A null guide view means the subclass has no guide; the stored flag then stays unset, so
        // a later non-null view can still show it.
        if (getClearScreenGuide() == null) {
            return;
        }

        // The flag is written as soon as the countdown starts rather than when it ends, so the
        // guide shows at most once.
        if (!SPUtils.getBoolean("sp_has_show_tip_for_clear_screen", false)) {
            // 显示引导
            countDownForTip();
            // 标记为提示过
            SPUtils.put("sp_has_show_tip_for_clear_screen", true, true);
        }
    }

    /**
     * 显示后倒计时，消失
     */
    private void countDownForTip() {
        if (getClearScreenGuide() == null) {
            return;
        }

        getClearScreenGuide().setVisibility(View.VISIBLE);
        Message message = safeHandler.obtainMessage();
        message.what = MSG_HIDE_CLEAR_SCREEN_GUIDE;
        // The hide message fires 3 × 1000 = 3000 ms later. onDestroy removes it if the activity is
        // destroyed first.
        safeHandler.sendMessageDelayed(message, 3 * 1000);
    }

    /**
     * May return null. Callers fetch it on every use instead of caching it, and check each result
     * for null.
     */
    protected abstract View getClearScreenGuide();

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_HIDE_CLEAR_SCREEN_GUIDE:
                // The view is fetched again because 3000 ms have passed since it was shown, and
                // the subclass may now return null.
                if (getClearScreenGuide() == null) {
                    return;
                }
                getClearScreenGuide().setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 重新设置当前短剧数据
        if (dramaDetail != null) {
            DataManager.getInstance().setCurDramaDetail(dramaDetail);
        }
        if (curEntry != null) {
            DataManager.getInstance().setCurDramaEntry(curEntry);
        }
        // Runs even when no episode is set, and then passes curEntryNum 0.
        DataManager.getInstance().setCurPlayerEntryNum(dramaId, curEntryNum);
        // 如果已经弹出了登录窗，就不再弹出提示
        if (!showLoginDlg()) {
            showClearScreenGuide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The detail's fromFragment flag is reset on every pause. The small-window event is posted
        // only when AppUtils.isScreenOn returns true.
        if (dramaDetail != null) {
            dramaDetail.setFromFragment(false);
        }

        SPUtils.put("sp_lastest_drama_id", dramaId);
        if (AppUtils.isScreenOn(this)) {
            EventBus.getDefault().post(new EventShowSmallVideoWindow());
        }
    }

    @Override
    protected void onDestroy() {
        // The pending hide message is removed before the reset. HandlerActivity.onDestroy, reached
        // through super, then drops all remaining messages.
        safeHandler.removeMessages(MSG_HIDE_CLEAR_SCREEN_GUIDE);
        DataManager.getInstance().setCurDramaDetail(null);
        DataManager.getInstance().setCurDramaEntry(null);
        resetData();
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusOnCreate() {
        return false;
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    /**
     * 做一些初始化操作
     */
    protected void initData(Intent intent) {
        // 最多缓存 10 集的观看记录
        curDramaWatchRecords = new LruCache<Integer, EntryRecord>(10) {
            // Because create returns null, get returns null for a missing episode instead of
            // building a record. Because sizeOf returns 1, the limit of 10 counts entries: adding
            // an 11th distinct episode evicts the least recently used one.
            @Override
            protected EntryRecord create(Integer key) {
                return null;
            }

            @Override
            protected int sizeOf(Integer key, EntryRecord record) {
                return 1;
            }
        };
        // dramaId becomes null when the intent lacks the extra. dramaType changes only when
        // key_type is present; otherwise it keeps its previous value, which is 0 on a fresh
        // activity.
        dramaId = intent.getStringExtra("key_drama_id");
        if (intent.hasExtra("key_type")) {
            dramaType = intent.getIntExtra("key_type", 0);
        }
    }

    /**
     * 重置状态
     */
    protected void resetData() {
        // Undoes everything initData and setCurEntry set, except dramaType. The cache object
        // survives but is emptied, and closing the shop list also clears isPauseByShop.
        dramaId = null;
        dramaDetail = null;
        hasTrackPlay = false;
        curEntry = null;
        curEntryNum = 0;
        localWatchHistory = null;
        if (curDramaWatchRecords != null) {
            curDramaWatchRecords.evictAll();
        }
        closeGoodListFragment();
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Resolutions are cleared from DataManager on every finish, after super.finish returns.
        DataManager.getInstance().clearResolutions();
    }

    /**
     * 设置这一集的观看记录
     *
     * @param entryNum  第几集
     * @param watchTime 本次观看时长
     * @param duration  总时长
     */
    protected void addRecord(int entryNum, long watchTime, long duration) {
        // Requires the cache that initData creates. A new record for the same episode replaces the
        // old one and marks it most recently used; with episodes 1 to 10 cached and 1 unread
        // since, recording 11 drops 1.
        Logger.d(TAG, "记录第" + entryNum + "集，观看时间：" + watchTime);
        EntryRecord record = new EntryRecord();
        record.setWatchTime(watchTime);
        record.setDuration(duration);
        curDramaWatchRecords.put(entryNum, record);
    }

    /**
     * 获取第 entryNum 集观看记录
     *
     * @param entryNum 获取第几集的记录
     * @return 观看记录
     */
    protected EntryRecord getRecord(int entryNum) {
        // get also marks the episode as most recently used, which protects it from eviction. It
        // returns null for an episode never recorded or already evicted.
        EntryRecord record = curDramaWatchRecords.get(entryNum);
        Logger.d(TAG, "获取第" + entryNum + "集");
        if (record != null) {
            Logger.d(TAG, "获取第" + entryNum + "集，观看时间：" + record.getWatchTime());
        }

        // Logs every cached episode number, in snapshot order from least to most recently used.
        for (int key : curDramaWatchRecords.snapshot().keySet()) {
            Logger.d(TAG, "key:" + key);
        }
        return record;
    }

    /**
     * 删除记录
     *
     * @param entryNum 删除第几集的记录
     */
    protected void delRecord(int entryNum) {
        Logger.d(TAG, "删除第" + entryNum + "集记录");
        // Removing an episode that is not cached has no effect.
        curDramaWatchRecords.remove(entryNum);
    }

    protected LocalWatchHistory getLocalWatchHistory() {
        // Queried once and reused until resetData. If the helper returns null, the query repeats
        // on the next call.
        if (localWatchHistory == null) {
            localWatchHistory = JukuDbHelper.getInstance().getLocalWatchHistory(dramaId);
        }
        return localWatchHistory;
    }

    /**
     * 显示商品列表，少于两个商品时不显示
     *
     * @param containerId 用于显示商品列表的fragment容器id
     * @param category    商品分类
     */
    protected void showGoodListFragment(@IdRes int containerId, String category) {
        // goodsMap must hold a list for category, because its size is read without a null check.
        // For example, a category with 1 good opens nothing.
        List<GoodItem> goods = goodsMap.get(category);
        if (goods.size() < 2) {
            return;
        }

        isPauseByShop = true;
        String tag = DramaShopListFragment.class.getName();
        // The lookup by class-name tag keeps at most one shop list open; a second call returns
        // here without pausing again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            return;
        }
        dramaDetail.setPaused(true);
        shopListFragment = DramaShopListFragment.newInstance(goodsMap.get(category));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.dialog_slide_up, R.anim.dialog_slide_down);
        transaction.replace(containerId, shopListFragment, tag);
        // commitNow throws once state is saved, while commitNowAllowingStateLoss still applies the
        // change. A second failure is only printed, and list tracking still starts.
        try {
            transaction.commitNow();
        } catch (Exception e) {
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        AnalysisManager.getInstance().startTrackShopList();
    }

    /**
     * 如果显示了，关闭商品列表
     *
     * @return true-已关闭商品列表
     */
    protected boolean closeGoodListFragment() {
        // isPauseByShop is cleared even when no list is open. Closing happens only for a fragment
        // held here whose isEnable() returns true; list tracking stops only if that list had
        // goods.
        isPauseByShop = false;
        boolean closed = false;
        if (shopListFragment != null && shopListFragment.isEnable()) {
            dramaDetail.setPaused(false);
            List<GoodItem> list = shopListFragment.getData();
            if (list != null && !list.isEmpty()) {
                AnalysisManager.getInstance().stopTrackShopList();
            }
            // Uses the same commitNow-then-state-loss fallback as opening. Any failure is printed,
            // and the method still returns true.
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.dialog_slide_up, R.anim.dialog_slide_down);
                transaction.remove(shopListFragment);
                try {
                    transaction.commitNow();
                } catch (Exception ex) {
                    transaction.commitNowAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            closed = true;
        }

        return closed;
    }

    /**
     * 显示商品动画
     *
     * @param category 显示第category种商品
     */
    protected void showGoodView(String category, ShopViewInDrama goodView, boolean enableAnima) {
        // Returns early for a null view or for a category that is missing, null or empty. An
        // already visible view is just started again, with no animation and no new data.
        if (goodView == null) {
            return;
        }
        if (!goodsMap.containsKey(category)) {
            return;
        }

        final List<GoodItem> goods = goodsMap.get(category);
        if (goods == null || goods.isEmpty()) {
            return;
        }

        if (goodView.getVisibility() == View.VISIBLE) {
            goodView.start();
            return;
        }
        if (enableAnima) {
            // Built once and reused: it slides the view from one own width to the left (-1) into
            // its place (0) over 500 ms. The listener is replaced on each call, so it always
            // starts the latest goodView.
            if (showGoodsViewAnim == null) {
                showGoodsViewAnim = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                showGoodsViewAnim.setDuration(500);
            }
            showGoodsViewAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // By the end of the 500 ms the activity may be finishing, or hideGoodView
                        // may have hidden the view; in either case the carousel is not started.
                        if (isFinishing()) {
                            return;
                        }
                        if (goodView == null) {
                            return;
                        }
                        if (goodView.getVisibility() != View.VISIBLE) {
                            return;
                        }
                        goodView.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            goodView.startAnimation(showGoodsViewAnim);
        }
        // Data and visibility are set after startAnimation. With animation, start waits for
        // onAnimationEnd; without it, start runs at once below.
        goodView.setData(goods);
        goodView.setVisibility(View.VISIBLE);
        // 非动画状态，直接轮播
        if (!enableAnima) {
            goodView.start();
        }
    }

    private TranslateAnimation showGoodsViewAnim;

    protected void hideGoodView(ShopViewInDrama goodView) {
        if (goodView == null) {
            return;
        }
        // Hides and stops the view and cancels any slide-in. If onAnimationEnd still fires after
        // clearAnimation, its visibility check keeps the carousel stopped.
        goodView.setVisibility(View.GONE);
        goodView.stop();
        goodView.clearAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventCloseShopListFragment event) {
        closeGoodListFragment();
    }

    /**
     * Changes only the number: unlike setCurEntry, it leaves curEntry and play tracking untouched.
     * onResume later passes this number to DataManager.
     */
    protected void setCurEntryNum(int curEntryNum) {
        this.curEntryNum = curEntryNum;
    }
}
