/*
 * Holds the banner pictures as a list of rows with id, name and img, all read-only Strings that
 * stay null until filled from outside.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/** The pictures of a shop banner (shop_lunbo). */
public class ShopTypeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String img;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
