/*
 * Generic callback that receives the chosen item, typed by T.
 */
package com.jalvador.luyouhui.face;

/**
 * 选中某一项时回调
 */
public interface OnSelectItemListener<T> {

    void selectItem(T item);
}
