package com.jalvador.luyouhui.bean;

/**
 * The first-level goods categories of the shop home: the same reply (fenlei_list) and the same
 * nested beans as {@link ShopTwoLeftBean}.
 */
public class ShopFirstTypeBean extends ShopTwoLeftBean {
}
