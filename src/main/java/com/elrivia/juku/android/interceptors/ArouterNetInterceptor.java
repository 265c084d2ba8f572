/*
 * ARouter interceptor run before navigation. With no network it blocks routes outside WHITE_LIST,
 * posting a toast event and interrupting with the net_error string. Otherwise it lets navigation
 * continue, first posting an EventFinishActivity event for any path not in FINISH_LIST. Both lists
 * are empty until init fills them, so before that every path is blocked offline and every
 * navigation posts the finish event.
 */
package com.elrivia.juku.android.interceptors;

import android.content.Context;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.elrivia.juku.libcommonfunc.R;
import com.elrivia.juku.libcommonfunc.events.EventFinishActivity;
import com.elrivia.juku.libcommonfunc.events.EventToastMsg;
import com.elrivia.juku.libcommonfunc.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 路由拦截器
 */
@Interceptor(priority = 1)
public class ArouterNetInterceptor implements IInterceptor {

    /**
     * init replaces these with fixed-size lists from Arrays.asList, so adding to them afterwards
     * throws UnsupportedOperationException.
     */
    private static List<String> WHITE_LIST = new ArrayList<>();
    private static List<String> FINISH_LIST = new ArrayList<>();

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (!NetworkUtils.isNetworkAvailable(postcard.getContext()) && !WHITE_LIST.contains(postcard.getPath())) {
            EventBus.getDefault().post(new EventToastMsg("网络异常状态下，无法使用该功能！"));
            callback.onInterrupt(new HandlerException(postcard.getContext().getString(R.string.net_error)));
        } else {
            // 发送结束Activity事件
            if (!FINISH_LIST.contains(postcard.getPath())) {
                EventBus.getDefault().post(new EventFinishActivity());
            }
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        WHITE_LIST = Arrays.asList(new String[]{"/my/AboutUsActivity", "/common/WebActivity", "/my/LoginActivity", "/teen/InputTeenPasswordActivity"});
        FINISH_LIST = Arrays.asList(new String[]{"/my/LoginActivity", "/my/MySettingActivity", "/my/MyAccountActivity", "/my/MyFeedbackSubmitActivity"});
    }
}
