/*
 * Sends the user module's requests for accounts, sign-in, feedback, messages, orders and QR login
 * through one lazily created singleton that holds an IUserNetApi proxy. Most methods build a
 * request body or query from the caller's arguments, the current user id from UserManager and
 * device details from DeviceIdUtil. Each async request then passes through
 * RxUtils.threadTransform, RxUtils.handleDataResult and the caller's lifecycle binding before
 * reaching the caller's RxSubscriber. The sync-prefixed methods block on Retrofit's execute and
 * return the body directly, and the logout flow chains them. UserManager is the shared state: most
 * methods read the user id from it, and the visitor-login and logout paths write visitor info back
 * into it.
 */
package com.elrivia.juku.modulemy.net;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.managers.AppConfig;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.WechatLoginInfo;
import com.elrivia.juku.libcommonfunc.net.NetApiManager;
import com.elrivia.juku.libcommonfunc.net.sdk.response.RxSubscriber;
import com.elrivia.juku.libcommonfunc.utils.DeviceIdUtil;
import com.elrivia.juku.libcommonfunc.utils.RxUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.modulemy.model.auth.LoginBody;
import com.elrivia.juku.modulemy.model.auth.LogoffBody;
import com.elrivia.juku.modulemy.model.auth.LogoutBody;
import com.elrivia.juku.modulemy.model.auth.QRCodeStatus;
import com.elrivia.juku.modulemy.model.auth.RefreshTokenBody;
import com.elrivia.juku.modulemy.model.auth.SecretInfo;
import com.elrivia.juku.modulemy.model.auth.SmsCodeBody;
import com.elrivia.juku.modulemy.model.auth.VerifySmsBody;
import com.elrivia.juku.modulemy.model.auth.WechatLoginBody;
import com.elrivia.juku.modulemy.model.feedback.DramaIssue;
import com.elrivia.juku.modulemy.model.feedback.DramaIssueBody;
import com.elrivia.juku.modulemy.model.feedback.IssueBody;
import com.elrivia.juku.modulemy.model.feedback.IssueInfo;
import com.elrivia.juku.modulemy.model.feedback.IssueType;
import com.elrivia.juku.modulemy.model.message.CleanMessageBody;
import com.elrivia.juku.modulemy.model.message.CommentDetail;
import com.elrivia.juku.modulemy.model.message.MessageComment;
import com.elrivia.juku.modulemy.model.message.MessageCommentLike;
import com.elrivia.juku.modulemy.model.message.MessageCommentReply;
import com.elrivia.juku.modulemy.model.message.MessageLike;
import com.elrivia.juku.modulemy.model.message.MessageNotice;
import com.elrivia.juku.modulemy.model.message.MessageUserLike;
import com.elrivia.juku.modulemy.model.message.UnreadMessageBody;
import com.elrivia.juku.modulemy.model.message.UnreadMsgNum;
import com.elrivia.juku.modulemy.model.pay.AddMarkingBody;
import com.elrivia.juku.modulemy.model.pay.OrderBody;
import com.elrivia.juku.modulemy.model.pay.OrderDetailBody;
import com.elrivia.juku.modulemy.model.pay.OrderInfo;
import com.elrivia.juku.modulemy.model.pay.PayInfo;
import com.elrivia.juku.modulemy.model.pay.PayWay;
import com.elrivia.juku.modulemy.model.sign.SignBody;
import com.elrivia.juku.modulemy.model.sign.SignRecords;
import com.elrivia.juku.modulemy.model.user.AllMessage;
import com.elrivia.juku.modulemy.model.user.HeadAndNameBody;
import com.elrivia.juku.modulemy.model.user.ScoreInfo;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Every async method uses the same chain order: threadTransform, then handleDataResult, then
 * bindToLifecycle, then subscribe. Binding comes after the other two, so the caller's lifecycle
 * can end the whole chain, and the subscriber only sees what handleDataResult passes on.
 */
public class UserNetApi {
    /**
     * Assigned once in the constructor and shared by every call on the singleton, so all requests
     * go to the same domain.
     */
    private IUserNetApi api;

