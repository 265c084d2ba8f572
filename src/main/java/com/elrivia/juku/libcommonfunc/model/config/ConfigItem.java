/*
 * Read-only pair of an int choose flag and a string value.
 */
package com.elrivia.juku.libcommonfunc.model.config;

public class ConfigItem {

    private int choose;
    private String value;

    public int getChoose() {
        return choose;
    }

    public String getValue() {
        return value;
    }
}
