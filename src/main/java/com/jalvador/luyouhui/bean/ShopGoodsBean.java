/*
 * Holds a record of two top-level strings and one nested ListBean. That ListBean carries a few
 * scalar values and a list of ShuzuBean items, each a set of fields with paired getters and
 * setters, and the accessors only store and return values. Two fields are primitive int while the
 * rest are String or object references. An unset allpage or gouwucount therefore reads as 0 rather
 * than null, and code reading the bean cannot tell an unset int from a stored zero.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

public class ShopGoodsBean {

    /**
     * Same top-level pair as in the other bean classes here, stored as raw text with null as its
     * unset value.
     */
    private String slay;
    private String msg;
    /**
     * Holds one ListBean object, not a collection; it is null until setList is called.
     */
    private ListBean list;

    public String getSlay() {
        return slay;
    }

    public void setSlay(String slay) {
        this.slay = slay;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Static nested, so it is created without an outer ShopGoodsBean and keeps no reference to
     * one.
     */
    public static class ListBean {

        /**
         * count and current are Strings while allpage is an int. Comparing current with allpage
         * therefore needs Integer.parseInt on current, which throws NumberFormatException on null
         * or non-numeric text.
         */
        private String count;
        /**
         * Primitive, so it defaults to 0; calling setAllpage(0) and never calling it look the same
         * from getAllpage.
         */
        private int allpage;
        private String current;
        /**
         * showItem is declared with the other fields, but its accessors come first in the class;
         * order does not matter.
         */
        private String showItem;
        /**
         * Null until setShuzu runs. The list is kept and returned by reference, so the caller and
         * this bean share one list.
         */
        private List<ShuzuBean> shuzu;

        public String getShowItem() {
            return showItem;
        }

        public void setShowItem(String showItem) {
            this.showItem = showItem;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public int getAllpage() {
            return allpage;
        }

        public void setAllpage(int allpage) {
            this.allpage = allpage;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public List<ShuzuBean> getShuzu() {
            return shuzu;
        }

        public void setShuzu(List<ShuzuBean> shuzu) {
            this.shuzu = shuzu;
        }

        /**
         * Many field names here match those in SceKillBean.ListBean, but this is a separate class
         * with no shared type, so values must be copied field by field to move between them.
         */
        public static class ShuzuBean {

            private String goodsname;
            private String id;
            private String goodsclassifyid;
            private String goodsprice;
            private String goodsimg;
            private String allpath;
            private String status;
            private String stock;
            private String o;
            private String clientkeynum;
            private String columnid;
            private String time;
            private String guige;
            private String status1;
            private String discount;
            private String discountprice;
            private String phone;
            private String qixian;
            private String yajin;
            private String is_tui;
            private String is_show;
            private String tui_pai;
            private String jianjie;
            private String is_bao;
            private String youprice;
            private String zprice;
            private String sales;
            /**
             * goodsclassify is a separate field from goodsclassifyid, and neither is derived from
             * the other.
             */
            private String goodsclassify;
            /**
             * The only int among this class's fields. It reads 0 until set, and setGouwucount
             * accepts any int, negative values included.
             */
            private int gouwucount;
            /**
             * clientname and clientkeynum are independent fields; setting one leaves the other
             * unchanged.
             */
            private String clientname;

            public String getClientname() {
                return clientname;
            }

            public void setClientname(String clientname) {
                this.clientname = clientname;
            }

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

            public String getGoodsclassifyid() {
                return goodsclassifyid;
            }

            public void setGoodsclassifyid(String goodsclassifyid) {
                this.goodsclassifyid = goodsclassifyid;
            }

            public String getGoodsprice() {
                return goodsprice;
            }

            public void setGoodsprice(String goodsprice) {
                this.goodsprice = goodsprice;
            }

            public String getGoodsimg() {
                return goodsimg;
            }

            public void setGoodsimg(String goodsimg) {
                this.goodsimg = goodsimg;
            }

            public String getAllpath() {
                return allpath;
            }

            public void setAllpath(String allpath) {
                this.allpath = allpath;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            /**
             * Field o keeps its one-letter name; its accessors getO and setO expose it as bean
             * property o.
             */
            public String getO() {
                return o;
            }

            public void setO(String o) {
                this.o = o;
            }

            public String getClientkeynum() {
                return clientkeynum;
            }

            public void setClientkeynum(String clientkeynum) {
                this.clientkeynum = clientkeynum;
            }

            public String getColumnid() {
                return columnid;
            }

            public void setColumnid(String columnid) {
                this.columnid = columnid;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getGuige() {
                return guige;
            }

            public void setGuige(String guige) {
                this.guige = guige;
            }

            public String getStatus1() {
                return status1;
            }

            public void setStatus1(String status1) {
                this.status1 = status1;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscountprice() {
                return discountprice;
            }

            public void setDiscountprice(String discountprice) {
                this.discountprice = discountprice;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getQixian() {
                return qixian;
            }

            public void setQixian(String qixian) {
                this.qixian = qixian;
            }

            public String getYajin() {
                return yajin;
            }

            public void setYajin(String yajin) {
                this.yajin = yajin;
            }

            public String getIs_tui() {
                return is_tui;
            }

            public void setIs_tui(String is_tui) {
                this.is_tui = is_tui;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getTui_pai() {
                return tui_pai;
            }

            public void setTui_pai(String tui_pai) {
                this.tui_pai = tui_pai;
            }

            public String getJianjie() {
                return jianjie;
            }

            public void setJianjie(String jianjie) {
                this.jianjie = jianjie;
            }

            public String getIs_bao() {
                return is_bao;
            }

            public void setIs_bao(String is_bao) {
                this.is_bao = is_bao;
            }

            public String getYouprice() {
                return youprice;
            }

            public void setYouprice(String youprice) {
                this.youprice = youprice;
            }

            public String getZprice() {
                return zprice;
            }

            public void setZprice(String zprice) {
                this.zprice = zprice;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            /**
             * Returns the primitive directly, so no null check is needed, unlike every other
             * getter in this class, each of which can return null.
             */
            public int getGouwucount() {
                return gouwucount;
            }

            /**
             * No range check: the value is stored as given.
             */
            public void setGouwucount(int gouwucount) {
                this.gouwucount = gouwucount;
            }

            public String getGoodsclassify() {
                return goodsclassify;
            }

            public void setGoodsclassify(String goodsclassify) {
                this.goodsclassify = goodsclassify;
            }
        }
    }
}
