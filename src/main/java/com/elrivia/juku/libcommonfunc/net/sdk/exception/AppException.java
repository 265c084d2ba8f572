/*
 * Turns failures from network calls into one exception type that carries an error code, an HTTP
 * status and a message. handleException maps each throwable by type. HTTP errors keep their status
 * and try to read an ErrorResponse body, parse errors and connection failures get fixed codes, and
 * anything else becomes UNKNOWN.
 */
package com.elrivia.juku.libcommonfunc.net.sdk.exception;

import android.net.ParseException;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;
import com.elrivia.juku.libcommonfunc.net.sdk.response.ErrorResponse;
import com.elrivia.juku.libcommonfunc.utils.ObjUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

public class AppException extends IOException {

    public static final int UNKNOWN = 1000;//未知异常
    public static final int PARMATER_ERROR = 400;

    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int NOT_METHOD = 405;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;

    public static final int PARSE_ERROR = 1001;//自定义解析异常
    public static final int NETWORK_ERROR = 1002;//自定义 网络异常


    public static final String PARSE_ERROR_MSG = "解析数据失败";

    /**
     * Holds the HTTP status in HttpException cases. The one-argument constructor sets it to
     * UNKNOWN (1000), and the message constructor leaves it at 0.
     */
    private int httpCode;
    private int code;
    private String message;


    public AppException(String message, int code) {
        this.code = code;
        this.message = message;
    }


    public AppException(Throwable throwable) {
        this(throwable, UNKNOWN);
    }

    public AppException(Throwable throwable, int httpCode) {
        super(throwable);
        this.httpCode = httpCode;
        // The message is copied from the cause, and getMessage returns this field, so any message
        // set here or later replaces the default Throwable message.
        this.message = throwable.getMessage();
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getHttpCode() {
        return httpCode;
    }

    @Override
    public String getMessage() {
        return message;
    }


    public static AppException handleException(Throwable e) {
        e.printStackTrace();
        //返回自定义异常
        if (e instanceof AppException) {
            return (AppException) e;
        }
        // An AppException was already returned unchanged above, before these type checks, so a
        // second pass never wraps it again.
        if (e instanceof HttpException) {

            HttpException httpException = (HttpException) e;
            AppException appException = new AppException(e, httpException.code());

            //解析自定义错误 code
            try {
                // The error body is read once, and any exception from these lines, such as a
                // missing body, unparsable JSON or a null parse result, lands in the catch.
                // Example: status 503 with a non-JSON body gives httpCode 503, code 0 and the
                // message "Request failed，httpcode：503".
                String errorBody = httpException.response().errorBody().string();
                ErrorResponse errorResponse = ObjUtils.json2Obj(errorBody, ErrorResponse.class);
                appException.code = errorResponse.errorCode;
                appException.message = errorResponse.errorMsg;
            } catch (Exception e2) {
                e2.printStackTrace();
                appException.message = "Request failed，httpcode：" + httpException.code();
            }


            return appException;
        } else if (e instanceof JSONException
                || e instanceof ParseException
                || e instanceof JsonSyntaxException
                || e instanceof MalformedJsonException) {//解析异常
            // Parse failures keep httpCode at UNKNOWN from the one-argument constructor and get
            // the code PARSE_ERROR.
            AppException ex = new AppException(e);
            ex.code = PARSE_ERROR;
            ex.message = "Data parsing failed";
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts and failed connections share NETWORK_ERROR and the same message. An unknown
            // host also gets NETWORK_ERROR, but its message includes the exception's own message.
            AppException ex = new AppException(e);
            ex.code = NETWORK_ERROR;
            ex.message = "当前网络不可用";
            return ex;

        } else if (e instanceof ConnectException) {
            AppException ex = new AppException(e);
            ex.code = NETWORK_ERROR;
            ex.message = "当前网络不可用";
            return ex;
        } else if (e instanceof UnknownHostException) {
            AppException ex = new AppException(e);
            ex.code = NETWORK_ERROR;
            ex.message = "Unknown host error:" + e.getMessage();
            return ex;
        } else {
            // Fallback: the code is UNKNOWN and the message is the cause's message, which may be
            // null.
            AppException ex = new AppException(e);
            ex.code = UNKNOWN;
            ex.message = e.getMessage();
            return ex;
        }
    }

}
