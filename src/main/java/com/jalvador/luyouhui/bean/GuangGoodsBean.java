/*
 * Plain data holder for a response of two top-level strings and a list of goods records, where
 * every record property is a String. Getters return exactly what setters stored, so anything never
 * set reads as null. Its nested ListBean shares many field names with GoodsBean's record. It adds
 * goods_sn, cb_price, sc_price, keywords, is_shen, shen_remark, is_miao, miao_show and miao_num,
 * and lacks herderimg, share_url, clientname and the start and end times, so the two record types
 * are not interchangeable. No class here is Serializable.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * Uses the implicit no-argument constructor; slay, msg and list all start null.
 */
public class GuangGoodsBean {

    private String slay;
    private String msg;
    /**
     * Holds a List of records, unlike GoodsBean, whose list field is a single record, so code
     * ported between the two must change how it reads this field.
     */
    private List<ListBean> list;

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

    /**
     * Returns the stored list itself; changes to it alter this bean, and null means no list was
     * ever set.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the reference as given, including null or an empty list, without copying.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it needs no enclosing GuangGoodsBean. It is not Serializable, unlike
     * DingZhiBean's record type.
     */
    public static class ListBean {
        /**
         * Accessors below follow this field order one for one. Every field is a String with a
         * getter and setter, and none has a default.
         */
        private String id;
        private String goodsname;
        private String goodsremark;
        private String goods_sn;
        private String goodsclassifyid;
        /**
         * goodsprice, cb_price and sc_price are three separate text values, and nothing derives
         * one from another. Comparing them needs each parsed first: as Strings, "12.50" and "12.5"
         * are not equal.
         */
        private String goodsprice;
        private String cb_price;
        private String sc_price;
        private String goodsimg;
        private String allpath;
        private String status;
        private String stock;
        private String keywords;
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
        /**
         * is_tui, is_show and is_bao, like is_shen and is_miao below, are Strings, not booleans. A
         * literal-first check such as "x".equals(getIs_show()) stays false on null, whereas
         * calling equals on the getter's result throws on null.
         */
        private String is_tui;
        private String is_show;
        private String tui_pai;
        private String jianjie;
        private String is_bao;
        private String youprice;
        private String zprice;
        private String sales;
        private String images;
        /**
         * is_shen, shentime and shen_remark are stored independently; nothing keeps them
         * consistent with one another.
         */
        private String is_shen;
        private String shentime;
        private String shen_remark;
        private String sctime;
        private String dqtime;
        private String baozhi;
        private String is_miao;
        private String miao_show;
        /**
         * Kept as text like stock and sales. Arithmetic needs Integer.parseInt or similar, which
         * throws NumberFormatException on null, empty or non-digit text.
         */
        private String miao_num;
        private String miao_price;
        /**
         * goodsclassify and goodsclassifyid are separate properties; setting one leaves the other
         * untouched.
         */
        private String goodsclassify;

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

        public String getGoodsremark() {
            return goodsremark;
        }

        public void setGoodsremark(String goodsremark) {
            this.goodsremark = goodsremark;
        }

        /**
         * Accessors keep the underscore, so the bean property seen through reflection on accessors
         * is goods_sn.
         */
        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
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

        public String getCb_price() {
            return cb_price;
        }

        public void setCb_price(String cb_price) {
            this.cb_price = cb_price;
        }

        public String getSc_price() {
            return sc_price;
        }

        public void setSc_price(String sc_price) {
            this.sc_price = sc_price;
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
         * keywords is a single String, and nothing here splits it into parts.
         */
        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getIs_shen() {
            return is_shen;
        }

        public void setIs_shen(String is_shen) {
            this.is_shen = is_shen;
        }

        public String getShentime() {
            return shentime;
        }

        public void setShentime(String shentime) {
            this.shentime = shentime;
        }

        public String getShen_remark() {
            return shen_remark;
        }

        public void setShen_remark(String shen_remark) {
            this.shen_remark = shen_remark;
        }

        public String getSctime() {
            return sctime;
        }

        public void setSctime(String sctime) {
            this.sctime = sctime;
        }

        public String getDqtime() {
            return dqtime;
        }

        public void setDqtime(String dqtime) {
            this.dqtime = dqtime;
        }

        public String getBaozhi() {
            return baozhi;
        }

        public void setBaozhi(String baozhi) {
            this.baozhi = baozhi;
        }

        /**
         * Returns the raw text. The caller decides how null or unexpected values are read, since
         * nothing here converts them to a flag.
         */
        public String getIs_miao() {
            return is_miao;
        }

        public void setIs_miao(String is_miao) {
            this.is_miao = is_miao;
        }

        public String getMiao_show() {
            return miao_show;
        }

        public void setMiao_show(String miao_show) {
            this.miao_show = miao_show;
        }

        public String getMiao_num() {
            return miao_num;
        }

        public void setMiao_num(String miao_num) {
            this.miao_num = miao_num;
        }

        public String getMiao_price() {
            return miao_price;
        }

        public void setMiao_price(String miao_price) {
            this.miao_price = miao_price;
        }

        /**
         * Last getter in the record; like all the others, it returns the stored reference
         * unchanged, or null if never set.
         */
        public String getGoodsclassify() {
            return goodsclassify;
        }

        /**
         * Overwrites any earlier value, including with null, and performs no validation.
         */
        public void setGoodsclassify(String goodsclassify) {
            this.goodsclassify = goodsclassify;
        }
    }
}
