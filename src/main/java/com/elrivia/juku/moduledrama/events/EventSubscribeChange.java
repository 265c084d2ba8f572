/*
 * Holds one int given at construction and exposes it only through a getter.
 */
package com.elrivia.juku.moduledrama.events;

public class EventSubscribeChange {
    private int subscribed;

    public EventSubscribeChange(int subscribed) {
        this.subscribed = subscribed;
    }

    public int getSubscribed() {
        return subscribed;
    }
}
