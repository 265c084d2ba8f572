/*
 * OkHttp interceptor that reads each HTTP 200 response as a JSON envelope with status, data and
 * msg fields and acts on status. Status 0 with non-empty data returns a copy of the response whose
 * body is data after AES decryption from Base64. Statuses 401 to 404 renew the token through two
 * synchronized handlers that share the UserManager singleton with AddHeaderInterceptor, then
 * resend the request with the new t header and process that response the same way. Any other
 * status, a non-200 code or unparsable JSON throws AppException.
 */
package com.elrivia.juku.android.interceptors;

import android.text.TextUtils;
import android.util.Log;

import com.elrivia.juku.libcommonfunc.events.EventGetUserDetail;
import com.elrivia.juku.libcommonfunc.events.EventShowOfflineNoticeDlg;
import com.elrivia.juku.libcommonfunc.events.EventToLogin;
import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.utils.StringUtils;
import com.elrivia.juku.libcommonfunc.utils.insecure.AesUtils;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 处理响应
 */
public class HandleResponseInterceptor implements Interceptor {

    private static final String TAG = "HandleResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return processOriginalResponse(chain, chain.proceed(chain.request()));
    }

    private Response processOriginalResponse(Interceptor.Chain chain, Response response) throws IOException {
        ResponseBody responseBody = response.body();
        // Reads the whole body into a string before the status code is checked, so the non-200
        // branch can put it in the exception message.
        String originalResponseBodyStr = responseBody.string();
        if (response.code() == 200) {
            try {
                JSONObject originalResponseJson = new JSONObject(originalResponseBodyStr);
                int status = originalResponseJson.getInt("status");
                // 401 goes to the user token refresh handler; 402, 403 and 404 go to the visitor
                // token handler.
                if (401 == status || 402 == status || 403 == status || 404 == status) {
                    // toekn失效，再次尝试切换token并重新发起请求
                    boolean handleResult = false;
                    Log.d(TAG, "token 失效");
                    // The token the failed request was sent with; the handlers compare it with the
                    // stored one to see if another request already renewed it.
                    String preToken = chain.request().header("t");
                    if (401 == status && handleUserTokenInvalide(preToken)
                            || 401 != status && handleVisitorTokenInvalide(preToken)) {
                        handleResult = true;
                    }
                    // When renewal fails, the original response is returned unchanged.
                    if (handleResult) {
                        // 通知更新用户信息
                        EventBus.getDefault().post(new EventGetUserDetail());
                        // 切换为游客并跳转登录
                        if (402 == status) {
                            // 402 also marks the user as a visitor and posts a login event, and
                            // 403 posts an offline-notice event; both still retry with the new
                            // token.
                            UserManager.getInstance().setIsVisitor(1);
                            EventBus.getDefault().post(new EventToLogin());
                        }
                        // 显示下线通知
                        if (403 == status) {
                            EventBus.getDefault().post(new EventShowOfflineNoticeDlg());
                        }
                        Log.d(TAG, "使用新的Token，创建新的请求");
                        // The retried response goes through this same method, so it is decrypted
                        // or checked again. header replaces the old t value rather than adding a
                        // second one.
                        return processOriginalResponse(chain, chain.proceed(chain.request().newBuilder().header("t", UserManager.getInstance().getToken()).build()));
                    } else {
                        return response;
                    }

                } else if (0 == status) {
                    // getString throws JSONException if data is absent, which ends in the 1001
                    // parse error below.
                    String data = originalResponseJson.getString("data");
                    if (StringUtils.isEmpty(data)) {
                        return response;
                    }

                    // 解密data
                    String key = "AES_KEY_PLACEHOLDER";
                    String jsonString = data;
                    jsonString = AesUtils.decryptFromBase64(jsonString, key);
                    // A null result from decryption falls back to the undecrypted data string.
                    if (jsonString == null) {
                        jsonString = data;
                    }
                    // Only data becomes the new body, so downstream parsers see the payload
                    // without the status and msg envelope; the original content type is kept.
                    ResponseBody afterResponseBody = ResponseBody.create(responseBody.contentType(), jsonString);
                    return response.newBuilder()
                            .body(afterResponseBody)
                            .build();
                } else {
                    String msg = originalResponseJson.getString("msg");
                    // Statuses other than 0 and 401 to 404 surface the server msg, with the status
                    // as the error code.
                    throw new AppException(msg, status);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new AppException("解析数据失败", 1001);
            }
        } else {
            throw new AppException(originalResponseBodyStr, response.code());
        }
    }


    /**
     * Both handlers are synchronized on this instance, so requests that fail together renew once.
     * The first caller renews, and later callers find the stored token differs from the one they
     * sent and reuse it. Returns false when the visitor login throws or yields an empty token.
     */
    private synchronized boolean handleVisitorTokenInvalide(String preToken) {
        // 如果当前token与请求token不同时，说明已经刷新token，这里直接用就好了
        if (TextUtils.isEmpty(UserManager.getInstance().getToken()) || TextUtils.equals(preToken, UserManager.getInstance().getToken())) {
            try {
                // 同步请求游客token
                Log.d(TAG, "同步请求游客token");
                VisitorLoginInfo visitorLoginInfo = UserNetApi.getInstance().syncVisitorLogin();
                if (TextUtils.isEmpty(visitorLoginInfo.getToken())) {
                    return false;
                }
                UserManager.getInstance().setVisitorInfo(visitorLoginInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.d(TAG, "游客Token已经被其他请求刷新，这里直接用就好了");
        }

        return true;
    }

    /**
     * Uses the same check-then-renew pattern as the visitor handler, but with the user token
     * refresh. Any exception gives false; a successful result is stored without checking its token
     * for emptiness.
     */
    private synchronized boolean handleUserTokenInvalide(String preToken) {
        // 如果当前token与请求token不同时，说明已经刷新token，这里直接用就好了
        if (TextUtils.isEmpty(UserManager.getInstance().getToken()) || TextUtils.equals(preToken, UserManager.getInstance().getToken())) {
            try {
                Log.d(TAG, "同步刷新Token");
                UserLoginInfo userLoginInfo = UserNetApi.getInstance().syncRefreshToken();
                UserManager.getInstance().setUserLoginInfo(userLoginInfo);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            Log.d(TAG, "用户Token已经被其他请求刷新，这里直接用就好了");
        }
        return true;
    }
}
