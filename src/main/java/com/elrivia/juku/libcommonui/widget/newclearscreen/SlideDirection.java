package com.elrivia.juku.libcommonui.widget.newclearscreen;

/**
 * 清屏的滑动方向：LEFT 表示向左滑清屏（被清的 view 移出到左边），向右滑恢复；RIGHT 相反。
 */
public enum SlideDirection {
    LEFT, RIGHT
}
