/*
 * Read-only notice entry with a title, content, cover image and creation time, plus a link type
 * and URL and optional actor and drama details. The constants give the values used for notify type
 * and link type, but this class never compares against them itself.
 */
package com.elrivia.juku.modulemy.model.message;

import com.elrivia.juku.libcommonfunc.model.actor.ActorInfo;
import com.elrivia.juku.libcommonfunc.model.drama.DramaInfo;

public class MessageNotice {
    /**
     * Push is 0, the int default, so an unset notifyType reads the same as a push notice.
     */
    public final static int NOTIFY_TYPE_PUSH = 0;  // 推送通知
    public final static int NOTIFY_TYPE_INNER = 1;  // 站内通知

    /**
     * Web is 0, the int default, so a linkType that was never assigned reads as an H5 link.
     */
    public final static int LINK_TYPE_DRAMA = 1;  // 剧
    public final static int LINK_TYPE_ACTOR = 2;  // 演员
    public final static int LINK_TYPE_VIP = 3;  // VIP会员
    public final static int LINK_TYPE_WEB = 0;  // H5页面


    /**
     * actorVo and dramaVo are separate optional objects and stay null unless assigned from outside
     * the class.
     */
    private ActorInfo actorVo;
    private long createTime;
    private DramaInfo dramaVo;
    private int linkType;
    private String linkUrl;
    private String messageContent;
    private String messageCover;
    private String messageTitle;
    private int notifyType;
    private String orderId;
    private String userId;

    public ActorInfo getActorVo() {
        return actorVo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DramaInfo getDramaVo() {
        return dramaVo;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getMessageCover() {
        return messageCover;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }
}
