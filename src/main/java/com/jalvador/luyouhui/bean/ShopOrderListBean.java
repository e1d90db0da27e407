package com.jalvador.luyouhui.bean;

import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;

/**
 * The order list as the shop screens name it: the same reply and the same nested beans as
 * {@link ShopOrderListBean1}, so an order handed on from one screen reads in the other.
 */
public class ShopOrderListBean extends ShopOrderListBean1 {
}
