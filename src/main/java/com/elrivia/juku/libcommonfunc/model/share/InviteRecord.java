/*
 * Carries one invitation record between Android components through a Parcel: the invited user's
 * id, avatar and nickname, plus a drama id. Within this class the fields are assigned only in the
 * Parcel constructor. The constructor and writeToParcel must handle the four strings in the same
 * order.
 */
package com.elrivia.juku.libcommonfunc.model.share;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteRecord implements Parcelable {

    private String beInviteUser; // 被邀请人userId
    private String beInviteUserAvatar; // 被邀请人头像
    private String beInviteUsername; // 被邀请人昵称
    private String dramaId; // 剧目id


    /**
     * Reads the strings in exactly the order writeToParcel writes them. Reordering only one side
     * would swap field values, for example the avatar with the nickname.
     */
    protected InviteRecord(Parcel in) {
        beInviteUser = in.readString();
        beInviteUserAvatar = in.readString();
        beInviteUsername = in.readString();
        dramaId = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances. newArray returns an array of nulls with the requested
     * length.
     */
    public static final Creator<InviteRecord> CREATOR = new Creator<InviteRecord>() {
        @Override
        public InviteRecord createFromParcel(Parcel in) {
            return new InviteRecord(in);
        }

        @Override
        public InviteRecord[] newArray(int size) {
            return new InviteRecord[size];
        }
    };

    public String getBeInviteUser() {
        return beInviteUser;
    }

    public String getBeInviteUserAvatar() {
        return beInviteUserAvatar;
    }

    public String getBeInviteUsername() {
        return beInviteUsername;
    }

    public String getDramaId() {
        return dramaId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beInviteUser);
        dest.writeString(beInviteUserAvatar);
        dest.writeString(beInviteUsername);
        dest.writeString(dramaId);
    }
}
