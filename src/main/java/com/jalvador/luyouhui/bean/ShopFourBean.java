/*
 * Models a cart as shop entries (ListBean), each holding its goods (CartlistBean); the outer class
 * has no fields. Every value is a settable String, the selection flags included, so screens can
 * mark shops and goods and change counts in place. ShopOrderBean extends this class, so the order
 * form uses the same nested beans.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/** The cart as the cart screens show it: one entry per shop with its goods. */
public class ShopFourBean {
    public static class ListBean {
        private String clientname;
        /**
         * The only field here with a default: a fresh entry reads "0" rather than null. Compare it
         * with equals, not ==, since the flag is a String.
         */
        private String select = "0";
        /**
         * The list reference is stored as passed, so later changes to that list show through
         * getCartlist; a null list stays null.
         */
        private List<CartlistBean> cartlist;

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public List<CartlistBean> getCartlist() {
            return cartlist;
        }

        public void setCartlist(List<CartlistBean> cartlist) {
            this.cartlist = cartlist;
        }

        public static class CartlistBean {
            private String id;
            private String goodsname;
            private String goodsimg;
            private String goodsprice;
            /**
             * Count as text, e.g. "2"; to change it, parse, adjust and write back with setNum,
             * e.g. "2" becomes "3".
             */
            private String num;
            /**
             * No default, unlike the shop's select: it is null until set, and "1".equals(selected)
             * is then false rather than throwing.
             */
            private String selected;
            private String spec_name;
            private String spec_key;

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

            public String getGoodsprice() {
                return goodsprice;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getSelected() {
                return selected;
            }

            public void setSelected(String selected) {
                this.selected = selected;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public void setSpec_key(String spec_key) {
                this.spec_key = spec_key;
            }
        }
    }
}
