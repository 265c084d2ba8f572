/*
 * Lists the three icon styles a like widget can use.
 */
package com.elrivia.juku.libcommonui.widget.like;

public enum IconType {
    Heart, Thumb, Star;
}
