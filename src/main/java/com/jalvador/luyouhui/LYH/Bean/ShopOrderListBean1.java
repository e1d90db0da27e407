/*
 * Holds a paged, three-level response as plain mutable fields: a top-level object with two text
 * fields and one ListBean, the ListBean with paging values and a list of ShuzuBean entries, and
 * each ShuzuBean with a list of GoodsBean entries. No method computes or checks anything. Each
 * getter returns the stored reference and each setter overwrites it, so values go in and come out
 * unchanged. The three nested classes implement Serializable and the outer class does not, so a
 * ListBean or any entry below it can be serialized without the outer object, provided the stored
 * lists are serializable too. No field is derived from another, so the setters need no call order.
 */
package com.jalvador.luyouhui.LYH.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with all three fields
 * null and is filled through the setters.
 */
public class ShopOrderListBean1 {

    /**
     * Both stay null until set, and nothing in the class reads them, so any check on their
     * contents belongs to the caller, which must allow for null.
     */
    private String sta;
    private String msg;
    /**
     * Null until setList runs, so a chained call such as getList().getShuzu() throws
     * NullPointerException when no list was stored.
     */
    private ListBean list;

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored ListBean itself, not a copy, so changes made through it show up in this
     * object.
     */
    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * A static nested class, so it can be created and serialized without an outer
     * ShopOrderListBean1 instance. It declares no serialVersionUID, so the JVM computes one from
     * the class shape; adding, removing or retyping a field makes previously serialized data fail
     * to deserialize with InvalidClassException.
     */
    public static class ListBean implements Serializable {

        /**
         * showItem and allpage are primitive ints, so an absent value reads as 0, not null, and a
         * caller cannot tell a missing value from a real 0.
         */
        private int showItem;
        private int allpage;
        /**
         * current and count are Strings, unlike the int fields above, so arithmetic with them
         * needs Integer.parseInt, which throws NumberFormatException on null, empty or non-numeric
         * text; for example "3" parses to 3 but "" fails.
         */
        private String current;
        private String count;
        /**
         * Declared as the List interface, so Java serialization of this bean succeeds only if the
         * runtime list and each of its elements are serializable; an ArrayList of ShuzuBean
         * qualifies, since ShuzuBean implements Serializable.
         */
        private List<ShuzuBean> shuzu;

        public int getShowItem() {
            return showItem;
        }

