/*
 * Holds the current user session: token, token expiry and user id are kept in memory and lazily
 * read back from SharedPreferences through SPUtils when empty. The UserDetail is kept in a field
 * and also published through UnPeekLiveData for observers. Visitor, WeChat and regular login each
 * write the token, expiry, refresh token, bind and visitor flags to both memory and preferences,
 * and logout blanks them. Profile getters return empty, zero or false values while no detail is
 * set.
 */
package com.elrivia.juku.libcommonfunc.managers;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.livedata.UnPeekLiveData;
import com.elrivia.juku.libcommonfunc.model.user.UserDetail;
import com.elrivia.juku.libcommonfunc.model.user.UserLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.VisitorLoginInfo;
import com.elrivia.juku.libcommonfunc.model.user.WechatLoginInfo;
import com.elrivia.juku.libcommonfunc.utils.AppUtils;
import com.elrivia.juku.libcommonfunc.utils.SPUtils;

public final class UserManager {
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_TOKEN = "key_token";
    public static final String KEY_TOKEN_EXPIRE = "key_token_expire";
    public static final String KEY_IS_VISITOR = "key_is_visitor";
    public static final String KEY_REFRESH_TOKEN = "key_refresh_token";
    public static final String KEY_REFRESH_TOKEN_EXPIRE = "key_refresh_token_expire";
    public static final String KEY_BIND = "key_bind";

    /**
     * Empty means the next getToken re-reads preferences.
     */
    private volatile String token;
    /**
     * 0 means the next getTokenExpire re-reads preferences.
     */
    private long tokenExpire = 0;

    /**
     * Empty means the next getUserId re-reads preferences.
     */
    private String userId = "";

    private volatile UnPeekLiveData<UserDetail> userDetailLiveData;

    private UserDetail userDetail;

    private static volatile UserManager instance = null;

    private UserManager() {
        this.userDetailLiveData = new UnPeekLiveData<>();
    }

