/*
 * Holds one user's profile as plain fields with getters and mostly matching setters, and does no
 * checking or conversion of its own. Flags and platform codes are bare ints, so any int value is
 * accepted and its meaning is left to callers. historyVip, vipIsSeries, vipTimeStart and
 * vipTimeEnd have getters but no setters, so nothing in this class changes them, and they stay 0
 * unless filled from outside.
 */
package com.elrivia.juku.libcommonfunc.model.user;

/**
 * 用户信息详情
 */
public class UserDetail {
    private int appLogined;
    private String avatar;
    /**
     * Dates here differ in type: createTime and lastLoginTime are strings whose format the class
     * never checks, while the VIP period bounds are longs.
     */
    private String createTime;
    private int deleted;
    private String deviceId;
    private int devicePlatform;
    private int historyVip;
    private int id;
    private int lastLoginPlatform;
    private String lastLoginTime;
    private String name;
    /**
     * The password is kept as the String passed to setPassword, and this class applies no encoding
     * to it.
     */
    private String password;
    private String phone;
    private int score;
    private int userFromPlatform;
    private String userId;
    private int vip;
    private int vipIsSeries;
    /**
     * The VIP bounds are raw numbers whose unit is not fixed here, so a comparison with the
     * current time needs both sides in the same unit.
     */
    private long vipTimeEnd;       //vip有效期结束的时间
    private long vipTimeStart;     //vip有效期开始时间
    private int visitor;

    public int getAppLogined() {
        return appLogined;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDevicePlatform() {
        return devicePlatform;
    }

    public int getHistoryVip() {
        return historyVip;
    }

    public int getId() {
        return id;
    }

    public int getLastLoginPlatform() {
        return lastLoginPlatform;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public int getScore() {
        return score;
    }

    public int getUserFromPlatform() {
        return userFromPlatform;
    }

    public String getUserId() {
        return userId;
    }

    public int getVip() {
        return vip;
    }

    public int getVipIsSeries() {
        return vipIsSeries;
    }

    public long getVipTimeEnd() {
        return vipTimeEnd;
    }

    public long getVipTimeStart() {
        return vipTimeStart;
    }

    public int getVisitor() {
        return visitor;
    }

    public void setAppLogined(int appLogined) {
        this.appLogined = appLogined;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDevicePlatform(int devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    /**
     * id is an int and userId is a String; they are separate fields, and neither setter updates
     * the other.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginPlatform(int lastLoginPlatform) {
        this.lastLoginPlatform = lastLoginPlatform;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserFromPlatform(int userFromPlatform) {
        this.userFromPlatform = userFromPlatform;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVisitor(int visitor) {
        this.visitor = visitor;
    }
}
