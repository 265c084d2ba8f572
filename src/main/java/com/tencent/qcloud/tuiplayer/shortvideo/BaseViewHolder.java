/*
 * Plain RecyclerView holder that only wraps the item view; the adapters use it as their holder
 * type bound.
 */
package com.tencent.qcloud.tuiplayer.shortvideo;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
