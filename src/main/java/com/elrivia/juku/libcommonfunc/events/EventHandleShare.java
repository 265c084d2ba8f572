package com.elrivia.juku.libcommonfunc.events;

import com.elrivia.juku.libcommonfunc.model.share.ShareBody;

/**
 * Carries the share body to handle, as given.
 */
public class EventHandleShare {
    private ShareBody shareBody;

    public EventHandleShare(ShareBody shareBody) {
        this.shareBody = shareBody;
    }

    public ShareBody getShareBody() {
        return shareBody;
    }
}
