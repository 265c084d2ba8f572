// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): colours used by the picker dialogs (0: not set).
package com.github.gzuliyujiang.dialog;

public class DialogColor {

    private int contentBackgroundColor = 0xFFFFFFFF;
    private int okEllipseColor;

    public DialogColor contentBackgroundColor(int color) {
        contentBackgroundColor = color;
        return this;
    }

    public int contentBackgroundColor() {
        return contentBackgroundColor;
    }

    public DialogColor okEllipseColor(int color) {
        okEllipseColor = color;
        return this;
    }

    public int okEllipseColor() {
        return okEllipseColor;
    }
}
