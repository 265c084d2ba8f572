/*
 * Immutable event carrying one URL string, set at construction and read back.
 */
package com.elrivia.juku.modulehome.events;

public class HomeBannerChangeEvent {
    private String url;

    public HomeBannerChangeEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
