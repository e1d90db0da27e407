/*
 * Plain data holder for a response whose list field carries a single goods record rather than a
 * collection, unlike the other two beans, which wrap a List. Setters store values unchanged and
 * getters return them, so unset properties read as null. Every record property is a String except
 * herderimg, which is a list of strings. Neither class implements Serializable.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * Relies on the implicit no-argument constructor, so all three fields start null.
 */
public class GoodsBean {
    /**
     * slay and msg are stored as plain text with no checks; callers comparing them should use
     * equals, and should guard against null first.
     */
    private String slay;
    private String msg;
    /**
     * Despite its name, list holds one ListBean, not a List. Code must not iterate it, and a
     * missing record shows up as null.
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

    /**
     * Returns the record object itself, so changing its properties changes what this bean holds.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * A static nested class with the same simple name as the record types in DingZhiBean and
     * GuangGoodsBean, but a separate type. Values cannot be assigned across them even where field
     * names overlap, and this one is not Serializable.
     */
    public static class ListBean {

        /**
         * Prices, stock, sales and times below are all kept as text. Sorting or arithmetic needs
         * parsing, and null or non-numeric text fails at that point, not here.
         */
        private String id;
        private String goodsname;
        private String goodsremark;
        private String goodsclassifyid;
        private String goodsimg;
        private String goodsprice;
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
         * images is a single String while herderimg is a List<String>; the two are independent,
         * and neither is split from or built from the other.
         */
        private String images;
        private String goodsclassify;
        private String clientname;
        private String shentime;
        private String baozhi;
        private String sctime;
        private String dqtime;
        private String miao_time;
        private String miao_status;
        private String miao_price;
        private String start_time;
        private String end_time;
        private String share_url;
        /**
         * The only non-String property. It may be null or empty, and its reference is shared with
         * whoever set it.
         */
        private List<String> herderimg;

        /**
         * Accessors do not follow field order. getGoodsremark comes first here but behaves like
         * every other pair, returning the stored value unchanged.
         */
        public String getGoodsremark() {
            return goodsremark;
        }

        public void setGoodsremark(String goodsremark) {
            this.goodsremark = goodsremark;
        }

        /**
         * Returned exactly as set; nothing checks that it is a well-formed URL.
         */
        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getMiao_price() {
            return miao_price;
        }

        public void setMiao_price(String miao_price) {
            this.miao_price = miao_price;
        }

        /**
         * start_time and end_time are separate strings. Nothing checks that one comes before the
         * other or that either parses as a time.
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

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getMiao_status() {
            return miao_status;
        }

        public void setMiao_status(String miao_status) {
            this.miao_status = miao_status;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        /**
         * id is text, so comparing records must use equals rather than ==; two equal ids can be
         * different String objects.
         */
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

        /**
         * status1 is independent of status; setting one never changes the other.
         */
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

        public String getGoodsclassify() {
            return goodsclassify;
        }

        public void setGoodsclassify(String goodsclassify) {
            this.goodsclassify = goodsclassify;
        }

        /**
         * Returns the live list, so callers that modify it change this record; check for null
         * before iterating.
         */
        public List<String> getHerderimg() {
            return herderimg;
        }

        /**
         * Stores the given list reference without copying, so later edits by the caller show
         * through getHerderimg.
         */
        public void setHerderimg(List<String> herderimg) {
            this.herderimg = herderimg;
        }

        public String getShentime() {
            return shentime;
        }

        public void setShentime(String shentime) {
            this.shentime = shentime;
        }

        public String getBaozhi() {
            return baozhi;
        }

        public void setBaozhi(String baozhi) {
            this.baozhi = baozhi;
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

        /**
         * miao_time, miao_status and miao_price are separate fields. Nothing keeps them
         * consistent, so a record can carry any combination, including some set and others null.
         */
        public String getMiao_time() {
            return miao_time;
        }

        /**
         * Last setter in the record. Like the rest, it accepts null and replaces the earlier value
         * without any check.
         */
        public void setMiao_time(String miao_time) {
            this.miao_time = miao_time;
        }
    }
}
