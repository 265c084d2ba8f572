/*
 * Callback that takes an error code and an HTTP status and returns a boolean.
 */
package com.elrivia.juku.libcommonfunc.net.sdk;

public interface NetErrorListener {
    boolean onNetError(int errorCode,int httpCode);
}
