/*
 * The two display states used by ExpandableTextView and its click listener.
 */
package com.elrivia.juku.libcommonui.widget.expandabletextviewlibrary.app;

/**
 * ExpandableTextView 的展开/收起状态
 */
public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
