/*
 * Shows one drama's episode numbers in a six-column grid and highlights the episode now playing.
 * onAttach reads the arguments: drama id, page, layout mode, the width handed to the adapter, and
 * whether episodes are built locally from a start–end range or fetched as one page from the
 * network. initView builds the grid and adapter, then getData fills it. The highlighted entry is
 * kept current from DataManager on resume and from main-thread EventChangeEpsido events that carry
 * the same drama id.
 */
package com.elrivia.juku.libcommonui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.DataManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaEntry;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.DensityUtils;
import com.elrivia.juku.libcommonui.adapter.EpisodeAdapter;
import com.elrivia.juku.libcommonui.databinding.FragmentEpisodeListBinding;
import com.elrivia.juku.libcommonui.events.EventChangeEpsido;
import com.elrivia.juku.libcommonui.widget.EpisodeItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EpisodeListFragment extends BaseViewBindingFragment<FragmentEpisodeListBinding> {
    public static final String KEY_MODE = "key_mode";
    public static final String KEY_PAGE_NO = "key_page_no";
    public static final String KEY_START_NUM = "key_start_num";
    public static final String KEY_END_NUM = "key_end_num";
    /**
     * Span count of the grid; each episode takes one span, so rows hold six entries.
     */
    private static final int ROW_ITEM_COUNT = 6;

    /**
     * Width in pixels passed to the adapter, set once in onAttach; stays 0 when the fragment has
     * no arguments.
     */
    private int screenW;
    private String dramaId;
    private EpisodeAdapter episodeAdapter;
    /**
     * Default 1 holds only without an arguments bundle; with a bundle, Bundle.getInt returns 0
     * when KEY_PAGE_NO is absent.
     */
    private int pageNo = 1;
    //为 3 时列表宽度固定为 380dp
    private int mode = 0;


    //为 true 时按起止集数在本地生成选集
    private boolean isCsj = false;
    //起始集数
    private int startNum;
    //结束集数
    private int endNum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fields are filled here, before the view exists, because initView hands mode, screenW and
        // dramaId straight to the adapter.
        Bundle bundle = getArguments();
        if (bundle != null){
            // The drama id key is a literal outside the public KEY_ constants, so callers must
            // pass the same string.
            dramaId = bundle.getString("key_drama_id");
            pageNo = bundle.getInt(KEY_PAGE_NO);
            // Passing the current value as default keeps mode at 0 when KEY_MODE is absent.
            mode = bundle.getInt(KEY_MODE, mode);
            if (mode == 3){
                screenW = DensityUtils.dp2px(getContext(), 380);
            }else {
                // Example: a screen 1080 px wide that AppConfig reports as flat gives screenW =
                // 540.
                screenW = DensityUtils.getScreenWidth(getContext());
                if (AppConfig.getInstance().isScreenFlat(getContext())) {
                    screenW /= 2;
                }
            }
            isCsj = bundle.getBoolean("key_is_csj", false);
            // Start and end are read only in local mode; otherwise both stay 0 and getData never
            // uses them.
            if (isCsj){
                startNum = bundle.getInt(KEY_START_NUM);
                endNum = bundle.getInt(KEY_END_NUM);
            }
        }
    }

    @Override
    protected FragmentEpisodeListBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentEpisodeListBinding.inflate(inflater, container, false);
    }

    @Override
    protected FragmentEpisodeListBinding bindRootView(View view) {
        return FragmentEpisodeListBinding.bind(view);
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), ROW_ITEM_COUNT);
        viewBinding.rv.setLayoutManager(mGridLayoutManager);
        //设置间距
        viewBinding.rv.addItemDecoration(new EpisodeItemDecoration(getContext()));
        episodeAdapter = new EpisodeAdapter(getContext(), mode, screenW);
        viewBinding.rv.setAdapter(episodeAdapter);
        // Seeds the highlight before any data arrives, so the first rows already mark the playing
        // episode.
        episodeAdapter.setPlayEntryNum(DataManager.getInstance().getCurPlayEntryNum(dramaId));
        getData();
    }

    private void getData(){
        if (isCsj){
            List<DramaEntry> dramaEntries = new ArrayList<>();
            // The range is inclusive: startNum 1 and endNum 30 give 30 entries numbered 1 to 30,
            // and endNum below startNum gives an empty list.
            for (int i = startNum; i <= endNum; i++) {
                DramaEntry  dramaEntry= new DramaEntry();
                dramaEntry.setEntryNum(i);
                dramaEntries.add(dramaEntry);
            }
            episodeAdapter.setData(dramaEntries, true);
        }else {
            // Requests page pageNo of EPSIDO_PAGE_COUNT entries, bound to the lifecycle provider;
            // only onNext is overridden, so errors take RxSubscriber's default handling.
            CommonNetApi.getInstance().getDramaEntries(lifecycleProvider, pageNo, ConstUtils.EPSIDO_PAGE_COUNT, dramaId, new RxSubscriber<List<DramaEntry>>(this) {

                @Override
                public void onNext(List<DramaEntry> dramaEntries) {
                    episodeAdapter.setData(dramaEntries, true);
                }
            });
        }
    }

    @Override
    public String getPageUrl() {
        return "安卓-选集列表";
    }

    @Override
    public void showLoading() {
        viewBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Unlike showLoading, this returns quietly when no binding is held.
        if (viewBinding == null) {
            return;
        }
        viewBinding.progress.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventChangeEpsido event) {
        // The adapter check covers events that arrive before initView. TextUtils.equals also
        // treats two null ids as equal.
        if (episodeAdapter != null && TextUtils.equals(event.getDramaId(), this.dramaId)) {
            episodeAdapter.setPlayEntryNum(event.getEntryNum());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the playing entry because playback can move on while this fragment is paused,
        // then redraws every row.
        if (episodeAdapter != null) {
            episodeAdapter.setPlayEntryNum(DataManager.getInstance().getCurPlayEntryNum(dramaId));
        }
        episodeAdapter.notifyDataSetChanged();
    }
}
