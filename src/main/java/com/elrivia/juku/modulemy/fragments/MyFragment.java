/*
 * Shows the "My" tab: login state, avatar, points, a VIP block and a horizontal strip of recent
 * watch history, with taps routed to other screens by ARouter path. initView wires every listener
 * and shows the cached user state once. onResume then fetches the user detail, the unread count
 * and the watch history each time the page returns. The fetched user detail is stored in
 * UserManager rather than shown directly; updateUserDetail then re-runs setUserInfo to redraw from
 * it. Every click handler is wrapped in OnLimitClickImp and reports the click to ViewClickHookAop
 * after acting.
 */
package com.elrivia.juku.modulemy.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennotec.analytics.autotrack.aop.ViewClickHookAop;
import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonui.fragment.BaseViewBindingFragment;
import com.elrivia.juku.libcommonui.impls.OnLimitClickImp;
import com.elrivia.juku.libcommonui.interfaces.OnLimitClickListener;
import com.elrivia.juku.libcommonui.utils.ImageLoaderHelper;
import com.elrivia.juku.modulemy.R;
import com.elrivia.juku.modulemy.adapters.MyWatchHistoryAdapter;
import com.elrivia.juku.modulemy.databinding.MyFragmentBinding;
import com.elrivia.juku.modulemy.model.message.UnreadMsgNum;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.util.List;

/**
 * 我的：用户信息、VIP、每日任务、观看历史，以及消息、收藏、点赞、设置等入口
 */
public class MyFragment extends BaseViewBindingFragment<MyFragmentBinding> {

    /**
     * Only page 1 with this many entries is fetched; tvMore opens the full history screen.
     */
    private static final int WATCH_HISTORY_SIZE = 10;

    /**
     * This is created in initView, which must run before onResume's watch-history callback uses
     * it.
     */
    private MyWatchHistoryAdapter watchHistoryAdapter;

    @Override
    protected MyFragmentBinding inflaterViewBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MyFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected MyFragmentBinding bindRootView(View rootView) {
        return MyFragmentBinding.bind(rootView);
    }

