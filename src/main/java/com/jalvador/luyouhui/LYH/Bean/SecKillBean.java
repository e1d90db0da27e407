package com.jalvador.luyouhui.LYH.Bean;

import com.jalvador.luyouhui.bean.ShopTypeBean;

/**
 * The pictures of the seckill and group-buy banners: the same reply (shop_lunbo) and the same
 * nested beans as {@link ShopTypeBean}.
 */
public class SecKillBean extends ShopTypeBean {
}
