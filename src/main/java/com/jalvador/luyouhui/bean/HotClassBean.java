/*
 * Holds one flat list of goods rows with id, name, price and image, all read-only Strings that
 * stay null until filled from outside.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/** Recommended goods of the shop home (get_tui_class_goods). */
public class HotClassBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String goodsname;
        private String goodsprice;
        private String goodsimg;

        public String getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        /**
         * Price as text; parse before any sum.
         */
        public String getGoodsprice() {
            return goodsprice;
        }

        public String getGoodsimg() {
            return goodsimg;
        }
    }
}
