/*
 * Holds the parsed list of group-buy goods; every field, including the price and both stock
 * counts, is a String with only a getter, so code using it can read but not change it.
 */
package com.jalvador.luyouhui.LYH.Bean;

import java.util.List;

/** The group-buy goods (TeamGoodsList). */
public class CollageBean {
    /**
     * Null until filled; getList returns it as is, so callers must handle both null and an empty
     * list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String goodsname;
        private String goodsimg;
        private String money;
        private String stock_t;
        private String all_stock_t;

        public String getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getMoney() {
            return money;
        }

        public String getStock_t() {
            return stock_t;
        }

        public String getAll_stock_t() {
            return all_stock_t;
        }
    }
}
