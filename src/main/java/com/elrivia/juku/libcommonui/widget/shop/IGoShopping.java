/*
 * Callbacks an item binder uses to open a good or toggle its collected state.
 */
package com.elrivia.juku.libcommonui.widget.shop;

import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;

/**
 * 点击商品和关注
 */
public interface IGoShopping {
    void goShopping(GoodItem good);

    void collectOrUnCollect(GoodItem good);
}
