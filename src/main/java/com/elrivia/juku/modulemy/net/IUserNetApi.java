/*
 * Retrofit service for this module's server calls: authentication, user profile, watch history,
 * comments and messages, scores, sign-in, orders and payment, and issue feedback. Each method
 * binds one HTTP verb and path. @Body objects become the request body, @Query values become URL
 * parameters and @Path values fill the braces. Observable methods send nothing until subscribed,
 * and non-2xx replies reach a typed Observable as an error. Methods returning Response<Void>
 * instead emit the response itself, so callers must check its status code. The Call methods return
 * a Call for execute() or enqueue().
 */
package com.elrivia.juku.modulemy.net;

import com.elrivia.juku.libcommonfunc.db.WatchHistory;
import com.elrivia.juku.libcommonfunc.model.drama.DramaComment;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.WechatLoginInfo;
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IUserNetApi {
    /**
     * 用户登陆用的接口地址
     */
    String VISITOR_LOGIN = "/auth/login/visitor";

    /**
     * Fields in an interface are implicitly public static final, so this path can be used from
     * other classes as well as in the annotation below.
     */
    String REFRESH_TOKEN = "/auth/token/refresh";


    //认证开始/////////////////////////////////////////////////////////////

    @POST(VISITOR_LOGIN)
    Observable<VisitorLoginInfo> visitorLogin(@Body LoginBody loginBody);

    /**
     * Same endpoint and body as visitorLogin, but it returns a Call, so code can run the login
     * with execute() and read the body directly.
     */
    @POST(VISITOR_LOGIN)
    Call<VisitorLoginInfo> syncVisitorLogin(@Body LoginBody loginBody);

    /**
     * sendSms and verifySms parse no body. Success shows only in the Response status code.
     */
    @POST("/auth/sendSms")
    Observable<Response<Void>> sendSms(@Body SmsCodeBody smsCodeBody);

    @POST("/auth/verifySms")
    Observable<Response<Void>> verifySms(@Body VerifySmsBody verifySmsBody);

    @POST("/auth/login")
    Observable<UserLoginInfo> loginByPhone(@Body LoginBody loginBody);

    /**
     * Uses the same LoginBody and UserLoginInfo as loginByPhone. Only the path differs.
     */
    @POST("/auth/bind")
    Observable<UserLoginInfo> bindPhone(@Body LoginBody loginBody);

    @POST("/auth/logout")
    Observable<Response<Void>> logout(@Body LogoutBody logoutBody);

    /**
     * The refresh call exists only in Call form, so callers run it with execute() or enqueue()
     * rather than subscribing.
     */
    @POST(REFRESH_TOKEN)
    Call<UserLoginInfo> syncRefreshToken(@Body RefreshTokenBody refreshTokenBody);

    /**
     * The three QR-code calls each send a SecretInfo and return a QRCodeStatus, differing only in
     * path.
     */
    @POST("/auth/scanQrLogin")
    Observable<QRCodeStatus> scanQRCodeToLogin(@Body SecretInfo secretInfo);

    @POST("/auth/confirmQrLogin")
    Observable<QRCodeStatus> confirmQrLogin(@Body SecretInfo secretInfo);

    @POST("/auth/cancelLogin")
    Observable<QRCodeStatus> cancelQrLogin(@Body SecretInfo secretInfo);

    /**
     * Posts a LogoffBody to /auth/logoff, a separate endpoint and body type from logout.
     */
    @POST("/auth/logoff")
    Observable<Response<Void>> deleteAccount(@Body LogoffBody logoffBody);

    @POST("/auth/login/wechat")
    Observable<WechatLoginInfo> loginByWechat(@Body WechatLoginBody wechatLoginBody);
    //认证结束/////////////////////////////////////////////////////////////

    @GET("/users/{userId}")
    Observable<UserDetail> getUserDetailInfo(@Path("userId") String userId);

    /**
     * Call twin of getUserDetailInfo for the same /users/{userId} resource.
     */
    @GET("/users/{userId}")
    Call<UserDetail> syncGetUserDetailInfo(@Path("userId") String userId);

    /**
     * PUT whose result is only the status code.
     */
    @PUT("/users/headAndName")
    Observable<Response<Void>> changeHeanAndName(@Body HeadAndNameBody headAndNameBody);

    /**
     * Paged lists in this interface take pageNo and pageSize as query parameters, and the server
     * decides the page numbering.
     */
    @GET("/histories")
    Observable<List<WatchHistory>> getMyWatchHistory(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("/dramas/praises")
    Observable<List<DramaInfo>> getPraiseDramas(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * Looks up a comment by commentId alone, with no userId.
     */
    @GET("/users/comments/detail")
    Observable<CommentDetail> getCommentDetail(@Query("commentId") String commentId);

    @GET("/users/comments")
    Observable<DramaComment> getUserComments(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                             @Query("dramaId") String dramaId,
                                             @Query("entryId") String entryId,
                                             @Query("rootCommentId") String rootCommentId,
                                             @Query("userId") String userId,
                                             @Query("allChildren") int allChildren);

    /**
     * Returns likes and comments together in one AllMessage.
     */
    @GET("/dramas/comments/messages")
    Observable<AllMessage> getAllMessage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("/dramas/shareLock")
    Observable<List<DramaInfo>> getLockDramas(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * date and type are Strings. Passing null leaves either one out of the URL.
     */
    @GET("/users/scores")
    Observable<List<ScoreInfo>> getUserScores(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId, @Query("date") String date, @Query("type") String type);

    /**
     * Posts an AddMarkingBody to this exact path. The path string must match the server route
     * character for character.
     */
    @POST("/ad/report/markeing/data")
    Observable<Response<Void>> addMarkingData(@Body AddMarkingBody addMarkingBody);

    /**
     * getSignInfos puts userId in the path, while sign sends it inside a SignBody. Both use the
     * /sings path as written.
     */
    @GET("/sings/{userId}")
    Observable<SignRecords> getSignInfos(@Path("userId") String userId);

    @POST("/sings")
    Observable<Response<Void>> sign(@Body SignBody signBody);

    /**
     * Paged order history, one OrderInfo per item.
     */
    @GET("/order/list")
    Observable<List<OrderInfo>> getOrders(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * Available payment options depend on the platform code. OrderBody sends platform 1 unless
     * changed.
     */
    @GET("/order/payment")
    Observable<List<PayWay>> getPayWays(@Query("platform") int platform);

    /**
     * Turns an OrderBody into a PayInfo, whose payWay is -1 until set locally.
     */
    @POST("/order/submit")
    Observable<PayInfo> submitOrder(@Body OrderBody orderBody);

    /**
     * Order detail is fetched with POST, with the id inside an OrderDetailBody.
     */
    @POST("/order/detail")
    Observable<OrderInfo> getOrderDetail(@Body OrderDetailBody orderDetailBody);

    /**
     * Sends the same OrderDetailBody type as getOrderDetail, and only the status code comes back.
     */
    @POST("/order/cancel")
    Observable<Response<Void>> cancleOrder(@Body OrderDetailBody orderDetailBody);

    @GET("/issues")
    Observable<List<IssueInfo>> getIssues(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("/issues/dramaIssue")
    Observable<List<DramaIssue>> getDramaIssues(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * Takes no parameters and returns the whole list of issue types.
     */
    @GET("/issues/types")
    Observable<List<IssueType>> getIssueTypes();

    @POST("/issues")
    Observable<Response<Void>> commitIssues(@Body IssueBody issueBody);

    /**
     * Drama issues are posted with their own body type to a sub-path of /issues.
     */
    @POST("/issues/dramaIssue")
    Observable<Response<Void>> commitDramaIssue(@Body DramaIssueBody dramaIssueBody);

    /**
     * Emits a raw String, so the converter factory in use must be able to produce a String from
     * this response.
     */
    @POST("/dramas/comments/messages/unread")
    Observable<String> getUnread(@Body UnreadMessageBody unreadMessageBody);

    /**
     * This call and the three below it share pageNo, pageSize and userId. Posts and replies come
     * back as MessageComment, likes as MessageLike.
     */
    @GET("/dramas/comments/user")
    Observable<List<MessageComment>> getMyPostComments(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("/dramas/comments/likes")
    Observable<List<MessageLike>> getMyLikeComments(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("/dramas/comments/replies")
    Observable<List<MessageComment>> getMyCommentReplies(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("/dramas/comments/likes/user")
    Observable<List<MessageLike>> getMyCommentsBeLiked(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * Unlike the neighbouring lists, notices also take a platform code.
     */
    @GET("/users/comments/messages")
    Observable<List<MessageNotice>> getMessageNotices(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId, @Query("platform") int platform);

    @GET("/users/comments/replies")
    Observable<List<MessageCommentReply>> getMessageCommentReplies(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

    @GET("/users/comments/likes")
    Observable<List<MessageCommentLike>> getMessageCommentLikes(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);


    /**
     * Clears unread records by POSTing a CleanMessageBody. getUnreadMsgNum reads the unread counts
     * by platform and userId.
     */
    @POST("/users/comments/cleanMessageRecord")
    Observable<Response<Void>> clearUnreadMsg(@Body CleanMessageBody cleanMessageBody);

    @GET("/users/comments/userMessageRecord")
    Observable<UnreadMsgNum> getUnreadMsgNum(@Query("platform") int platform, @Query("userId") String userId);

    /**
     * Pages through the users who liked one comment, selected by commentId.
     */
    @GET("/users/comments/likesList")
    Observable<List<MessageUserLike>> getMessageUserLikes(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("commentId") String commentId, @Query("userId") String userId);

}
