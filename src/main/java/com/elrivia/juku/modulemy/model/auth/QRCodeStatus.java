/*
 * Read-only holder of a code status string, a message and a VisitorLoginInfo; no member of this
 * class assigns the fields, so they stay null until filled from outside.
 */
package com.elrivia.juku.modulemy.model.auth;

import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;

public class QRCodeStatus {
    private String codeStatus;
    private String message;
    private VisitorLoginInfo tokenInfo;

    public String getCodeStatus() {
        return codeStatus;
    }

    public String getMessage() {
        return message;
    }

    public VisitorLoginInfo getTokenInfo() {
        return tokenInfo;
    }
}
