/*
 * Wraps one boolean fixed at construction; isOnTeenMode returns it unchanged, and no setter
 * exists.
 */
package com.elrivia.juku.modulemy.events;

public class EventTeenMode {
    private boolean isOnTeenMode;

    public EventTeenMode(boolean isOnTeenMode) {
        this.isOnTeenMode = isOnTeenMode;
    }

    public boolean isOnTeenMode() {
        return isOnTeenMode;
    }
}
