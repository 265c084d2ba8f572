/*
 * Shows a paged list of DramaInfo items from UserNetApi.getLockDramas. Tapping an item fetches
 * that drama's invite records. If there are none, or fewer than the configured threshold, an
 * invite dialog opens with those records. Otherwise the drama is unlocked on the server, and on
 * success only that row is updated in place.
 */
package com.elrivia.juku.modulemy.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.share.InviteRecord;
import com.elrivia.juku.libcommonfunc.net.CommonNetApi;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.ToastUtils;
import com.elrivia.juku.libcommonui.activities.MultiTypeRecycleViewWithDataActivity;
import com.elrivia.juku.libcommonui.dialogs.InviteToUnlockDialog;
import com.elrivia.juku.libcommonui.interfaces.IListItemClickCallback;
import com.elrivia.juku.modulemy.binders.MyUnlockItemBinder;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

import retrofit2.Response;

@Route(path = "/my/MyUnlockListActivity")
public class MyUnlockListActivity extends MultiTypeRecycleViewWithDataActivity {
    @Override
    public void getData(RxSubscriber<Object> subscriber, int page, int pageSize) {
        // The list's subscriber receives exactly the list the server returns, with no mapping or
        // filtering.
        UserNetApi.getInstance().getLockDramas(lifecycleProvider, page, pageSize, new RxSubscriber<List<DramaInfo>>() {
            @Override
            public void onNext(List<DramaInfo> dramaList) {
                subscriber.onNext(dramaList);
            }
        });
    }

    @Override
    public void registerToBinder() {
        adapter.register(DramaInfo.class, new MyUnlockItemBinder(this, new IListItemClickCallback() {
            @Override
            public void onClick(Object item, int position, RecyclerView.Adapter adapter) {
                DramaInfo dramaInfo = (DramaInfo) item;
                CommonNetApi.getInstance().getInviteRecords(lifecycleProvider, dramaInfo.getDramaId(), new RxSubscriber<List<InviteRecord>>() {
                    @Override
                    public void onNext(List<InviteRecord> records) {
                        // The threshold string from AppConfig is parsed on every tap. With "3",
                        // two records open the dialog and three records unlock. A value that is
                        // not numeric makes Integer.valueOf throw.
                        if (records == null || records.size() < Integer.valueOf(AppConfig.getInstance().getInviteUnlockAll())) {
                            showInviteDlg(dramaInfo, records);
                        } else {
                            unlockDrama(dramaInfo, position);
                        }
                    }
                });
            }
        }));
    }

    /**
     * The dialog is fixed to portrait and receives the records as given, which may be null when
     * the server sent none.
     */
    private void showInviteDlg(DramaInfo dramaInfo, List<InviteRecord> records) {
        InviteToUnlockDialog.newInstance(ConstUtils.ScreenOrientation.PORTRAIT,
                dramaInfo.getDramaId(), dramaInfo.getTitle(), dramaInfo.getIntro(), dramaInfo.getThumbnail(), records)
                .showSingleDialog(getSupportFragmentManager());
    }

    private void unlockDrama(DramaInfo dramaInfo, int position) {
        // Nothing happens on the list unless onNext arrives, so a failed unlock leaves the item
        // locked.
        CommonNetApi.getInstance().unlockDrama(lifecycleProvider, dramaInfo.getDramaId(), new RxSubscriber<Response<Void>>() {
            @Override
            public void onNext(Response<Void> response) {
                ToastUtils.showShortToast(getApplicationContext(), "解锁成功");
                // The item is changed in memory instead of reloading the page. notifyItemChanged
                // redraws only the tapped row, which assumes position still points to the same
                // item.
                dramaInfo.setLockState(1);
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public String getPageUrl() {
        return "安卓-邀请解锁";
    }

    @Override
    protected String getTitleText() {
        return "邀请解锁全集";
    }
}
