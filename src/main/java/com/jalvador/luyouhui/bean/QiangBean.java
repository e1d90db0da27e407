/*
 * Holds one decoded result with msg and slay text and a list of ListBean records, each a flat set
 * of String values. Getters return stored references unchanged and setters overwrite them, so
 * every field stays null until set. The class never validates, converts or derives values. It
 * shares the msg, slay and list shape of OrderTripBean but defines its own, separate ListBean
 * type.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * Neither this class nor its nested ListBean implements Serializable. Passing either to Java
 * object serialization throws NotSerializableException, unlike OrderTripBean.ListBean.
 */
public class QiangBean {

    private String msg;
    private String slay;
    /**
     * Null until setList runs, so readers must treat null and empty as separate cases.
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
     * Returns the stored list itself rather than a copy, so edits through the returned reference
     * change this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list without copying, so a caller that later changes its list changes
     * this bean too. Passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Being static nested, records exist without any QiangBean instance and stay usable after the
     * outer object is discarded. It is a different class from OrderTripBean.ListBean despite the
     * shared simple name, so imports and references must qualify it by its outer class.
     */
    public static class ListBean {

        /**
         * All fields are Strings, so any arithmetic or ordering on them needs a caller to parse
         * first. String.compareTo alone puts "100" before "20".
         */
        private String id;
        private String goodsname;
        private String goodsremark;
        private String goods_sn;
        private String goodsclassifyid;
        /**
         * The price-named fields (goodsprice, cb_price, sc_price, discountprice, youprice, zprice,
         * miao_price) are stored independently. Nothing here derives one from another or from
         * discount, so updating one leaves the rest as they were.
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
        /**
         * Separate from status; setting either one leaves the other unchanged.
         */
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
        private String images;
        private String is_shen;
        private String shentime;
        private String shen_remark;
        private String sctime;
        private String dqtime;
        private String baozhi;
        private String is_miao;
        private String miao_show;
        private String miao_num;
        private String start_time;
        private String end_time;
        private String miao_price;
        private String client_name;
        private String yigou;
        private String zong_miao_num;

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

        /**
         * Returned exactly as stored, with no format check, trimming or normalization.
         */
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

        /**
         * is_tui, is_show, is_bao, is_shen and is_miao are Strings rather than booleans. Tests
         * must compare text with equals and guard against null.
         */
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
         * Holds a single String. Nothing in this class splits it or turns it into a list, unlike
         * the List<String> img field of OrderTripBean.ListBean.
         */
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

        /**
         * Stored independently of zong_miao_num and yigou; setting one never adjusts the others,
         * and no range or count check is applied.
         */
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

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getYigou() {
            return yigou;
        }

        public void setYigou(String yigou) {
            this.yigou = yigou;
        }

        public String getZong_miao_num() {
            return zong_miao_num;
        }

        /**
         * Because the accessor keeps the underscores, JavaBeans introspection reports this
         * property as zong_miao_num, the same text as the field name.
         */
        public void setZong_miao_num(String zong_miao_num) {
            this.zong_miao_num = zong_miao_num;
        }

        /**
         * start_time and end_time are independent text values. Nothing checks that either parses
         * as a time or that one comes before the other.
         */
        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        /**
         * Overwrites any earlier value with no comparison to start_time; passing null clears it.
         */
        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
