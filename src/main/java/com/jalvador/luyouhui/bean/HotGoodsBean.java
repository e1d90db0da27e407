/*
 * Holds the hot goods as one list; rows have the fields of HotClassBean's rows plus yigou, yet the
 * classes are unrelated, so a row of one cannot stand in for the other.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The shop's hot goods as the backend lists them.
 */
public class HotGoodsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String goodsname;
        private String goodsimg;
        private String goodsprice;
        /**
         * Read-only like every field here; null until filled.
         */
        private String yigou;

        public String getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getYigou() {
            return yigou;
        }
    }
}
