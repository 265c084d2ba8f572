/*
 * Bundles the colors and image resource ids used to style a comment item. The public constructor
 * fills defaults from app resources, and setters can override them. It implements Parcelable, so
 * it can travel in a Bundle or Intent. writeToParcel and the Parcel constructor must use the same
 * field order, with likeResId and upArrow before vipColor. The like-button background drawable is
 * built lazily and cached but never parcelled, so an instance rebuilt from a Parcel creates it
 * again on first use.
 */
package com.elrivia.juku.libcommonui.beans;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.elrivia.juku.libcommonui.R;

public class CommentItemRes implements Parcelable {

    private int nameColor = 0;
    private int contentColor = 0;
    private int replyColor = 0;
    private int loadColor = 0;
    private int vipColor =0;
    private int likeResId = 0;
    /**
     * Defaults to white rather than a resource color and changes only through setLikeBgColor.
     */
    private int likeBgColor = Color.WHITE;
    private int upArrow = 0;
    /**
     * Cached background for the like count; null until getLikeBgDrawable first runs.
     */
    private GradientDrawable tvlikeBg;

    public CommentItemRes(Context context) {

        this.nameColor = ContextCompat.getColor(context, R.color.text_gray_1);
        this.contentColor = ContextCompat.getColor(context, R.color.text_black_2);
        this.replyColor = ContextCompat.getColor(context, R.color.text_gray_2);
        this.loadColor = ContextCompat.getColor(context, R.color.text_gray_2);
        this.vipColor = ContextCompat.getColor(context, R.color.text_vip);

        this.likeResId = R.mipmap.comment_like_ic;
        this.upArrow = R.mipmap.comment_up_arrow;
    }

    /**
     * Reads the ints in exactly the order writeToParcel writes them; changing one side without the
     * other puts values into the wrong fields.
     */
    protected CommentItemRes(Parcel in) {
        nameColor = in.readInt();
        contentColor = in.readInt();
        replyColor = in.readInt();
        loadColor = in.readInt();
        likeResId = in.readInt();
        upArrow = in.readInt();
        vipColor = in.readInt();
        likeBgColor = in.readInt();
    }

    public static final Creator<CommentItemRes> CREATOR = new Creator<CommentItemRes>() {
        @Override
        public CommentItemRes createFromParcel(Parcel in) {
            return new CommentItemRes(in);
        }

        @Override
        public CommentItemRes[] newArray(int size) {
            return new CommentItemRes[size];
        }
    };

    public Drawable getLikeBgDrawable(Context context){
        if (tvlikeBg == null){
            // mutate gives this drawable its own state, so setColor does not tint other drawables
            // loaded from the same resource.
            tvlikeBg = (GradientDrawable)context.getDrawable(R.drawable.white_round_rect_radius_4).mutate();
            // The color is applied only when the drawable is created, so setLikeBgColor called
            // after the first getLikeBgDrawable does not change the cached drawable.
            tvlikeBg.setColor(likeBgColor);
        }
        return tvlikeBg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(nameColor);
        dest.writeInt(contentColor);
        dest.writeInt(replyColor);
        dest.writeInt(loadColor);
        dest.writeInt(likeResId);
        dest.writeInt(upArrow);
        dest.writeInt(vipColor);
        dest.writeInt(likeBgColor);
    }

    @Override
    public int describeContents() {
        // Only plain ints are written, so no content flags are reported.
        return 0;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getLikeResId() {
        return likeResId;
    }

    public int getLoadColor() {
        return loadColor;
    }

    public int getNameColor() {
        return nameColor;
    }

    public int getReplyColor() {
        return replyColor;
    }

    public int getUpArrow() {
        return upArrow;
    }

    public int getVipColor() {
        return vipColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    public void setLikeBgColor(int likeBgColor) {
        this.likeBgColor = likeBgColor;
    }

    public void setLikeResId(int likeResId) {
        this.likeResId = likeResId;
    }

    public void setLoadColor(int loadColor) {
        this.loadColor = loadColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setReplyColor(int replyColor) {
        this.replyColor = replyColor;
    }

    public void setUpArrow(int upArrow) {
        this.upArrow = upArrow;
    }

    public void setVipColor(int vipColor) {
        this.vipColor = vipColor;
    }
}
