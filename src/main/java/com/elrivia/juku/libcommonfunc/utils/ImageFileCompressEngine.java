/*
 * Compresses images for PictureSelector by passing the source Uris to Luban. Files at or under 100
 * KB are left as they are, and the filter chooses which of the others get compressed. Each output
 * file is named by DateUtils with the "CMP_" prefix plus the source's extension. Every
 * successfully compressed file is reported through the callback with its absolute path as both key
 * and value. On failure only a toast is shown and the error printed, so the callback gets no entry
 * for that file.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        Luban.with(context)
                .load(source)
                .ignoreBy(100)
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // The extension comes from the last dot, for example ".png" from
                        // "pic.png"; a path with no dot gets ".jpg".
                        int indexOf = filePath.lastIndexOf(".");
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                }).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Returning true means compress: a local image path always qualifies, and anything
                // else qualifies unless it is a GIF.
                if (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) {
                    return true;
                }
                return !PictureMimeType.isUrlHasGif(path);
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File compressFile) {
                // The same absolute path is passed as key and value, and a null callback is
                // skipped.
                if (call != null) {
                    call.onCallback(compressFile.getAbsolutePath(), compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable e) {
                com.luck.picture.lib.utils.ToastUtils.showToast(context, "图片压缩失败！");
                e.printStackTrace();
            }
        }).launch();
    }
}
