/*
 * Gson target for an error body, mapping the JSON "status" and "msg" fields.
 */
package com.elrivia.juku.libcommonfunc.net.sdk.response;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("status")
    public int errorCode;
    @SerializedName("msg")
    public String errorMsg;
}
