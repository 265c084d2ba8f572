/*
 * Creates and styles TextView tags, reports each tag's pixel width, and switches the styling on
 * selection; the chained setters set the values that later calls read. createView applies only the
 * styling and attaches the ITag. getWidth is what assigns the text and any start icon before
 * measuring, so a tag view shows its text only after getWidth has run on it.
 */
package com.elrivia.juku.libcommonui.widget.tagView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * 文字view 创建器
 */
public class TextTagViewCreator  implements ITagViewCreator {


    /**
     * Text size, which createView applies in dp units; it stays 16 unless textSizeSp gets a
     * positive value.
     */
    int mTextSize = 16;
    int mBackgroundRes;//背景
    int mTextColor = Color.BLACK;//文字颜色

    int mSelectBackgroundRes;//选择以后的背景
    int mSelectTextColor = Color.WHITE;//选中以后的字体

    @Override
    public View createView(Context context, ITag iTag) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,mTextSize);
        view.setBackgroundResource(mBackgroundRes);
        view.setTextColor(mTextColor);
        view.setGravity(Gravity.CENTER);
        view.setTag(iTag);
        return view;
    }

    /**
     * Width is the start plus end padding, plus the icon width and a 5 px gap when there is an
     * icon, plus the measured text width cut down to an int; for example, no padding, a 24 px icon
     * and 40.7 px of text give 5 + 24 + 40 = 69.
     */
    @Override
    public int getWidth(View view, ITag iTag) {
        TextView tv = (TextView) view;
        TextPaint paint = tv.getPaint();
        Context context = view.getContext();
        CharSequence text = iTag.getText();
        // 左右内边距
        int width = tv.getPaddingStart() + tv.getPaddingEnd();
        // 图标的真实宽度加上图标文本间距
        int drawable = iTag.getDrawable();
        if (drawable != 0) {
            tv.setCompoundDrawablesWithIntrinsicBounds(drawable,0,0,0);
            int imageWidth = tv.getCompoundDrawables()[0].getIntrinsicWidth();
            // The same 5 px gap is added to the width below, so the measured width matches the
            // layout.
            tv.setCompoundDrawablePadding(5);//图标文本间距
            width += 5;
            width += imageWidth;
        }
        tv.setText(text);
        //测量文字的宽度
        float measureText = paint.measureText(text, 0, text.length());
        width += (int)measureText;
        return width;
    }

    @Override
    public void onSelect(boolean isSelect, View view, ITag iTag) {
        TextView tv = (TextView)view;
        if (isSelect){
            tv.setTextColor(mSelectTextColor);
            tv.setBackgroundResource(mSelectBackgroundRes);
        }else {
            tv.setTextColor(mTextColor);
            tv.setBackgroundResource(mBackgroundRes);
        }
    }

    public TextTagViewCreator background(int res){
        mBackgroundRes = res;
        return  this;
    }
    public TextTagViewCreator selectBackground(int res){
        mSelectBackgroundRes = res;
        return this;
    }
    public TextTagViewCreator selectTextColor(int color){
        mSelectTextColor = color;
        return this;
    }
    public TextTagViewCreator textColor(int color){
        mTextColor = color;
        return this;
    }
    public TextTagViewCreator textSizeSp(int sizeSp){
        if (sizeSp > 0){
            mTextSize = sizeSp;
        }
        return this;
    }
}
