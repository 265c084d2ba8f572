/*
 * Holds a list of actors plus a request timestamp; no code here assigns either field, so they keep
 * null and 0 unless filled from outside the class.
 */
package com.elrivia.juku.libcommonfunc.model.actor;

import java.util.List;

public class TodayUpdateActors {
    private List<ActorInfo> actors;
    private long curRequestTime;

    public List<ActorInfo> getActors() {
        return actors;
    }

    public long getCurRequestTime() {
        return curRequestTime;
    }
}
