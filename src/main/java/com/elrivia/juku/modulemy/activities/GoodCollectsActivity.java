/*
 * Hosts a GoodCollectsFragment and runs a batch-removal mode for collected goods on top of it.
 * Tapping the title's end text toggles delete mode. Entering it queues a delayed handler message
 * that slides and fades in the bottom delete bar; leaving it hides the bar at once. The fragment
 * reports back through its callback: selection counts update the delete label and the select-all
 * icon, loaded data decides whether the title offers the manage text, and removals decide whether
 * the bar is queued again. The showBottomDel flag is shared state: a queued show message displays
 * the bar only while the flag is still true.
 */
package com.elrivia.juku.modulemy.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.HandlerActivity;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.databinding.ActivityGoodCollectsBinding;
import com.elrivia.juku.modulemy.fragments.GoodCollectsFragment;

import retrofit2.Response;

@Route(path = "/my/GoodCollectsActivity")
public class GoodCollectsActivity extends HandlerActivity<ActivityGoodCollectsBinding>{
    /**
     * Created by initFragment, which initView runs before the title and bottom listeners are set
     * up. Those listeners dereference it without a null check.
     */
    private GoodCollectsFragment goodCollectsFragment;

    //show BottomDel
    private boolean showBottomDel = false;
    /**
     * Built lazily on the first show and reused afterwards. Each start replays it from half alpha
     * and 50dp below the resting position.
     */
    private AnimatorSet showBottomAnim;
    /**
     * Last count written into the delete label, so onCheckNum re-posts the text only when the
     * count actually changes.
     */
    private int lastCheckNum = 0;

    /**
     * The only message handleMessage acts on. Removing it from the handler cancels a pending bar
     * show.
     */
    private static final int MSG_SHOW_BOTTOM_DEL = 1;

