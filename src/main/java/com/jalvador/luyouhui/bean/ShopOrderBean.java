package com.jalvador.luyouhui.bean;

/**
 * The goods of an order being placed, grouped by shop: the cart's goods settled into the order form,
 * so the same nested beans as {@link ShopFourBean}.
 */
public class ShopOrderBean extends ShopFourBean {
}
