// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, not served): app-wide look of the picker dialogs, read when a dialog is built.
package com.github.gzuliyujiang.dialog;

public final class DialogConfig {

    /** Style 0: cancel, title and OK in the top bar. Any other: OK is a wide rounded button below the body. */
    private static int dialogStyle;
    private static DialogColor dialogColor = new DialogColor();

    private DialogConfig() {
    }

    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }

    public static void setDialogColor(DialogColor color) {
        dialogColor = color;
    }

    public static DialogColor getDialogColor() {
        return dialogColor;
    }
}