    /**
     * The API domain is read from AppConfig only here, when the singleton is first built. A domain
     * change made in AppConfig afterwards does not reach this instance's proxy.
     */
    private UserNetApi() {
        api = NetApiManager.getInstance().create(AppConfig.getInstance().getApiDomain(), IUserNetApi.class);
    }

    /**
     * Holder idiom: the instance is created the first time this method touches InstanceHolder, not
     * when UserUserNetApi itself is loaded.
     */
    public static UserNetApi getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The JVM initializes this nested class once and safely across threads, so concurrent first
     * calls to getInstance still share one UserNetApi.
     */
    private static class InstanceHolder {
        private static UserNetApi instance = new UserNetApi();
    }

    /**
     * Sends the phone and SMS code together with the device id, the phone model and the user id
     * already held by UserManager, so the phone is tied to the account currently signed in.
     */
    public void bindPhone(LifecycleProvider provider, String phone, String smsCode, RxSubscriber<UserLoginInfo> subscriber) {
        LoginBody body = new LoginBody();
        body.setPhone(phone);
        body.setSmsCode(smsCode);
        body.setDeviceId(DeviceIdUtil.getDeviceId());
        body.setDeviceModel(DeviceIdUtil.getPhoneModel());
        body.setUserId(UserManager.getInstance().getUserId());
        api.bindPhone(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Only the phone and code go in the body. No user or device fields are set, unlike bindPhone
     * and loginByPhone.
     */
    public void verifySms(LifecycleProvider provider, String phone, String smsCode, RxSubscriber<Response<Void>> subscriber) {
        VerifySmsBody body = new VerifySmsBody();
        body.setPhone(phone);
        body.setSmsCode(smsCode);
        api.verifySms(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * The user id is read from UserManager at call time, so the sign request is made for whoever
     * is signed in at that moment.
     */
    public void sign(LifecycleProvider provider, RxSubscriber<Response<Void>> subscriber) {
        SignBody body = new SignBody();
        body.setUserId(UserManager.getInstance().getUserId());
        api.sign(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * The user id is passed as a request parameter rather than in a body, and it is read fresh on
     * each call.
     */
    public void getSignInfos(LifecycleProvider provider, RxSubscriber<SignRecords> subscriber) {
        api.getSignInfos(UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Returns the detail of the current user. When no user id is stored yet, it first performs a
     * visitor login and then fetches the detail for the new visitor id, so the caller's subscriber
     * receives a UserDetail either way.
     */
    public void getUserDetailInfo(LifecycleProvider lifecycleProvider, RxSubscriber<UserDetail> subscriber) {
        String userId = UserManager.getInstance().getUserId();
        // TextUtils.isEmpty treats both null and a zero-length id as "not logged in", so either
        // case takes the visitor-login path.
        if (TextUtils.isEmpty(userId)) {
            //先访问登录接口，成功之后再访问
            visitorLogin(lifecycleProvider, new RxSubscriber<VisitorLoginInfo>() {
                @Override
                public void onNext(VisitorLoginInfo visitorLoginInfo) {
                    // The visitor info is stored before the detail request is made. This way,
                    // later calls that read the user id from UserManager see the visitor's id
                    // rather than the empty one.
                    UserManager.getInstance().setVisitorInfo(visitorLoginInfo);
                    // The id comes straight from the login response, not from UserManager, so this
                    // request does not depend on what setVisitorInfo stores.
                    api.getUserDetailInfo(visitorLoginInfo.getUserId())
                            .compose(RxUtils.threadTransform())
                            .compose(RxUtils.handleDataResult())
                            .compose(lifecycleProvider.bindToLifecycle())
                            .subscribe(subscriber);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed visitor login is handed to the caller's subscriber, so the caller
                    // gets onError instead of waiting for a UserDetail that will never come.
                    subscriber.onError(e);
                }
            });
            // Without this return, the method would also fire a detail request with the empty id
            // in parallel with the visitor login.
            return;
        }
        api.getUserDetailInfo(userId)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Page, page size and the two time strings are passed through unchanged. Their format and
     * range are whatever the caller supplies.
     */
    public void getUserScores(LifecycleProvider provider, int page, int pageSize, String startTime, String endTime, RxSubscriber<List<ScoreInfo>> subscriber) {
        api.getUserScores(page, pageSize, UserManager.getInstance().getUserId(), startTime, endTime)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Sends the new head image URL and name in one body with the current user id. The subscriber
     * only learns whether the request succeeded.
     */
    public void changeHeanAndName(LifecycleProvider provider, String headImgUrl, String name, RxSubscriber<Response<Void>> subscriber) {
        HeadAndNameBody body = new HeadAndNameBody();
        body.setName(name);
        body.setHeadImgUrl(headImgUrl);
        body.setUserId(UserManager.getInstance().getUserId());
        api.changeHeanAndName(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Needs no user or device data. The list it returns supplies the issueTypeId that commitIssues
     * expects.
     */
    public void getIssueTypes(LifecycleProvider provider, RxSubscriber<List<IssueType>> subscriber) {
        api.getIssueTypes()
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Paged by the caller's page and pageSize for the current user id.
     */
    public void getIssues(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<IssueInfo>> subscriber) {
        api.getIssues(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Same paging and user id as getIssues, but for drama-specific reports filed through
     * commitDramaIssue.
     */
    public void getDramaIssues(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<DramaIssue>> subscriber) {
        api.getDramaIssues(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Beyond the caller's contact, content, type and picture, it attaches the user id, device id,
     * model, brand, OS info and app version. Each report therefore carries the device context it
     * was sent from.
     */
    public void commitIssues(LifecycleProvider provider, String contact, String content, int issueTypeId, String pic, RxSubscriber<Response<Void>> subscriber) {
        IssueBody body = new IssueBody();
        body.setUserId(UserManager.getInstance().getUserId());
        body.setDeviceId(DeviceIdUtil.getDeviceId());
        body.setDeviceModel(DeviceIdUtil.getPhoneModel());
        body.setBrand(DeviceIdUtil.getPhoneBrand());
        body.setContact(contact);
        // String.valueOf turns whatever getCurVersionName returns into the String the body setter
        // takes.
        body.setAppVersion(String.valueOf(AppConfig.getInstance().getCurVersionName()));
        body.setIssueTypeId(issueTypeId);
        body.setContent(content);
        body.setOsInfo(DeviceIdUtil.getOsInfo());
        body.setPic(pic);
        api.commitIssues(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Unlike commitIssues, it sends no device or app-version fields. The drama id, title and entry
     * number identify what the report is about.
     */
    public void commitDramaIssue(LifecycleProvider provider, String contact, String content, String dramaId, String title, int entryNum, String pic, RxSubscriber<Response<Void>> subscriber) {
        DramaIssueBody body = new DramaIssueBody();
        body.setUserId(UserManager.getInstance().getUserId());
        body.setContact(contact);
        body.setContent(content);
        body.setPic(pic);
        body.setDramaId(dramaId);
        body.setTitle(title);
        body.setEntryNum(entryNum);
        api.commitDramaIssue(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Blocking visitor login: execute runs the call on the current thread, so callers must already
     * be off the main thread. Network failures surface as IOException. A non-successful HTTP
     * response makes Retrofit's body() return null instead of throwing.
     */
    public VisitorLoginInfo syncVisitorLogin() throws IOException {
        LoginBody body = new LoginBody();
        body.setDeviceId(DeviceIdUtil.getDeviceId());
        body.setDeviceModel(DeviceIdUtil.getPhoneModel());
        Response<VisitorLoginInfo> response = api.syncVisitorLogin(body).execute();
        return response.body();
    }

    /**
     * Builds the same device-only body as syncVisitorLogin but runs it asynchronously through the
     * shared chain. getUserDetailInfo uses it when no user id is stored.
     */
    public void visitorLogin(LifecycleProvider provider, RxSubscriber<VisitorLoginInfo> subscriber) {
        LoginBody body = new LoginBody();
        body.setDeviceId(DeviceIdUtil.getDeviceId());
        body.setDeviceModel(DeviceIdUtil.getPhoneModel());
        api.visitorLogin(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Blocking token refresh. It reads the user id and refresh token from UserManager at call time
     * and returns the response body, which Retrofit leaves null when the HTTP response is not
     * successful.
     */
    public UserLoginInfo syncRefreshToken() throws IOException {
        RefreshTokenBody body = new RefreshTokenBody();
        body.setUserId(UserManager.getInstance().getUserId());
        body.setRefreshToken(UserManager.getInstance().getRefreshToken());
        Response<UserLoginInfo> response = api.syncRefreshToken(body).execute();
        return response.body();
    }

    /**
     * Phone login sends device details plus the marketing user id the caller supplies. No current
     * user id is set, unlike bindPhone.
     */
    public void loginByPhone(LifecycleProvider provider, String phone, String smsCode, String marketingUserId, RxSubscriber<UserLoginInfo> subscriber) {
        LoginBody body = new LoginBody();
        body.setDeviceId(DeviceIdUtil.getDeviceId());
        body.setDeviceModel(DeviceIdUtil.getPhoneModel());
        body.setPhone(phone);
        body.setSmsCode(smsCode);
        body.setReportMarketingUserId(marketingUserId);
        api.loginByPhone(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Sends the code from the caller together with the device id. Unlike the other login bodies,
     * it carries no phone model.
     */
    public void loginByWechat(LifecycleProvider provider, String code, RxSubscriber<WechatLoginInfo> subscriber) {
        WechatLoginBody body = new WechatLoginBody();
        body.setCode(code);
        body.setDeviceId(DeviceIdUtil.getDeviceId());
        api.loginByWechat(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Logs the user out and hands the caller the detail of a fresh visitor account, not an empty
     * result. The server logout, the local logout, a new visitor login and the visitor's detail
     * lookup all run in sequence inside one stream.
     */
    public void logout(LifecycleProvider provider, RxSubscriber<UserDetail> subscriber) {
        LogoutBody body = new LogoutBody();
        body.setUserId(UserManager.getInstance().getUserId());
        // The subscription is placed on the io scheduler ahead of the map, because the map step
        // makes two blocking network calls that must not run on the main thread.
        api.logout(body)
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(new Function<Response<Void>, UserDetail>() {
                    @Override
                    public UserDetail apply(Response<Void> voidResponse) throws Exception {
                        // The local logout happens only after the server call has passed
                        // handleDataResult, so a failed server logout leaves the local session
                        // untouched.
                        UserManager.getInstance().logout();
                        // The visitor login must finish and its info must be stored before the
                        // detail lookup, which uses the new visitor's id. Any exception thrown in
                        // this block, including an IOException from execute, ends the stream
                        // through onError.
                        VisitorLoginInfo info = UserNetApi.getInstance().syncVisitorLogin();
                        UserManager.getInstance().setVisitorInfo(info);
                        return syncGetUserDetailInfo(info.getUserId());
                    }
                })
                .compose(RxUtils.threadTransform())
                .subscribe(subscriber);
    }

    /**
     * Blocking lookup used inside logout. A non-successful response yields a null body instead of
     * an exception, while network failures throw IOException.
     */
    public UserDetail syncGetUserDetailInfo(String userId) throws IOException {
        Response<UserDetail> detailResponse = api.syncGetUserDetailInfo(userId).execute();
        return detailResponse.body();
    }

    /**
     * The type is passed through unchanged. The same call serves every SMS purpose the caller
     * distinguishes by that integer.
     */
    public void sendSms(LifecycleProvider provider, String phone, int type, RxSubscriber<Response<Void>> subscriber) {
        SmsCodeBody body = new SmsCodeBody();
        body.setPhone(phone);
        body.setType(type);
        api.sendSms(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Returns one AllMessage object for the requested page rather than a list, keyed by the
     * current user id.
     */
    public void getAllMessage(LifecycleProvider provider, int page, int pageSize, RxSubscriber<AllMessage> subscriber) {
        api.getAllMessage(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Paged list of likes, for the current user's id.
     */
    public void getMyCommentsBeLiked(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<MessageLike>> subscriber) {
        api.getMyCommentsBeLiked(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Same parameters as getMyPostComments. Only the endpoint differs.
     */
    public void getMyCommentReplies(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<MessageComment>> subscriber) {
        api.getMyCommentReplies(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    public void getMyPostComments(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<MessageComment>> subscriber) {
        api.getMyPostComments(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Returns MessageLike items like getMyCommentsBeLiked but through a different endpoint.
     */
    public void getMyLikeComments(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<MessageLike>> subscriber) {
        api.getMyLikeComments(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * After unwrapping, the drama list passes through AppConfig.filterCsjDramaWithICP() before
     * reaching the subscriber, so the subscriber may receive fewer items than pageSize.
     */
    public void getPraiseDramas(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        api.getPraiseDramas(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    /**
     * Unlike the two drama lists, this result goes to the subscriber without the
     * filterCsjDramaWithICP step.
     */
    public void getMyWatchHistory(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<WatchHistory>> subscriber) {
        api.getMyWatchHistory(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Filtered the same way as getPraiseDramas, and the map runs after threadTransform and the
     * lifecycle binding.
     */
    public void getLockDramas(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<DramaInfo>> subscriber) {
        api.getLockDramas(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .map(AppConfig.filterCsjDramaWithICP())
                .subscribe(subscriber);
    }

    /**
     * The phone number comes from UserManager rather than from the caller, so the SMS code must
     * have been sent to the stored number.
     */
    public void deleteAccount(LifecycleProvider provider, String smsCode, RxSubscriber<Response<Void>> subscriber) {
        LogoffBody body = new LogoffBody();
        body.setUserId(UserManager.getInstance().getUserId());
        body.setPhone(UserManager.getInstance().getPhoneNum());
        body.setSmsCode(smsCode);
        api.deleteAccount(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * The body holds only the user id, and the unwrapped result is delivered as a plain String.
     */
    public void getUnread(LifecycleProvider provider, RxSubscriber<String> subscriber) {
        UnreadMessageBody body = new UnreadMessageBody();
        body.setUserId(UserManager.getInstance().getUserId());
        api.getUnread(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * The order carries the grade and channel ids from the caller. The attach field holds the
     * "channelType" value saved in SPUtils, or the given default when nothing is stored under that
     * key.
     */
    public void submitOrder(LifecycleProvider provider, long gradeId, String chanelId, RxSubscriber<PayInfo> subscriber) {
        OrderBody body = new OrderBody();
        body.setGradeId(gradeId);
        body.setChanelId(chanelId);
        body.setAttach(SPUtils.getString("channelType", ""));
        api.submitOrder(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Only the order id is sent. getOrderDetail reuses the same body type.
     */
    public void cancleOrder(LifecycleProvider provider, String orderId, RxSubscriber<Response<Void>> subscriber) {
        OrderDetailBody body = new OrderDetailBody();
        body.setOrderId(orderId);
        api.cancleOrder(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Builds the same order-id-only body as cancleOrder but returns the order's details.
     */
    public void getOrderDetail(LifecycleProvider provider, String orderId, RxSubscriber<OrderInfo> subscriber) {
        OrderDetailBody body = new OrderDetailBody();
        body.setOrderId(orderId);
        api.getOrderDetail(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Paged order list for the current user id.
     */
    public void getOrders(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<OrderInfo>> subscriber) {
        api.getOrders(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Always sends the fixed value 1. Callers cannot choose a different one.
     */
    public void getPayWays(LifecycleProvider provider, RxSubscriber<List<PayWay>> subscriber) {
        api.getPayWays(1)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Paged by page and pageSize for the current user id.
     */
    public void getMessageCommentReplies(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<MessageCommentReply>> subscriber) {
        api.getMessageCommentReplies(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Same paging and user id as getMessageCommentReplies, but returns like entries.
     */
    public void getMessageCommentLikes(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<MessageCommentLike>> subscriber) {
        api.getMessageCommentLikes(page, pageSize, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * The fourth argument is fixed at 2, after the user id, and is not exposed to callers.
     */
    public void getMessageNotices(LifecycleProvider provider, int page, int pageSize, RxSubscriber<List<MessageNotice>> subscriber) {
        api.getMessageNotices(page, pageSize, UserManager.getInstance().getUserId(), 2)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Looks up a single comment by id alone, with no user id.
     */
    public void getCommentDetail(LifecycleProvider provider, String commentId, RxSubscriber<CommentDetail> subscriber) {
        api.getCommentDetail(commentId)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * The current user id is placed between commentId and commentType in the call's argument list.
     * Keep that order if the parameters change.
     */
    public void getUserComments(LifecycleProvider provider, int page, int pageSize, String orderBy, String dramaId, String commentId, int commentType, RxSubscriber<DramaComment> subscriber) {
        api.getUserComments(page, pageSize, orderBy, dramaId, commentId, UserManager.getInstance().getUserId(), commentType)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Here the comment id comes before the user id, the reverse of the other paged calls, where
     * the user id is last after page and pageSize.
     */
    public void getMessageUserLikes(LifecycleProvider provider, int page, int pageSize, String commentId, RxSubscriber<List<MessageUserLike>> subscriber) {
        api.getMessageUserLikes(page, pageSize, commentId, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * The fixed 2 is the first argument here, ahead of the user id.
     */
    public void getUnreadMsgNum(LifecycleProvider provider, RxSubscriber<UnreadMsgNum> subscriber) {
        api.getUnreadMsgNum(2, UserManager.getInstance().getUserId())
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Sends the caller's type together with the current user id. Only success or failure is
     * reported back.
     */
    public void clearUnreadMsg(LifecycleProvider provider, int type, RxSubscriber<Response<Void>> subscriber) {
        CleanMessageBody body = new CleanMessageBody();
        body.setType(type);
        body.setUserId(UserManager.getInstance().getUserId());
        api.clearUnreadMsg(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Only the secret is sent when scanning. confirmQrLogin and cancelQrLogin also attach the
     * current user id.
     */
    public void scanQRCodeToLogin(LifecycleProvider provider, String secret, RxSubscriber<QRCodeStatus> subscriber) {
        SecretInfo info = new SecretInfo();
        info.setSecret(secret);
        api.scanQRCodeToLogin(info)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Adds the signed-in user's id to the secret, which links the scanned QR session to that
     * account.
     */
    public void confirmQrLogin(LifecycleProvider provider, String secret, RxSubscriber<QRCodeStatus> subscriber) {
        SecretInfo info = new SecretInfo();
        info.setSecret(secret);
        info.setUserId(UserManager.getInstance().getUserId());
        api.confirmQrLogin(info)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Builds the same body as confirmQrLogin. This method takes a provider typed on
     * Lifecycle.Event, while the others take a raw LifecycleProvider.
     */
    public void cancelQrLogin(LifecycleProvider<Lifecycle.Event> provider, String secret, RxSubscriber<QRCodeStatus> subscriber) {
        SecretInfo info = new SecretInfo();
        info.setSecret(secret);
        info.setUserId(UserManager.getInstance().getUserId());
        api.cancelQrLogin(info)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Unlike the other methods, the user id comes from the caller instead of UserManager. The pay
     * amount is passed into the body as any Object.
     */
    public void addMarkingData(LifecycleProvider provider, Object payAmount, String userId, RxSubscriber<Void> subscriber) {
        AddMarkingBody body = new AddMarkingBody();
        body.setPayAmount(payAmount);
        body.setUserId(userId);
        api.addMarkingData(body)
                .compose(RxUtils.threadTransform())
                .compose(RxUtils.handleDataResult())
                .compose(provider.bindToLifecycle())
                .subscribe(subscriber);
    }
}
