/*
 * Reads and clears the system clipboard through the BaseApplication instance, so callers need not
 * pass a context.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.BaseApplication;

public class ClipBoardUtil {
    /**
     * 在剪切板粘贴内容
     */
    public static String paste() {
        Context context= BaseApplication.getInstance();
        ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(manager != null) {
            //判断剪切板是否有内容
            if (manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
                // Only the first item is read, and getText is null for a non-text item, so that
                // case falls through to the empty string like a missing manager or empty clip.
                CharSequence addedText = manager.getPrimaryClip().getItemAt(0).getText();
                String addedTextString = addedText == null ? "" : addedText.toString();
                if (!TextUtils.isEmpty(addedTextString)) {
                    return addedTextString;
                }
            }
        }
        return "";
    }

    public static void clear(){
        Context context=BaseApplication.getInstance();
        ClipboardManager manager= (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        if(manager!=null){
            try {
                ClipData clipData=manager.getPrimaryClip();
                if (clipData != null) {
                    manager.setPrimaryClip(clipData);
                }
                // The clipboard ends holding an empty plain-text clip; any exception from the
                // clipboard service is logged and ignored.
                manager.setPrimaryClip(ClipData.newPlainText("",""));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