        public void setShowItem(int showItem) {
            this.showItem = showItem;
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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        /**
         * Returns the stored list reference, so adding or removing entries through it changes this
         * bean's list directly; it is null if never set.
         */
        public List<ShuzuBean> getShuzu() {
            return shuzu;
        }

        /**
         * Stores the given list reference as is, so later changes the caller makes to that list
         * are visible here.
         */
        public void setShuzu(List<ShuzuBean> shuzu) {
            this.shuzu = shuzu;
        }

        /**
         * One entry of the shuzu list. All of its scalar fields are Strings, so numeric or time
         * values arrive as text and must be parsed by the caller, and each one is null until its
         * setter runs. It also declares no serialVersionUID, with the same compatibility effect as
         * ListBean.
         */
        public static class ShuzuBean implements Serializable {

            private String id;
            private String ordernumber;
            private String hid;
            private String time;
            /**
             * These price fields, like the other price and money fields below, are Strings that
             * nothing here converts or relates to one another, so any total must be computed by
             * the caller; parsing "12.50" with new BigDecimal gives exactly 12.50, whereas
             * Double.parseDouble gives a binary approximation.
             */
            private String goods_price;
            private String you_price;
            private String order_price;
            private String linkman;
            private String linktel;
            private String address;
            private String addressid;
            private String wuliuname;
            private String wuliucode;
            private String receivetime;
            private String remark;
            /**
             * GoodsBean has a field of the same name; the two values are stored separately and
             * nothing here keeps them equal.
             */
            private String clientkeynum;
            /**
             * The only field whose name starts with a capital letter. Its accessors are
             * getPaymentmethod and setPaymentmethod, so a mapper that works by field name sees the
             * key "Paymentmethod", while one that goes through the accessors sees "paymentmethod".
             * Renaming the field changes the first key but not the second.
             */
            private String Paymentmethod;
            private String paytime;
            private String deltime;
            private String wantime;
            private String delyou;
            private String ifjie;
            /**
             * order_status, pay_status and shipping_status are free-form Strings, not enums, so no
             * set of allowed values is enforced; comparisons must use equals rather than == and
             * must handle null.
             */
            private String order_status;
            private String pay_status;
            private String shipping_status;
            private String order_desc;
            private String fa_danhao;
            private String is_zhekou;
            private String zhekou_price;
            private String zhekou_id;
            private String lurong;
            private String xiaofeijuan;
            private String ying_price;
            private String dian_shen;
            private String shen_note;
            private String tui_price;
            private String admin_note;
            private String chengben_price;
            private String is_jie;
            private String jietime;
            private String is_dai;
            private String is_team;
            private String team_keynum;
            private String is_coupon;
            private String coupon_keynum;
            private String coupon_money;
            private String is_skill;
            private String ship_type;
            private String idcard;
            private String clientphone;
            private String clientname;
            private String wuliu_url;
            /**
             * Like shuzu, this is a List reference with no copy on get or set, and it is null
             * rather than empty when never set, so loops over it must check for null first.
             */
            private List<GoodsBean> goods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrdernumber() {
                return ordernumber;
            }

            public void setOrdernumber(String ordernumber) {
                this.ordernumber = ordernumber;
            }

            public String getHid() {
                return hid;
            }

            public void setHid(String hid) {
                this.hid = hid;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getYou_price() {
                return you_price;
            }

            public void setYou_price(String you_price) {
                this.you_price = you_price;
            }

            public String getOrder_price() {
                return order_price;
            }

            public void setOrder_price(String order_price) {
                this.order_price = order_price;
            }

            public String getLinkman() {
                return linkman;
            }

            public void setLinkman(String linkman) {
                this.linkman = linkman;
            }

            public String getLinktel() {
                return linktel;
            }

            public void setLinktel(String linktel) {
                this.linktel = linktel;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddressid() {
                return addressid;
            }

            public void setAddressid(String addressid) {
                this.addressid = addressid;
            }

            public String getWuliuname() {
                return wuliuname;
            }

            public void setWuliuname(String wuliuname) {
                this.wuliuname = wuliuname;
            }

            public String getWuliucode() {
                return wuliucode;
            }

            public void setWuliucode(String wuliucode) {
                this.wuliucode = wuliucode;
            }

            public String getReceivetime() {
                return receivetime;
            }

            public void setReceivetime(String receivetime) {
                this.receivetime = receivetime;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getClientkeynum() {
                return clientkeynum;
            }

            public void setClientkeynum(String clientkeynum) {
                this.clientkeynum = clientkeynum;
            }

            public String getPaymentmethod() {
                return Paymentmethod;
            }

            /**
             * The parameter differs from the field only in case, so the assignment reaches the
             * field without this; renaming the parameter to Paymentmethod would make it assign to
             * itself and leave the field unchanged.
             */
            public void setPaymentmethod(String paymentmethod) {
                Paymentmethod = paymentmethod;
            }

            public String getPaytime() {
                return paytime;
            }

            public void setPaytime(String paytime) {
                this.paytime = paytime;
            }

            public String getDeltime() {
                return deltime;
            }

            public void setDeltime(String deltime) {
                this.deltime = deltime;
            }

            public String getWantime() {
                return wantime;
            }

            public void setWantime(String wantime) {
                this.wantime = wantime;
            }

            public String getDelyou() {
                return delyou;
            }

            public void setDelyou(String delyou) {
                this.delyou = delyou;
            }

            public String getIfjie() {
                return ifjie;
            }

            public void setIfjie(String ifjie) {
                this.ifjie = ifjie;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getShipping_status() {
                return shipping_status;
            }

            public void setShipping_status(String shipping_status) {
                this.shipping_status = shipping_status;
            }

            public String getOrder_desc() {
                return order_desc;
            }

            public void setOrder_desc(String order_desc) {
                this.order_desc = order_desc;
            }

            public String getFa_danhao() {
                return fa_danhao;
            }

            public void setFa_danhao(String fa_danhao) {
                this.fa_danhao = fa_danhao;
            }

            public String getIs_zhekou() {
                return is_zhekou;
            }

            public void setIs_zhekou(String is_zhekou) {
                this.is_zhekou = is_zhekou;
            }

            public String getZhekou_price() {
                return zhekou_price;
            }

            public void setZhekou_price(String zhekou_price) {
                this.zhekou_price = zhekou_price;
            }

            public String getZhekou_id() {
                return zhekou_id;
            }

            public void setZhekou_id(String zhekou_id) {
                this.zhekou_id = zhekou_id;
            }

            public String getLurong() {
                return lurong;
            }

            public void setLurong(String lurong) {
                this.lurong = lurong;
            }

            public String getXiaofeijuan() {
                return xiaofeijuan;
            }

            public void setXiaofeijuan(String xiaofeijuan) {
                this.xiaofeijuan = xiaofeijuan;
            }

            public String getYing_price() {
                return ying_price;
            }

            public void setYing_price(String ying_price) {
                this.ying_price = ying_price;
            }

            public String getDian_shen() {
                return dian_shen;
            }

            public void setDian_shen(String dian_shen) {
                this.dian_shen = dian_shen;
            }

            public String getShen_note() {
                return shen_note;
            }

            public void setShen_note(String shen_note) {
                this.shen_note = shen_note;
            }

            public String getTui_price() {
                return tui_price;
            }

            public void setTui_price(String tui_price) {
                this.tui_price = tui_price;
            }

            public String getAdmin_note() {
                return admin_note;
            }

            public void setAdmin_note(String admin_note) {
                this.admin_note = admin_note;
            }

            public String getChengben_price() {
                return chengben_price;
            }

            public void setChengben_price(String chengben_price) {
                this.chengben_price = chengben_price;
            }

            public String getIs_jie() {
                return is_jie;
            }

            public void setIs_jie(String is_jie) {
                this.is_jie = is_jie;
            }

            public String getJietime() {
                return jietime;
            }

            public void setJietime(String jietime) {
                this.jietime = jietime;
            }

            public String getIs_dai() {
                return is_dai;
            }

            public void setIs_dai(String is_dai) {
                this.is_dai = is_dai;
            }

            public String getIs_team() {
                return is_team;
            }

            public void setIs_team(String is_team) {
                this.is_team = is_team;
            }

            public String getTeam_keynum() {
                return team_keynum;
            }

            public void setTeam_keynum(String team_keynum) {
                this.team_keynum = team_keynum;
            }

            public String getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(String is_coupon) {
                this.is_coupon = is_coupon;
            }

            public String getCoupon_keynum() {
                return coupon_keynum;
            }

            public void setCoupon_keynum(String coupon_keynum) {
                this.coupon_keynum = coupon_keynum;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(String coupon_money) {
                this.coupon_money = coupon_money;
            }

            public String getIs_skill() {
                return is_skill;
            }

            public void setIs_skill(String is_skill) {
                this.is_skill = is_skill;
            }

            public String getShip_type() {
                return ship_type;
            }

            public void setShip_type(String ship_type) {
                this.ship_type = ship_type;
            }

            public String getIdcard() {
                return idcard;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public String getClientphone() {
                return clientphone;
            }

            public void setClientphone(String clientphone) {
                this.clientphone = clientphone;
            }

            public String getClientname() {
                return clientname;
            }

            public void setClientname(String clientname) {
                this.clientname = clientname;
            }

            public String getWuliu_url() {
                return wuliu_url;
            }

            public void setWuliu_url(String wuliu_url) {
                this.wuliu_url = wuliu_url;
            }

            /**
             * Returns the live list, so sorting or filtering it in place reorders this entry's
             * goods for every other holder of the same bean.
             */
            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Innermost entry type, serializable like the classes that enclose it. Every field is
             * a String, including number, so a count must be parsed before use:
             * Integer.parseInt("2") gives 2, while null or empty text throws
             * NumberFormatException.
             */
            public static class GoodsBean implements Serializable{

                /**
                 * Both id and order_id are plain text, and nothing here links order_id to the
                 * enclosing ShuzuBean's id, so any consistency between them depends on whoever
                 * fills the beans.
                 */
                private String id;
                private String order_id;
                private String goodsid;
                private String goodsname;
                private String guige;
                private String goodsprice;
                private String zhekoulv;
                private String xianjia;
                private String goodsimg;
                private String number;
                private String clientkeynum;
                private String is_send;
                private String item_id;
                /**
                 * spec_key and spec_name are independent Strings, so setting one does not update
                 * the other.
                 */
                private String spec_key;
                private String spec_name;
                private String goodstype;
                private String share_img;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getGoodsid() {
                    return goodsid;
                }

                public void setGoodsid(String goodsid) {
                    this.goodsid = goodsid;
                }

                public String getGoodsname() {
                    return goodsname;
                }

                public void setGoodsname(String goodsname) {
                    this.goodsname = goodsname;
                }

                public String getGuige() {
                    return guige;
                }

                public void setGuige(String guige) {
                    this.guige = guige;
                }

                public String getGoodsprice() {
                    return goodsprice;
                }

                public void setGoodsprice(String goodsprice) {
                    this.goodsprice = goodsprice;
                }

                public String getZhekoulv() {
                    return zhekoulv;
                }

                public void setZhekoulv(String zhekoulv) {
                    this.zhekoulv = zhekoulv;
                }

                public String getXianjia() {
                    return xianjia;
                }

                public void setXianjia(String xianjia) {
                    this.xianjia = xianjia;
                }

                public String getGoodsimg() {
                    return goodsimg;
                }

                public void setGoodsimg(String goodsimg) {
                    this.goodsimg = goodsimg;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getClientkeynum() {
                    return clientkeynum;
                }

                public void setClientkeynum(String clientkeynum) {
                    this.clientkeynum = clientkeynum;
                }

                public String getIs_send() {
                    return is_send;
                }

                public void setIs_send(String is_send) {
                    this.is_send = is_send;
                }

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getSpec_key() {
                    return spec_key;
                }

                public void setSpec_key(String spec_key) {
                    this.spec_key = spec_key;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }

                public String getGoodstype() {
                    return goodstype;
                }

                public void setGoodstype(String goodstype) {
                    this.goodstype = goodstype;
                }

                public String getShare_img() {
                    return share_img;
                }

                public void setShare_img(String share_img) {
                    this.share_img = share_img;
                }
            }
        }
    }
}
