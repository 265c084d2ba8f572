/*
 * Shows a reduced home screen to users who have not accepted the user agreement yet, and moves
 * them to MainActivity once they do. Startup runs a fixed chain: initView checks the network,
 * getConfig reuses or fetches the app config, afterGetConfig starts getBanner, and getBanner
 * always hands on to getLatest, so the banner row lands before the latest-dramas row in the shared
 * items list. The protocol dialog can be opened by the full-version button or by an
 * EventShowProtocol event. Agreeing stores the choice in SPUtils and relaunches, while refusing
 * opens a tip dialog that offers one more chance. Two back presses within three seconds exit the
 * process.
 */
package com.elrivia.juku.android.ui.activities;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drakeet.multitype.Linker;
import com.drakeet.multitype.MultiTypeAdapter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.android.R;
import com.elrivia.juku.android.databinding.ActivityMainSimpleBinding;
import com.elrivia.juku.android.ui.fragments.ProtocolFragmentDlg;
import com.elrivia.juku.android.ui.fragments.TipFragmentDlg;
import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.events.EventShowProtocol;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.config.ConfigInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.ConfigNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.BaseFullScreenViewBindingActivity;
import com.elrivia.juku.libcommonui.binders.PortraitVideoItemBinders;
import com.elrivia.juku.libcommonui.utils.UiUtils;
import com.elrivia.juku.libcommonui.widget.TitleView;
import com.elrivia.juku.modulehome.binders.BannersItemBinder;
import com.elrivia.juku.modulehome.binders.HomeGridDramasBinder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleMainActivity extends BaseFullScreenViewBindingActivity<ActivityMainSimpleBinding> {
    /**
     * Backing list shared by the adapter and the span lookup. Rows are appended in load order, and
     * only clearData and resizeScreen empty it.
     */
    protected List<Object> items = new ArrayList<>();
    protected MultiTypeAdapter adapter;
    /**
     * A single dialog instance, reused by every showProtocolDlg call.
     */
    private ProtocolFragmentDlg protocalFragmentDlg = new ProtocolFragmentDlg();
    private TipFragmentDlg tipFragmentDlg = new TipFragmentDlg();
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long lastKeyBackTime = 0;

    @Override
    protected ActivityMainSimpleBinding inflaterViewBinding(LayoutInflater inflater) {
        return ActivityMainSimpleBinding.inflate(inflater);
    }

    @Override
    protected boolean isOnEventBus() {
        return true;
    }

    @Override
    public String getPageUrl() {
        return "安卓-主页(未同意用户协议)";
    }

    @Override
    protected TitleView getTitleView() {
        return null;
    }

    @Override
    protected void initView() {
        // The adapter has to exist before registerToBinder, which registers binders on it.
        viewBinding.rv.setAdapter(adapter = new MultiTypeAdapter());
        setLayoutManager();
        registerToBinder();
        viewBinding.getFullVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProtocolDlg();
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // When offline, the error view is shown, the full-version button is hidden and loading is
        // skipped. A later EventGetUserDetail can restart the chain through onMessageEvent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            viewBinding.networkError.setVisibility(View.VISIBLE);
            viewBinding.getFullVersion.setVisibility(View.GONE);
            return;
        }
        getConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventGetUserDetail event) {
        // Takes the same fork as getConfig: it uses the cached config or fetches it. Either way
        // afterGetConfig loads the banner and latest rows again.
        if (AppConfig.getInstance().getConfigInfos() == null) {
            getConfig();
        } else {
            afterGetConfig();
        }
    }

    private void showProtocolDlg() {
        // The observer is set after showing and again on every call, because ProtocolFragmentDlg
        // drops it in onDestroyView. It fires only on a button click.
        protocalFragmentDlg.showSingleDialog(getSupportFragmentManager());
        protocalFragmentDlg.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAgree) {
                // Agree stores sp_has_agree_protocol and switches to MainActivity. Refuse leads to
                // the tip dialog instead of leaving.
                if (isAgree) {
                    SPUtils.put("sp_has_agree_protocol", true);
                    toLaunchActivity();
                } else {
                    showTipDlg();
                }
            }
        });
    }

    private void showTipDlg() {
        // A fresh TipFragmentDlg is created on each call. Only an agree result acts; any other
        // result leaves this screen as it is.
        TipFragmentDlg tipFragmentDlg = new TipFragmentDlg();
        tipFragmentDlg.showSingleDialog(getSupportFragmentManager());
        tipFragmentDlg.setObserver(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAgree) {
                if (isAgree) {
                    SPUtils.put("sp_has_agree_protocol", true);
                    toLaunchActivity();
                }
            }
        });
    }

    private void toLaunchActivity() {
        Intent intent = new Intent();
        // CLEAR_TOP together with finish() means this screen does not stay on the back stack
        // beneath MainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(SimpleMainActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void getConfig() {
        // A cached config skips the request. Otherwise the fetched list is stored in AppConfig
        // before afterGetConfig runs, so later calls reuse it. A failed request never reaches
        // afterGetConfig.
        if (AppConfig.getInstance().getConfigInfos() != null) {
            afterGetConfig();
        } else {
            ConfigNetApi.getInstance().getConfig(lifecycleProvider, new RxSubscriber<List<ConfigInfo>>() {
                @Override
                public void onNext(List<ConfigInfo> bean) {
                    AppConfig.getInstance().setConfigInfos(bean);
                    afterGetConfig();
                }
            });
        }
    }

    private void afterGetConfig() {
        getBanner();
        // Swaps the error view for the full-version button, undoing the offline state set in
        // initView.
        viewBinding.networkError.setVisibility(View.GONE);
        viewBinding.getFullVersion.setVisibility(View.VISIBLE);
    }

    private void getBanner() {
        // The spinner shown here is hidden only in getLatest, which runs after this request both
        // succeeds and fails.
        viewBinding.progress.setVisibility(View.VISIBLE);
        CommonNetApi.getInstance().getHomeColumDramas(lifecycleProvider, 1
                , 5, "banner", new RxSubscriber<List<DramaInfo>>() {

                    @Override
                    public void onError(AppException appException) {
                        super.onError(appException);
                        // A failed banner request still loads the latest list.
                        getLatest();
                    }

                    @Override
                    public void onNext(List<DramaInfo> listData) {
                        if (listData != null && !listData.isEmpty()) {
                            // 101 is the show type that the linker in registerToBinder maps to
                            // BannersItemBinder. A null or empty result adds no row.
                            items.add(UiUtils.processDramaItems(listData, 101, 0));
                            adapter.setItems(items);
                            adapter.notifyDataSetChanged();
                        }
                        getLatest();
                    }
                });
    }

    private void getLatest() {
        CommonNetApi.getInstance().getLatestDrama(lifecycleProvider, 1, 30, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onError(AppException appException) {
                super.onError(appException);
                // Hides the spinner started by getBanner.
                viewBinding.progress.setVisibility(View.GONE);
            }

            @Override
            public void onNext(List<DramaInfo> listData) {
                viewBinding.progress.setVisibility(View.GONE);
                if (null != listData && !listData.isEmpty()) {
                    // p is the row count before appending, so exactly one row is reported at index
                    // p. For example, with one banner row p is 1. This row is built with show type
                    // 103.
                    int p = items.size();
                    items.add(UiUtils.processDramaItems(listData, 103, 0));
                    adapter.setItems(items);
                    adapter.notifyItemRangeInserted(p, 1);
                }
            }
        });
    }

    private void setLayoutManager() {
        // Six spans per row. DramaInfo items take 2 spans, so three sit side by side, while every
        // other item spans all 6.
        final GridLayoutManager manager = new GridLayoutManager(this, 6);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (items.get(i) instanceof DramaInfo) {
                    return 2;
                }
                return 6;
            }
        });
        viewBinding.rv.setLayoutManager(manager);
    }

    private void registerToBinder() {
        adapter.register(List.class, new BannersItemBinder(this, this));
        // List rows go through the linker: index 0 (BannersItemBinder) when the first element's
        // show type is 101, otherwise index 1 (HomeGridDramasBinder). It casts element 0 to
        // DramaInfo, so a List row must be non-empty and start with a DramaInfo.
        adapter.register(List.class).to(new BannersItemBinder(this, this),
                new HomeGridDramasBinder(this))
                .withLinker(new Linker<List>() {
                    @Override
                    public int index(int position, List home) {
                        if (((DramaInfo) home.get(0)).getShowType() ==
                                101) {
                            return 0;
                        }
                        return 1;
                    }
                }
                );
        // Plain DramaInfo items use PortraitVideoItemBinders and get the 2-span width from
        // setLayoutManager.
        adapter.register(DramaInfo.class, new PortraitVideoItemBinders(this));
    }

    /**
     * Lets other code open the protocol dialog by posting EventShowProtocol. It is handled on the
     * main thread because it shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProtocol(EventShowProtocol event) {
        showProtocolDlg();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Two-press exit. For example, a first press at 10000 ms finds 10000 - 0 > 3000, shows
            // the toast and records 10000. A second press at 11500 gives 1500, so the activity
            // finishes and System.exit ends the process. Auto-repeat events and other keys fall
            // through to super.
            if (System.currentTimeMillis() - lastKeyBackTime > 3000) {
                ToastUtils.showShortToast(getApplicationContext(), R.string.slide_again_to_quit);
                lastKeyBackTime = System.currentTimeMillis();
                return false;
            } else {
                finish();
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void clearData() {
        // Removing the child views and clearing the recycled pool forces every row view to be
        // created anew instead of reused.
        items.clear();
        adapter.notifyDataSetChanged();
        if (viewBinding.rv.getChildCount() > 0) {
            viewBinding.rv.removeAllViews();
            viewBinding.rv.getRecycledViewPool().clear();
        }
    }

    @Override
    protected void resizeScreen(boolean dispatchResize) {
        super.resizeScreen(dispatchResize);
        // The copy must be taken before clearData, which empties this same list. Refilling it
        // afterwards rebinds every row with fresh views at the new screen size.
        List newItems = new ArrayList();
        newItems.addAll(items);
        clearData();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();
    }
}
