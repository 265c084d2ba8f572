/*
 * OkHttp interceptor that stamps outgoing requests with a timestamp, a random nonce and a sign
 * header, and, once the user has agreed to the protocol, with a t token header. Before adding the
 * token it may make blocking calls through UserNetApi to get a visitor token or refresh the user
 * token. Their results are stored in the shared UserManager singleton, which later requests and
 * the response interceptor read. The signature is Md5Utils.getSign over the full URL for GET and
 * DELETE, and over a sorted key=value string built from the JSON body by getQueryString for every
 * other method.
 */
package com.elrivia.juku.android.interceptors;

import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.managers.UserManager;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.net.sdk.exception.AppException;
import com.elrivia.juku.libcommonfunc.utils.ConstUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;
import com.elrivia.juku.libcommonfunc.utils.insecure.Md5Utils;
import com.elrivia.juku.modulemy.net.UserNetApi;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 初始化 Header 信息
 */
public class AddHeaderInterceptor implements Interceptor {

    /**
     * Header names for the request time in epoch milliseconds, the per-request random value and
     * the signature.
     */
    private static final String HTTP_HEADER_TIMESTAMP = "timestamp";
    private static final String HTTP_HEADER_NONCE = "nonce";
    private static final String HTTP_HEADER_SIGN = "sign";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orginalRequest = chain.request();
        Request.Builder requestBuilder = orginalRequest.newBuilder();
        String url = orginalRequest.url().url().toString();
        // Add timestamp
        String timestamp = "";
        try {
           timestamp = String.valueOf(System.currentTimeMillis());
        } catch (Exception e) {
            throw new AppException(e.getMessage(), 1002);
        }
        if (!TextUtils.isEmpty(timestamp)) {
            requestBuilder.addHeader(HTTP_HEADER_TIMESTAMP, timestamp);
        }

        // Until the stored protocol-agreement flag is true no token work happens, so requests
        // carry only timestamp, nonce and sign.
        boolean hasAgreeProtocol = SPUtils.getBoolean("sp_has_agree_protocol", false);
        if (hasAgreeProtocol) {
            // Add visitor token
            if (!url.contains("/auth/login/visitor") && TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                VisitorLoginInfo visitorLoginInfo = UserNetApi.getInstance().syncVisitorLogin();
                UserManager.getInstance().setVisitorInfo(visitorLoginInfo);
            }
            // Add user token
            if (!url.contains("/auth/token/refresh") && Long.valueOf(timestamp) - UserManager.getInstance().getTokenExpire() <= ConstUtils.ONE_DAY_TIME) {
                UserLoginInfo userLoginInfo = UserNetApi.getInstance().syncRefreshToken();
                UserManager.getInstance().setUserLoginInfo(userLoginInfo);
            }
            // The token is read again after the possible logins above, so the header carries the
            // newest stored value.
            if (!TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                requestBuilder.addHeader("t", UserManager.getInstance().getToken());
            }
        }

        // Add nonce
        String nonce = Md5Utils.md5(UUID.randomUUID().toString() + timestamp);
        requestBuilder.addHeader(HTTP_HEADER_NONCE, nonce);

        if ("GET".equals(orginalRequest.method()) || "DELETE".equals(orginalRequest.method())) {
            // Add sign, of get request
            String sign = Md5Utils.getSign(url);
            requestBuilder.addHeader(HTTP_HEADER_SIGN, sign);
        } else {
            // Add sign, of post/put request
            String queryStr = getQueryString(orginalRequest.body());
            String sign = Md5Utils.getSign(queryStr);
            requestBuilder.addHeader(HTTP_HEADER_SIGN, sign);
        }
        return chain.proceed(requestBuilder.build());
    }


    /**
     * Turns a JSON object body into key=value pairs sorted as whole strings and joined with &; for
     * example, {"b":2,"a":"x"} gives a=x&b=2. Returns null for a missing body, a body that is not
     * a JSON object, or a read failure.
     */
    private String getQueryString(RequestBody requestBody) {
        RequestBody body = requestBody;
        if (body != null) {
            try {
                Buffer buffer = new Buffer();
                // Writes the body into an in-memory buffer so it can be read back as text.
                body.writeTo(buffer);
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    // UTF-8 is the fallback when the content type names no charset.
                    charset = contentType.charset(charset);
                }
                String paramsJsonStr = buffer.readString(charset);
                JSONObject paramsJsonObj = new JSONObject(paramsJsonStr);

                Iterator<String> iterator = paramsJsonObj.keys();
                List<String> paramsJsonParamsList = new ArrayList();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // optString turns numbers and nested values into their string forms, so they
                    // are signed as text.
                    paramsJsonParamsList.add(key + "=" + paramsJsonObj.optString(key));
                }

                String[] paramsJsonParamsItems = paramsJsonParamsList.toArray(
                        new String[paramsJsonParamsList.size()]);
                // Whole pair strings are compared, so '=' takes part in the ordering; for example,
                // key a1 sorts before key a because '1' is below '='.
                Arrays.sort(paramsJsonParamsItems, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return o1.compareTo(o2);
                    }
                });
                StringBuilder paramsJsonParamsItemsString = new StringBuilder();
                // The first pair is written without a separator and the rest are prefixed with &,
                // so an empty object gives an empty string.
                if (paramsJsonParamsItems.length > 0) {
                    paramsJsonParamsItemsString.append(paramsJsonParamsItems[0]);
                }
                for (int i = 1; i < paramsJsonParamsItems.length; i++) {
                    paramsJsonParamsItemsString.append("&").append(paramsJsonParamsItems[i]);
                }

                return paramsJsonParamsItemsString.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


}