    @Override
    protected void initView() {
        //观看历史
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        viewBinding.rvWatchHistory.setLayoutManager(linearLayoutManager);
        watchHistoryAdapter = new MyWatchHistoryAdapter(getContext());
        viewBinding.rvWatchHistory.setAdapter(watchHistoryAdapter);

        // This is read once here, so a later change to AppConfig.isShowVip shows only after the
        // view is rebuilt.
        viewBinding.vip.setVisibility(AppConfig.isShowVip ? View.VISIBLE : View.GONE);

        viewBinding.tvLogin.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                UserManager.getInstance().goLogin();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // 已登录进入编辑资料，未登录去登录
        OnLimitClickImp editUserInfoClick = new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    UserManager.getInstance().goLogin();
                } else {
                    ARouter.getInstance().build("/my/MyEditUserInfoActivity").navigation();
                }
                ViewClickHookAop.trackViewOnClick(v);
            }
        });
        // One listener instance is shared by the avatar, the name and the edit label.
        viewBinding.ivAvatar.setOnClickListener(editUserInfoClick);
        viewBinding.tvName.setOnClickListener(editUserInfoClick);
        viewBinding.tvEdit.setOnClickListener(editUserInfoClick);

        viewBinding.notice.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/my/NewMessageActivity").navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // Each view gets its own wrapped listener. The task, finish and ad-free views all open the
        // same daily task screen.
        setRouteClick(viewBinding.tvMore, "/my/MyHistoryActivity");
        setRouteClick(viewBinding.myLike, "/my/MyLikeActivity");
        setRouteClick(viewBinding.collects, "/my/GoodCollectsActivity");
        setRouteClick(viewBinding.myTask, "/my/MyEverydayTaskActivity");
        setRouteClick(viewBinding.goFinish, "/my/MyEverydayTaskActivity");
        setRouteClick(viewBinding.pointsToAdFree, "/my/MyEverydayTaskActivity");
        setRouteClick(viewBinding.feedback, "/my/MyFeedbackSubmitActivity");
        setRouteClick(viewBinding.setting, "/my/MySettingActivity");
        setRouteClick(viewBinding.aboutUs, "/my/AboutUsActivity");

        viewBinding.userProtocol.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from AppConfig at click time, so configs loaded after initView
                // still apply.
                openWeb(AppConfig.getInstance().getUserAgreement(), R.string.my_user_protocol);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        viewBinding.privacyPolicy.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(AppConfig.getInstance().getPrivacyPolicy(), R.string.my_privacy_policy);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
        viewBinding.visitSite.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(AppConfig.getInstance().getDomain(), R.string.my_visit_site);
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));

        // This shows the cached state immediately, before onResume's requests answer.
        setUserInfo();
    }

    /**
     * The path is captured per view. Navigation happens before the click is tracked.
     */
    private void setRouteClick(View view, String path) {
        view.setOnClickListener(new OnLimitClickImp(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build(path).navigation();
                ViewClickHookAop.trackViewOnClick(v);
            }
        }));
    }

    /**
     * The URL is passed as is, even when empty; the title is resolved from the string resource
     * when the link is opened.
     */
    private void openWeb(String url, int titleRes) {
        ARouter.getInstance().build("/common/WebActivity")
                .withString("url", url)
                .withString("key_title", getString(titleRes))
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到我的页面都刷新用户信息(积分、VIP)、未读消息和观看历史
        getUserDetail();
        // The three requests are independent and can complete in any order. Each one updates only
        // its own part of the page.
        getUnreadMsgNum();
        getWatchHistory();
    }

    @Override
    protected void updateUserDetail() {
        // super runs first, then the page is redrawn from UserManager.
        super.updateUserDetail();
        setUserInfo();
    }

    private void setUserInfo() {
        // When logged in, the name and the edit label show and the login label hides; when logged
        // out, the reverse. The avatar and points below are set in both states.
        if (UserManager.getInstance().isLogin()) {
            viewBinding.tvLogin.setVisibility(View.GONE);
            viewBinding.tvName.setVisibility(View.VISIBLE);
            viewBinding.tvEdit.setVisibility(View.VISIBLE);
            viewBinding.tvName.setText(UserManager.getInstance().getUserName());
        } else {
            viewBinding.tvLogin.setVisibility(View.VISIBLE);
            viewBinding.tvName.setVisibility(View.GONE);
            viewBinding.tvEdit.setVisibility(View.GONE);
        }

        String avatar = UserManager.getInstance().getAvatar();
        // A null or empty avatar sets the tourist placeholder directly; otherwise the image loads
        // with that placeholder.
        if (!TextUtils.isEmpty(avatar)) {
            ImageLoaderHelper.loadImage(getContext(), avatar, viewBinding.ivAvatar, com.elrivia.juku.libcommonui.R.mipmap.ic_tourist_avatar);
        } else {
            viewBinding.ivAvatar.setImageResource(com.elrivia.juku.libcommonui.R.mipmap.ic_tourist_avatar);
        }

        viewBinding.tvPoints.setText(String.valueOf(UserManager.getInstance().getScore()));
        viewBinding.vip.setUserInfo();
    }

    private void getUserDetail() {
        // Only onNext is overridden here, so failures fall to RxSubscriber's own handling and the
        // page keeps its cached values.
        UserNetApi.getInstance().getUserDetailInfo(lifecycleProvider, new RxSubscriber<UserDetail>() {
            @Override
            public void onNext(UserDetail userDetail) {
                // 通过 UserLiveData 回调 updateUserDetail 刷新界面
                UserManager.getInstance().setUserDetail(userDetail);
            }
        });
    }

    private void getUnreadMsgNum() {
        UserNetApi.getInstance().getUnreadMsgNum(lifecycleProvider, new RxSubscriber<UnreadMsgNum>() {
            @Override
            public void onNext(UnreadMsgNum unreadMsgNum) {
                // For example, 3 likes plus 2 messages shows "5" on the badge. A sum of 0 or below
                // hides both the dot and the number.
                int num = unreadMsgNum.getLikeNum() + unreadMsgNum.getMessageNum();
                if (num > 0) {
                    viewBinding.ivNoticeDot.setVisibility(View.VISIBLE);
                    viewBinding.tvNoticeDot.setVisibility(View.VISIBLE);
                    viewBinding.tvNoticeDot.setText(String.valueOf(num));
                } else {
                    viewBinding.ivNoticeDot.setVisibility(View.GONE);
                    viewBinding.tvNoticeDot.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getWatchHistory() {
        UserNetApi.getInstance().getMyWatchHistory(lifecycleProvider, 1, WATCH_HISTORY_SIZE, new RxSubscriber<List<WatchHistory>>() {
            @Override
            public void onNext(List<WatchHistory> watchHistories) {
                // 没有观看历史时隐藏整块
                if (watchHistories == null || watchHistories.isEmpty()) {
                    viewBinding.watchHistory.setVisibility(View.GONE);
                    return;
                }
                viewBinding.watchHistory.setVisibility(View.VISIBLE);
                watchHistoryAdapter.setData(watchHistories, true);
            }
        });
    }

    @Override
    public String getPageUrl() {
        // This is a fixed label for the page, returned to the base class.
        return "安卓-我的";
    }
}
