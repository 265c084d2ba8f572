/*
 * Mutable request holder for sharing and invitations. It stores the inviter and invitee
 * identities, channel, drama and entry references, an entry count, a secret and an integer type.
 * Every field has a plain getter and setter with no checks. Unset strings stay null and unset ints
 * stay 0.
 */
package com.elrivia.juku.libcommonfunc.model.share;

public class ShareBody {

    private String beInviteDeviceId;
    private String beInviteUserId;
    private String channelType;
    private String dramaId;
    private String entryId;
    /**
     * Defaults to 0 when never set, so a sent 0 cannot be told apart from an unset count.
     */
    private int entryNum;
    private String inviteDeviceId;
    private String inviteUserId;
    /**
     * Stored and returned exactly as given; nothing here encodes or validates it.
     */
    private String secret;
    /**
     * Also defaults to 0 when setType is never called.
     */
    private int type;

    public String getBeInviteDeviceId() {
        return beInviteDeviceId;
    }

    public String getBeInviteUserId() {
        return beInviteUserId;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getDramaId() {
        return dramaId;
    }

    public String getEntryId() {
        return entryId;
    }

    public int getEntryNum() {
        return entryNum;
    }

    public String getInviteDeviceId() {
        return inviteDeviceId;
    }

    public String getInviteUserId() {
        return inviteUserId;
    }

    public String getSecret() {
        return secret;
    }

    public int getType() {
        return type;
    }

    public void setBeInviteDeviceId(String beInviteDeviceId) {
        this.beInviteDeviceId = beInviteDeviceId;
    }

    public void setBeInviteUserId(String beInviteUserId) {
        this.beInviteUserId = beInviteUserId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setDramaId(String dramaId) {
        this.dramaId = dramaId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public void setEntryNum(int entryNum) {
        this.entryNum = entryNum;
    }

    public void setInviteDeviceId(String inviteDeviceId) {
        this.inviteDeviceId = inviteDeviceId;
    }

    public void setInviteUserId(String inviteUserId) {
        this.inviteUserId = inviteUserId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setType(int type) {
        this.type = type;
    }
}
