/*
 * Carries one app version record (type, number, release notes, download address and flags) and
 * lets Android pass it between components as a Parcel. writeToParcel and the Parcel constructor,
 * reached through CREATOR, must handle the same eight fields in the same order, so adding or
 * moving a field means editing both in step. Only code, title and url have setters; in this class
 * the other fields are filled only from a Parcel.
 */
package com.elrivia.juku.libcommonfunc.model.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
    private int client;              //客户端类型
    private String code;             //版本号
    private String createTime;       //创建时间
    private String intro;            //升级说明文字介绍
    private int must;                //是否强制更新
    private int packageState;        //渠道包
    private String title;            //版本名称
    private String url;              //下载地址

    public VersionInfo() {

    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them: an int, three strings, two
     * ints, then two strings. A mismatch would shift every later field.
     */
    protected VersionInfo(Parcel in) {
        client = in.readInt();
        code = in.readString();
        createTime = in.readString();
        intro = in.readString();
        must = in.readInt();
        packageState = in.readInt();
        title = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(client);
        dest.writeString(code);
        dest.writeString(createTime);
        dest.writeString(intro);
        dest.writeInt(must);
        dest.writeInt(packageState);
        dest.writeString(title);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android finds this factory by the field name CREATOR when unparcelling, so it must stay
     * public, static and final under that name.
     */
    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    public int getClient() {
        return client;
    }

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIntro() {
        return intro;
    }

    public int getMust() {
        return must;
    }

    public int getPackageState() {
        return packageState;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
