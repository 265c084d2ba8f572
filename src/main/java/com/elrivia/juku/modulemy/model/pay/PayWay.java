/*
 * Read-only payment channel. It has no setters or constructor, so its fields can be filled only by
 * deserialisation, and any key the server omits reads as null.
 */
package com.elrivia.juku.modulemy.model.pay;

/**
 * One payment channel as the server lists it.
 */
public class PayWay {
    private String chanelId;
    private String icon;
    private String key;
    private String name;

    public String getChanelId() {
        return chanelId;
    }

    public String getIcon() {
        return icon;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
