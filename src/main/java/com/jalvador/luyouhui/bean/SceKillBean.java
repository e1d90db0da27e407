/*
 * Holds a record made of two top-level strings and a list of nested ListBean items, where each
 * item is a flat set of String fields reached only through paired getters and setters. No method
 * computes, checks or converts anything: each setter stores the value it is given, and each getter
 * returns the value last stored, or null if nothing was. Callers fill an instance through the
 * setters, or through any tool that uses them, and then read it back. Any parsing of numbers,
 * flags or times therefore falls to the code that reads the fields.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * Mutable and not synchronized, so an instance filled on one thread and read on another needs
 * outside coordination. It has only the implicit no-argument constructor.
 */
public class SceKillBean {

    /**
     * Kept as raw text with no allowed values enforced here. It stays null until setSlay is
     * called, so a reader comparing it should call equals on the literal or check for null first.
     */
    private String slay;
    /**
     * Free text stored as given; nothing in this class reads or checks it.
     */
    private String msg;
    /**
     * Stays null, not empty, until setList runs, so code that loops over getList() must handle
     * null as well as an empty list.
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
     * Returns the stored list object itself, so adding or removing items through the result
     * changes this bean's contents too.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show up here; passing null clears the field.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be built with new SceKillBean.ListBean() without an outer instance,
     * and it holds no link back to the SceKillBean whose list contains it.
     */
    public static class ListBean {

        /**
         * Every field in this class is a String, including fields such as count, money and
         * start_time. A reader that needs a number must parse the value itself and decide what to
         * do when it is null or not numeric; for example, Integer.parseInt on a null count throws
         * NumberFormatException.
         */
        private String id;
        /**
         * id and goods_id are two separate fields, and no link is kept between them: setting one
         * never changes the other.
         */
        private String goods_id;
        /**
         * money is text, so arithmetic needs a parse first. For example, new
         * java.math.BigDecimal(getMoney()) throws NullPointerException when the field is unset and
         * NumberFormatException on non-numeric text.
         */
        private String money;
        /**
         * all_count and count are stored independently, and nothing here ties their values
         * together, so a reader comparing them must parse both.
         */
        private String all_count;
        private String sk_id;
        private String count;
        private String sort;
        private String goodsname;
        private String goodsremark;
        private String goods_sn;
        private String goodsclassifyid;
        private String goodsprice;
        private String cb_price;
        private String sc_price;
        private String goodsimg;
        private String allpath;
        private String status;
        private String stock;
        private String keywords;
        /**
         * Field o keeps its one-letter name and is reached only through getO and setO.
         */
        private String o;
        private String clientkeynum;
        private String columnid;
        private String time;
        private String guige;
        /**
         * status1 is a separate field from status; updating one leaves the other as it was.
         */
        private String status1;
        private String discount;
        private String discountprice;
        private String phone;
        private String qixian;
        private String yajin;
        /**
         * The is_ fields hold text, not booleans, so a check must compare strings. Calling equals
         * on a literal with a null field returns false instead of throwing.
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
        private String is_shen;
        private String shentime;
        private String shen_remark;
        private String sctime;
        private String dqtime;
        private String baozhi;
        private String is_miao;
        private String miao_show;
        private String miao_num;
        private String miao_price;
        /**
         * start_time and end_time are plain strings, and nothing here checks that they parse or
         * that one comes after the other.
         */
        private String start_time;
        private String end_time;
        private String zong_miao_num;
        private String miao_pai;
        private String truenum;
        private String goods_type;
        private String only_newman;
        private String is_rollback_lurong;
        private String is_rollback_coupon;
        private String is_cu;
        private String is_skill;
        private String is_team;
        private String is_newman;
        /**
         * Last field of the item; like the rest, it is null until its setter is called.
         */
        private String most;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Accessor names keep the underscore, so bean tools that derive property names from
         * getters see goods_id, matching the field name.
         */
        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAll_count() {
            return all_count;
        }

        public void setAll_count(String all_count) {
            this.all_count = all_count;
        }

        public String getSk_id() {
            return sk_id;
        }

        public void setSk_id(String sk_id) {
            this.sk_id = sk_id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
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

        /**
         * The getter and setter follow standard bean naming, so tools that find properties by
         * get/set names see this one as property o.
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

        public String getZong_miao_num() {
            return zong_miao_num;
        }

        public void setZong_miao_num(String zong_miao_num) {
            this.zong_miao_num = zong_miao_num;
        }

        public String getMiao_pai() {
            return miao_pai;
        }

        public void setMiao_pai(String miao_pai) {
            this.miao_pai = miao_pai;
        }

        public String getTruenum() {
            return truenum;
        }

        public void setTruenum(String truenum) {
            this.truenum = truenum;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
        }

        public String getOnly_newman() {
            return only_newman;
        }

        public void setOnly_newman(String only_newman) {
            this.only_newman = only_newman;
        }

        public String getIs_rollback_lurong() {
            return is_rollback_lurong;
        }

        public void setIs_rollback_lurong(String is_rollback_lurong) {
            this.is_rollback_lurong = is_rollback_lurong;
        }

        public String getIs_rollback_coupon() {
            return is_rollback_coupon;
        }

        public void setIs_rollback_coupon(String is_rollback_coupon) {
            this.is_rollback_coupon = is_rollback_coupon;
        }

        public String getIs_cu() {
            return is_cu;
        }

        public void setIs_cu(String is_cu) {
            this.is_cu = is_cu;
        }

        public String getIs_skill() {
            return is_skill;
        }

        public void setIs_skill(String is_skill) {
            this.is_skill = is_skill;
        }

        public String getIs_team() {
            return is_team;
        }

        public void setIs_team(String is_team) {
            this.is_team = is_team;
        }

        public String getIs_newman() {
            return is_newman;
        }

        public void setIs_newman(String is_newman) {
            this.is_newman = is_newman;
        }

        /**
         * Returns null when setMost has not been called.
         */
        public String getMost() {
            return most;
        }

        public void setMost(String most) {
            this.most = most;
        }
    }
}
