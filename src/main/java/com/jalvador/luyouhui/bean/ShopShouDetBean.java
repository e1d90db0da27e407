/*
 * Nests one result holding the request's fields, the goods as a GoodsBean and the progress steps
 * as a list of ActionBean, each with a single text. An absent goods or action is left null, so
 * check before reading it.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/** One after-sales request with its progress (return_goods_info). */
public class ShopShouDetBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String addtime;
        private String status;
        private String refund_money;
        private String reason;
        private String order_sn;
        private GoodsBean goods;
        /**
         * The steps keep the order they were filled in; this class never sorts them.
         */
        private List<ActionBean> action;

        public String getAddtime() {
            return addtime;
        }

        public String getStatus() {
            return status;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public String getReason() {
            return reason;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public List<ActionBean> getAction() {
            return action;
        }

        public static class GoodsBean {
            private String goodsimg;
            private String goodsname;

            public String getGoodsimg() {
                return goodsimg;
            }

            public String getGoodsname() {
                return goodsname;
            }
        }

        public static class ActionBean {
            private String text;

            public String getText() {
                return text;
            }
        }
    }
}
