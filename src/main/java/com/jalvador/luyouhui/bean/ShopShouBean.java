/*
 * Holds the after-sales requests as one flat result list; each row's seven values are Strings
 * readable only through getters, so they stay null until filled from outside.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/** The after-sales requests of a user (return_goods_list). */
public class ShopShouBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        /**
         * Kept as the given text; nothing here interprets its values.
         */
        private String type;
        private String goodsimg;
        private String goodsname;
        private String goods_num;
        private String refund_money;
        private String client_name;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoods_num() {
            return goods_num;
        }

        /**
         * Amount as text; parse before comparing or adding.
         */
        public String getRefund_money() {
            return refund_money;
        }

        public String getClient_name() {
            return client_name;
        }
    }
}
