package com.jalvador.luyouhui.LYH.Bean;

import java.util.List;

/** The pictures of the seckill and group-buy banners (shop_lunbo). */
public class SecKillBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String img;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
