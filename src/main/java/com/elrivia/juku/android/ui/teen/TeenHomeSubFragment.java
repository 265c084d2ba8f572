/*
 * Paged video list for the teen home tab, built on SimpleVideoListFragment. It fetches teen dramas
 * nine at a time and reports through EventBus whether the list has scrolled past about a
 * screen-height divided by 3.5. On EventToTop it stops any load-more in progress, scrolls back to
 * the first item and resets the scroll total used for that check.
 */
package com.elrivia.juku.android.ui.teen;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.events.EventShowToTopOnTab;
import com.elrivia.juku.libcommonui.events.EventToTop;
import com.elrivia.juku.libcommonui.fragment.SimpleVideoListFragment;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.modulehome.fragments.HomeFragment;
import com.elrivia.juku.modulehome.net.HomeNetApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenHomeSubFragment extends SimpleVideoListFragment {

    /**
     * totalScrollY is the sum of all scroll deltas since the last reset, so it is an estimate of
     * the offset and not a value read from the RecyclerView.
     */
    private int totalScrollY = 0;
    private int showToTopViewScrollHeight;

    @Override
    protected int getPageSize() {
        return 9;
    }

    @Override
    protected void initView() {
        super.initView();
        // Example: on a screen 2400 pixels tall the threshold is 2400 / 3.5, which is 685 pixels
        // after the int cast.
        showToTopViewScrollHeight = (int) (DensityUtils.getScreenHeight(getContext()) / 3.5);
        viewBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY = totalScrollY + dy;
                // An event is posted on every scroll callback, both when the threshold is crossed
                // and when it is not.
                checkShowTop();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(RxSubscriber<Object> rxSubscriber, int page, int pageSize) {
        HomeNetApi.getInstance().getTeenDramas(lifecycleProvider, page, pageSize, new RxSubscriber<List<DramaInfo>>(this) {
            @Override
            public void onNext(List<DramaInfo> dramaInfos) {
                int size = TeenHomeSubFragment.this.adapter.getItemCount();
                // Page 1 starts numbering at 0 because it replaces the list; later pages continue
                // from the current adapter count, so 18 items already shown gives a lastIndex of
                // 18.
                int lastIndex = page == 1 ? 0 : size;
                // The processed items go to the base class's subscriber, which adds them to the
                // list.
                rxSubscriber.onNext(UiUtils.processDramaItems(dramaInfos, 103, lastIndex));
            }
        });
    }

    private void checkShowTop() {
        if (totalScrollY > showToTopViewScrollHeight) {
            EventBus.getDefault().post(new EventShowToTopOnTab(true));
        } else {
            EventBus.getDefault().post(new EventShowToTopOnTab(false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventToTop eventModel) {
        // Any load-more in progress is stopped before jumping to the top.
        viewBinding.refresh.finishLoadMore();
        viewBinding.footer.setVisibility(View.GONE);
        // The footer is hidden for 500 ms so it does not flash during the jump, then shown again.
        viewBinding.footer.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.footer.setVisibility(View.VISIBLE);
            }
        }, 500);
        viewBinding.rv.scrollToPosition(0);
        // The scroll total is reset because scrollToPosition moves the list without going through
        // the deltas tracked above.
        totalScrollY = 0;
        if (viewBinding.rv.getBackground() != null) {
            viewBinding.rv.getBackground().mutate().setAlpha(0);
            ((HomeFragment) getParentFragment()).setBgAlpha(0);
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-首页子页面(青少年模式)";
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }
}