    @Override
    protected ActivityGoodCollectsBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityGoodCollectsBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // Must come first, because the title and bottom listeners call into the fragment it
        // creates.
        initFragment();
        initTitle();
        initBottom();
    }

    @Override
    protected TitleView getTitleView() {
        return viewBinding.title;
    }

    private void initBottom() {
        // The label starts with zero inserted into the del_collects format.
        viewBinding.del.setText(String.format(getString(R.string.del_collects), 0));
        viewBinding.del.setOnClickListener(
                new OnLimitClickImp(new OnLimitClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty selection only shows a toast; no request is sent and no loading
                        // is shown.
                        if(goodCollectsFragment.getCheckItems().isEmpty()){
                            ToastUtils.showShortToast(getApplicationContext(), "请选择要取消收藏的商品！");
                            return;
                        }
                        goodCollectsFragment.showLoading();

                        // On success the fragment removes the checked items itself and hides the
                        // loading shown just above.
                        CommonNetApi.getInstance().removeGoodCollects(lifecycleProvider, goodCollectsFragment.getCheckItems(),
                                new RxSubscriber<Response<Void>>() {
                                    @Override
                                    public void onNext(Response<Void> response) {
                                        goodCollectsFragment.delCheckItems();
                                        goodCollectsFragment.hideLoading();
                                    }
                                });
                    }
                })
        );

        viewBinding.checkAll.setOnClickListener(
                new OnLimitClickImp(new OnLimitClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inverts the fragment's state: if all items are checked, they are all
                        // unchecked. The icon is then re-read from the fragment rather than from
                        // the local value.
                        goodCollectsFragment.setCheckAll(!goodCollectsFragment.isCheckAll());
                        setCheckedAll();
                    }
                })
        );
    }

    private void initTitle() {
        viewBinding.title.setEndTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips delete mode and passes the new mode to the fragment before the
                // bar is shown or hidden.
                showBottomDel = !showBottomDel;
                goodCollectsFragment.setDelMode(showBottomDel);
                if(showBottomDel){
                    viewBinding.title.setEndText(R.string.finish);
                    // Passing false selects the short 100 ms delay.
                    sendShowBottomDel(false);
                }else{
                    hideBottomDel();
                }
            }
        });
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        goodCollectsFragment = new GoodCollectsFragment();
        transaction.add(R.id.container, goodCollectsFragment, "GoodCollectsFragment");
        transaction.commitAllowingStateLoss();

        // The callback is set right after the commit call, so it is in place by the time the
        // fragment reports anything.
        goodCollectsFragment.setCallback(new GoodCollectsFragment.ICallback() {
            @Override
            public void showBottomDel(boolean isFinalRemove, boolean needShowDel) {
                // A final removal re-queues the bar with the 100 ms delay. Otherwise the bar is
                // hidden at once and then either queued again with the 500 ms delay or left
                // hidden, with the flag cleared so no later message can show it.
                if(isFinalRemove){
                    sendShowBottomDel(false);
                }else{
                    hideBottomDel();
                    if(needShowDel){
                        sendShowBottomDel(needShowDel);
                    }else{
                        showBottomDel = false;
                    }
                }
            }

            @Override
            public void onCheckNum(int num) {
                if(lastCheckNum != num){
                    // The label change is posted to the view's message queue, which runs it on the
                    // UI thread.
                    viewBinding.del.post(new Runnable() {
                        @Override
                        public void run() {
                            viewBinding.del.setText(String.format(getString(R.string.del_collects), num));
                        }
                    });

                    lastCheckNum = num;
                }
                // The select-all icon is refreshed on every call, even when the count has not
                // changed.
                setCheckedAll();
            }

            @Override
            public void onGetData(int curItemSize) {
                // The manage text appears only when items exist; an empty string removes the
                // toggle label.
                if(curItemSize > 0){
                    viewBinding.title.setEndText(R.string.manager);
                }else{
                    viewBinding.title.setEndText("");
                }
            }
        });
    }

    private void sendShowBottomDel(boolean isRemove){
        // Any pending show is cancelled first, so repeated calls leave at most one message queued.
        // Nothing is queued when the bar is already visible.
        safeHandler.removeMessages(MSG_SHOW_BOTTOM_DEL);
        if(viewBinding.bottomDel.getVisibility() == View.VISIBLE)
            return;

        Message message = safeHandler.obtainMessage();
        message.what = MSG_SHOW_BOTTOM_DEL;
        // isRemove true waits 500 ms, false waits 100 ms.
        safeHandler.sendMessageDelayed(message, isRemove ? 500:100);
    }

    private void hideBottomDel() {
        // Restores the title end text using the same rule as onGetData.
        if(goodCollectsFragment.getCurItemsSize() > 0){
            viewBinding.title.setEndText(R.string.manager);
        }else{
            viewBinding.title.setEndText("");
        }

        // The pending show is cancelled before hiding, so a queued message cannot bring the bar
        // back.
        safeHandler.removeMessages(MSG_SHOW_BOTTOM_DEL);
        viewBinding.bottomDel.clearAnimation();
        viewBinding.bottomDel.setVisibility(View.GONE);
    }

    private void setCheckedAll() {
        viewBinding.checkAll.setImageResource(goodCollectsFragment.isCheckAll() ? R.mipmap.ic_red_checked : R.mipmap.ic_gray_uncheck);
    }

    private void showBottomDel(){
        // A delayed message can arrive after delete mode was left; this check turns it into a
        // no-op.
        if(!showBottomDel)
            return;

        if(showBottomAnim == null){
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(viewBinding.bottomDel, "alpha", 0.5f, 1f);
            // Moves from 50dp below, converted to pixels, up to the laid-out position while alpha
            // rises from 0.5 to 1 over 200 ms.
            ObjectAnimator transYAnim = ObjectAnimator.ofFloat(viewBinding.bottomDel, "translationY", DensityUtils.dp2px(getApplicationContext(), 50), 0);
            showBottomAnim = new AnimatorSet();
            showBottomAnim.play(alphaAnim).with(transYAnim);
            showBottomAnim.setDuration(200);
        }

        showBottomAnim.start();
        viewBinding.bottomDel.setVisibility(View.VISIBLE);
        setCheckedAll();
    }

    @Override
    public String getPageUrl(){
    	return "安卓-商品收藏";
   	}

    @Override
    public void handleMessage(@NonNull Message msg) {
        // Receives the delayed message queued by sendShowBottomDel.
        if(msg.what == MSG_SHOW_BOTTOM_DEL){
            showBottomDel();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears any queued show message before the activity is torn down.
        hideBottomDel();
        super.onDestroy();
    }
}
