// Stand-in for the app backend's account endpoints (/auth/*, /users/{userId}, /users/headAndName),
// written from IUserNetApi and the app's models. Part of the backend stand-in (see StubBackend).
package backend;

import com.google.gson.JsonObject;

/**
 * 登录、游客、短信、token 刷新、扫码登录、用户信息
 */
final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(StubBackend b) {
        Store st = b.store;

        b.open("POST", "/auth/login/visitor", r -> {
            String deviceId = r.str("deviceId", "unknown");
            Store.User u = st.user(st.visitorByDevice.get(deviceId));
            if (u == null || u.visitor != 1) {
                u = st.newUser(true);
                u.deviceId = deviceId;
                st.visitorByDevice.put(deviceId, u.userId);
            }
            return visitorInfo(st.issue(u, deviceId));
        });

        b.open("POST", "/auth/sendSms", r -> {
            String phone = r.str("phone");
            if (Store.empty(phone)) {
                throw new StubBackend.ApiError(400, "请输入手机号");
            }
            // App 的输入页要满 6 位才能提交（LoginInputCodeActivity、MyBindPhoneNumActivity）
            int digits = 6;
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < digits; i++) {
                code.append(st.random.nextInt(10));
            }
            st.smsCodes.put(phone, code.toString());
            st.lastSmsCodes.put(phone, code.toString());
            System.out.println("[backend] sms code for " + phone + " (type " + r.num("type", 0) + "): " + code);
            return null;
        });

        b.open("POST", "/auth/verifySms", r -> {
            checkCode(st, r.str("phone"), r.str("smsCode"));
            return null;
        });

        b.open("POST", "/auth/login", r -> {
            String phone = r.str("phone");
            checkCode(st, phone, r.str("smsCode"));
            st.smsCodes.remove(phone);
            String deviceId = r.str("deviceId", "unknown");
            Store.User u = st.user(st.userByPhone.get(phone));
            if (u == null) {
                u = st.newUser(false);
                u.phone = phone;
                st.userByPhone.put(phone, u.userId);
                st.addScore(u, st.configInt("firstLoginRewardPoints", 0), "首次登录", 1);
            }
            u.deviceId = deviceId;
            // 同一账号在其他设备上的登录被挤下线
            for (Store.Session s : st.sessions.values()) {
                if (s.userId.equals(u.userId) && !deviceId.equals(s.deviceId) && s.revoked == 0) {
                    s.revoked = 403;
                }
            }
            return userLoginInfo(st, st.issue(u, deviceId));
        });

        b.on("POST", "/auth/bind", r -> {
            String phone = r.str("phone");
            checkCode(st, phone, r.str("smsCode"));
            Store.User u = st.user(r.uid());
            if (u == null) {
                throw new StubBackend.ApiError(400, "用户不存在");
            }
            String owner = st.userByPhone.get(phone);
            if (owner != null && !owner.equals(u.userId)) {
                throw new StubBackend.ApiError(400, "该手机号已绑定其他账号");
            }
            st.smsCodes.remove(phone);
            if (u.phone != null) {
                st.userByPhone.remove(u.phone);
            }
            u.phone = phone;
            st.userByPhone.put(phone, u.userId);
            if (u.visitor == 1) {
                u.visitor = 0;
                st.visitorByDevice.values().remove(u.userId);
            }
            return userLoginInfo(st, st.issue(u, r.str("deviceId", u.deviceId)));
        });

        b.on("POST", "/auth/logout", r -> {
            String userId = r.uid();
            for (Store.Session s : st.sessions.values()) {
                if (s.userId.equals(userId) && s.revoked == 0) {
                    s.revoked = 404;
                }
            }
            return null;
        });

        b.on("POST", "/auth/logoff", r -> {
            Store.User u = st.user(r.uid());
            if (u == null) {
                throw new StubBackend.ApiError(400, "用户不存在");
            }
            String phone = r.str("phone");
            if (!Store.empty(u.phone) && !u.phone.equals(phone)) {
                throw new StubBackend.ApiError(400, "手机号与账号不一致");
            }
            checkCode(st, phone, r.str("smsCode"));
            st.smsCodes.remove(phone);
            deleteUser(st, u);
            return null;
        });

        b.open("POST", "/auth/token/refresh", r -> {
            Store.Session old = st.refreshTokens.get(r.str("refreshToken", ""));
            Store.User u = old == null ? null : st.user(old.userId);
            String deviceId = old != null ? old.deviceId : "refresh-" + r.str("userId", "unknown");
            if (old != null && old.revoked == 403 && u != null) {
                // 在别处登录：新 token 仍是下线状态，App 的下一个请求会拿到 403，转成游客并提示
                Store.Session s = st.issue(u, deviceId);
                s.revoked = 403;
                return userLoginInfo(st, s);
            }
            if (old == null || old.refreshExpire < System.currentTimeMillis() || old.revoked != 0 || u == null) {
                // 未签发/过期/已退出/已注销的 refresh token 换成该设备的游客身份
                // （刷新失败时 App 收到 401 后不会再重试，请求就此失败）
                u = st.user(st.visitorByDevice.get(deviceId));
                if (u == null) {
                    u = st.newUser(true);
                    u.deviceId = deviceId;
                    st.visitorByDevice.put(deviceId, u.userId);
                }
            }
            return userLoginInfo(st, st.issue(u, deviceId));
        });

        b.open("POST", "/auth/login/wechat", r -> {
            String code = r.str("code");
            if (Store.empty(code)) {
                throw new StubBackend.ApiError(400, "微信授权失败");
            }
            String deviceId = r.str("deviceId", "unknown");
            Store.User u = st.user(st.userByWechat.get(code));
            if (u == null) {
                u = st.newUser(false);
                u.wechatCode = code;
                st.userByWechat.put(code, u.userId);
                st.addScore(u, st.configInt("firstLoginRewardPoints", 0), "首次登录", 1);
            }
            u.deviceId = deviceId;
            Store.Session s = st.issue(u, deviceId);
            JsonObject x = new JsonObject();
            x.addProperty("bind", Store.empty(u.phone) ? 0 : 1);
            x.addProperty("phoneNumber", u.phone == null ? "" : u.phone);
            x.addProperty("refreshToken", s.refreshToken);
            x.addProperty("refreshTokenExpire", (int) (s.refreshExpire / 1000));
            x.addProperty("token", s.token);
            x.addProperty("tokenExpire", (int) (s.expire / 1000));
            x.addProperty("userId", u.userId);
            return x;
        });

        b.on("POST", "/auth/scanQrLogin", r -> {
            String secret = r.str("secret", "");
            String status = st.qrStatus.get(secret);
            if (status == null) {
                return qr("EXPIRE", "二维码已失效", null);
            }
            if ("UNUSED".equals(status)) {
                st.qrStatus.put(secret, "CONFIRMING");
                return qr("CONFIRMING", "请确认登录", null);
            }
            return qr(status, "", null);
        });

        b.on("POST", "/auth/confirmQrLogin", r -> {
            String secret = r.str("secret", "");
            String status = st.qrStatus.get(secret);
            if (!"CONFIRMING".equals(status)) {
                return qr(status == null ? "EXPIRE" : status, "二维码已失效", null);
            }
            Store.User u = st.user(r.uid());
            if (u == null) {
                throw new StubBackend.ApiError(400, "用户不存在");
            }
            Store.Session s = st.issue(u, "qr-" + secret);
            st.qrStatus.put(secret, "CONFIRMED");
            st.qrSessions.put(secret, s);
            return qr("CONFIRMED", "登录成功", visitorInfo(s));
        });

        b.on("POST", "/auth/cancelLogin", r -> {
            String secret = r.str("secret", "");
            String status = st.qrStatus.get(secret);
            if ("UNUSED".equals(status) || "CONFIRMING".equals(status)) {
                st.qrStatus.put(secret, "EXPIRE");
                return qr("EXPIRE", "已取消登录", null);
            }
            return qr(status == null ? "EXPIRE" : status, "", null);
        });

        b.on("GET", "/users/{userId}", r -> {
            // 用户详情只给本人的 token，别人的 id 与不存在的 id 一样回答
            Store.User u = st.user(r.str("userId"));
            if (u == null || r.session == null || !u.userId.equals(r.session.userId)) {
                throw new StubBackend.ApiError(400, "用户不存在");
            }
            return userDetail(st, u);
        });

        b.on("PUT", "/users/headAndName", r -> {
            Store.User u = st.user(r.uid());
            if (u == null) {
                throw new StubBackend.ApiError(400, "用户不存在");
            }
            if (!Store.empty(r.str("name"))) {
                u.name = r.str("name");
            }
            if (!Store.empty(r.str("headImgUrl"))) {
                u.avatar = r.str("headImgUrl");
            }
            return null;
        });
    }

    private static void checkCode(Store st, String phone, String code) {
        String expected = phone == null ? null : st.smsCodes.get(phone);
        if (expected == null || !expected.equals(code)) {
            throw new StubBackend.ApiError(400, "验证码错误");
        }
    }

    // expiry times are sent in epoch seconds
    static JsonObject visitorInfo(Store.Session s) {
        JsonObject x = new JsonObject();
        x.addProperty("userId", s.userId);
        x.addProperty("token", s.token);
        x.addProperty("tokenExpire", s.expire / 1000);
        x.addProperty("refreshToken", s.refreshToken);
        x.addProperty("refreshTokenExpire", String.valueOf(s.refreshExpire / 1000));
        return x;
    }

    static JsonObject userLoginInfo(Store st, Store.Session s) {
        Store.User u = st.user(s.userId);
        JsonObject x = new JsonObject();
        x.addProperty("userId", s.userId);
        x.addProperty("token", s.token);
        x.addProperty("tokenExpire", s.expire / 1000);
        x.addProperty("refreshToken", s.refreshToken);
        x.addProperty("refreshTokenExpire", s.refreshExpire / 1000);
        x.addProperty("bind", u != null && !Store.empty(u.phone) ? 1 : 0);
        x.addProperty("phoneNumber", u == null || u.phone == null ? "" : u.phone);
        return x;
    }

    private static JsonObject qr(String status, String message, JsonObject tokenInfo) {
        JsonObject x = new JsonObject();
        x.addProperty("codeStatus", status);
        x.addProperty("message", message);
        x.add("tokenInfo", tokenInfo);
        return x;
    }

    static JsonObject userDetail(Store st, Store.User u) {
        JsonObject x = new JsonObject();
        boolean vip = st.isVip(u);
        x.addProperty("userId", u.userId);
        x.addProperty("id", Integer.parseInt(u.userId.substring(1)));
        x.addProperty("name", u.name);
        x.addProperty("avatar", u.avatar);
        x.addProperty("phone", u.phone == null ? "" : u.phone);
        x.addProperty("password", "");
        x.addProperty("score", u.score);
        x.addProperty("vip", vip ? 1 : 0);
        x.addProperty("historyVip", u.historyVip);
        x.addProperty("vipIsSeries", 0);
        x.addProperty("vipTimeStart", u.vipTimeStart);
        x.addProperty("vipTimeEnd", u.vipTimeEnd);
        x.addProperty("visitor", u.visitor);
        x.addProperty("deviceId", u.deviceId == null ? "" : u.deviceId);
        x.addProperty("devicePlatform", 1);
        x.addProperty("lastLoginPlatform", 1);
        x.addProperty("userFromPlatform", 1);
        x.addProperty("appLogined", 1);
        x.addProperty("deleted", 0);
        x.addProperty("createTime", Store.time(u.createTime));
        x.addProperty("lastLoginTime", Store.time(u.lastLoginTime));
        return x;
    }

    /** 注销：删除账号和它的数据，已签发的 token 失效 */
    private static void deleteUser(Store st, Store.User u) {
        String id = u.userId;
        st.users.remove(id);
        if (u.phone != null) {
            st.userByPhone.remove(u.phone);
        }
        if (u.wechatCode != null) {
            st.userByWechat.remove(u.wechatCode);
        }
        st.visitorByDevice.values().remove(id);
        for (Store.Session s : st.sessions.values()) {
            if (s.userId.equals(id) && s.revoked == 0) {
                s.revoked = 404;
            }
        }
        st.dramaSubs.remove(id);
        st.actorSubs.remove(id);
        st.praises.remove(id);
        for (java.util.Map<String, Double> m : st.ratings.values()) {
            m.remove(id);
        }
        st.histories.remove(id);
        st.adUnlocks.remove(id);
        st.scoreUnlocks.remove(id);
        st.inviteUnlocks.remove(id);
        st.goodsCollects.remove(id);
        st.signs.remove(id);
        st.scoreLog.remove(id);
        st.notices.remove(id);
        st.msgCleaned.remove(id);
        for (JsonObject c : st.comments) {
            if (Store.s(c, "userId").equals(id)) {
                c.addProperty("destroy", 1);
            }
        }
        for (java.util.LinkedHashMap<String, JsonObject> likes : st.commentLikes.values()) {
            likes.remove(id);
        }
    }
}