    public static UserManager getInstance() {
        if(instance == null) {
            synchronized (UserManager.class) {
                if(instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    /**
     * After logout the stored token is also empty, so this keeps returning an empty string until a
     * new login.
     */
    public synchronized String getToken() {
        if(TextUtils.isEmpty(token)) {
            token = SPUtils.getString(KEY_TOKEN, "");
        }
        return token;
    }

    public synchronized long getTokenExpire() {
        if(tokenExpire == 0) {
            tokenExpire = SPUtils.getLong(KEY_TOKEN_EXPIRE, 0L);
        }
        return tokenExpire;
    }

    /**
     * Requires a detail whose visitor flag is 0. Visitor login clears the detail, so it reports
     * false until a new detail is set.
     */
    public boolean isLogin() {
        if(userDetail == null) {
            return false;
        }
        return userDetail.getVisitor() == 0;
    }

    /**
     * Opens the login screen through the ARouter path.
     */
    public void goLogin() {
        ARouter.getInstance().build("/my/LoginActivity").navigation();
    }

    public String getUserId() {
        if(TextUtils.isEmpty(userId)) {
            userId = SPUtils.getString(KEY_USER_ID, "");
        }
        return userId;
    }

    public synchronized UnPeekLiveData<UserDetail> getUserLiveData() {
        return userDetailLiveData;
    }

    /**
     * The detail is published to observers first, then its id and visitor flag are persisted and
     * the id is passed to analytics. The name call writes the detail's own name back into it. A
     * null detail would fail at getName.
     */
    public void setUserDetail(UserDetail userDetail) {
        this.userDetail = userDetail;
        userDetailLiveData.setValue(userDetail);

        setUserName(userDetail.getName());
        setUserId(userDetail.getUserId());
        setIsVisitor(userDetail.getVisitor());
        AnalysisManager.getInstance().setUserId(userDetail.getUserId());
    }

    /**
     * Adds a delta to the in-memory score, so a negative value subtracts. For example, 100 plus 20
     * gives 120. It does nothing when no detail is set.
     */
    public void updateScore(int score) {
        if(userDetail == null) return;
        userDetail.setScore(userDetail.getScore() + score);
    }

    public int getScore() {
        if(userDetail == null) {
            return 0;
        }

        return userDetail.getScore();
    }

    /**
     * Needs both the global VIP display switch and a vip value of 1 on the detail.
     */
    public boolean isVip(){
        if (userDetail==null){
            return false;
        }

        if (AppConfig.isShowVip && userDetail.getVip()==1){
            return true;
        }
        return false;
    }

    public String getUserName() {
        if(userDetail == null) {
            return "";
        }
        return userDetail.getName();
    }

    public String getAvatar() {
        if(userDetail == null) return null;
        // Swaps the avatar URL's host for the configured photo domain.
        return AppUtils.replaceHost(userDetail.getAvatar(), AppConfig.getInstance().getPhotoDomain());
    }

    public void setUserName(String name) {
        if(userDetail == null) return;
        userDetail.setName(name);
    }

    /**
     * Updates both the in-memory id and the stored id.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        SPUtils.put(KEY_USER_ID, userId);
    }

    public String getPhoneNum() {
        if(userDetail == null) {
            return "";
        }
        return userDetail.getPhone();
    }

    public void setUserAvatar(String avatar) {
        if(userDetail == null) return;
        userDetail.setAvatar(avatar);
    }

    /**
     * Writes only to preferences; no in-memory field holds this flag.
     */
    public synchronized void setIsVisitor(int isVisitor) {
        SPUtils.put(KEY_IS_VISITOR, isVisitor);
    }

    /**
     * Read from preferences on every call, with no in-memory copy.
     */
    public String getRefreshToken() {
        return SPUtils.getString(KEY_REFRESH_TOKEN);
    }

    /**
     * Clears the detail so isLogin returns false, and stores visitor 1 and bind 0 along with the
     * new token data.
     */
    public synchronized void setVisitorInfo(VisitorLoginInfo visitorLoginInfo) {
        userId = visitorLoginInfo.getUserId();
        token = visitorLoginInfo.getToken();
        tokenExpire = visitorLoginInfo.getTokenExpire();
        userDetail = null;

        SPUtils.put(KEY_USER_ID, userId);
        SPUtils.put(KEY_TOKEN, token);
        SPUtils.put(KEY_TOKEN_EXPIRE, tokenExpire);
        SPUtils.put(KEY_REFRESH_TOKEN, visitorLoginInfo.getRefreshToken());
        SPUtils.put(KEY_REFRESH_TOKEN_EXPIRE, visitorLoginInfo.getRefreshTokenExpire());
        SPUtils.put(KEY_IS_VISITOR, 1);
        SPUtils.put(KEY_BIND, 0);

    }

    /**
     * Leaves the detail untouched. It stores the bind flag from the response and visitor 0.
     */
    public void setWechatLogin(WechatLoginInfo wechatLoginInfo) {
        token = wechatLoginInfo.getToken();
        tokenExpire = wechatLoginInfo.getTokenExpire();
        userId = wechatLoginInfo.getUserId();

        SPUtils.put(KEY_USER_ID, userId);
        SPUtils.put(KEY_TOKEN, token);
        SPUtils.put(KEY_TOKEN_EXPIRE, tokenExpire);
        SPUtils.put(KEY_REFRESH_TOKEN, wechatLoginInfo.getRefreshToken());
        SPUtils.put(KEY_REFRESH_TOKEN_EXPIRE, wechatLoginInfo.getRefreshTokenExpire());
        SPUtils.put(KEY_BIND, wechatLoginInfo.getBind());
        SPUtils.put(KEY_IS_VISITOR, 0);

    }

    /**
     * Same as WeChat login, plus it sets the preference flag sp_show_go_login_dlg to true.
     */
    public void setUserLoginInfo(UserLoginInfo userLoginInfo) {
        userId = userLoginInfo.getUserId();
        token = userLoginInfo.getToken();
        tokenExpire = userLoginInfo.getTokenExpire();

        SPUtils.put(KEY_USER_ID, userId);
        SPUtils.put(KEY_TOKEN, token);
        SPUtils.put(KEY_TOKEN_EXPIRE, tokenExpire);
        SPUtils.put(KEY_REFRESH_TOKEN, userLoginInfo.getRefreshToken());
        SPUtils.put(KEY_REFRESH_TOKEN_EXPIRE, userLoginInfo.getRefreshTokenExpire());
        SPUtils.put(KEY_BIND, userLoginInfo.getBind());
        SPUtils.put(KEY_IS_VISITOR, 0);
        SPUtils.put("sp_show_go_login_dlg", true);

    }

    /**
     * Drops the in-memory token, id and detail, clears the stored token and id, and stores the
     * visitor flag as 1.
     */
    public void logout() {
        // Token expiry, refresh token and bind flag are left as stored, and the LiveData keeps its
        // last value.
        token = "";
        userId = "";
        SPUtils.put(KEY_TOKEN, "");
        SPUtils.put(KEY_USER_ID, "");
        userDetail = null;
        SPUtils.put(KEY_IS_VISITOR, 1);
    }

    public UserDetail getUserDetail() {
        return userDetail;
    }

}
