package com.jalvador.luyouhui.LYH.Bean;

import java.util.List;

/** The group-buy goods (TeamGoodsList). */
public class CollageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public void setGoodsimg(String goodsimg) {
            this.goodsimg = goodsimg;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStock_t() {
            return stock_t;
        }

        public void setStock_t(String stock_t) {
            this.stock_t = stock_t;
        }

        public String getAll_stock_t() {
            return all_stock_t;
        }

        public void setAll_stock_t(String all_stock_t) {
            this.all_stock_t = all_stock_t;
        }
    }
}
