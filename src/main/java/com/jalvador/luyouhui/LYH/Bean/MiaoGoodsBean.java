/*
 * Models a goods record as a tree of plain holder objects. The outer object carries slay, msg and
 * one ListBean. That ListBean nests one SpecArrBean, one RollbackCouponBean and a list of
 * RollbackLurongBean. Every setter stores its argument as given and every getter returns the
 * stored reference, so there is no validation and no derived value anywhere. Almost all values,
 * prices and counts included, are Strings. Every class implements Serializable and every nested
 * class is static, so the whole tree can go through Java serialization without hidden references
 * to enclosing instances.
 */
package com.jalvador.luyouhui.LYH.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime computes one from
 * each class's shape. Adding, removing, renaming or retyping a field changes that value, and bytes
 * written before such a change can no longer be read back into the new class.
 */
public class MiaoGoodsBean implements Serializable {

    private String slay;

    public String getSlay() {
        return slay;
    }

    public void setSlay(String slay) {
        this.slay = slay;
    }

    /**
     * msg is held as any String, null included; nothing in this class checks or interprets it.
     */
    private String msg;

    /**
     * Despite its name, list is a single ListBean, not a collection. It stays null until setList
     * is called or a deserializer fills it, so callers must null-check it before reaching any
     * nested field.
     */
    private ListBean list;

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
     * Flat record of more than sixty properties plus three nested holders. Each accessor pair
     * reads and writes exactly one field with no cross-field logic, so the record can hold any
     * combination of values, including contradictory ones.
     */
    public static class ListBean implements Serializable {
        private String allpath;
        private String id;
        private String goodsname;
        private String goodsremark;
        private String goods_sn;
        private String goodsclassifyid;
        /**
         * The three price fields are Strings, so any arithmetic needs an explicit parse at the
         * call site. A null or non-numeric value fails only there. Parsing "12.50" with BigDecimal
         * keeps it exact, while double arithmetic can drift; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private String goodsprice;
        private String cb_price;
        private String sc_price;
        private String goodsimg;
        private String status;
        /**
         * stock is text, not a number. Comparing it to a quantity needs a parse first, and an
         * empty or null value throws NumberFormatException or NullPointerException from
         * Integer.parseInt.
         */
        private String stock;
        private String keywords;
        private String o;
        private String clientkeynum;
        private String columnid;
        /**
         * time holds whatever string is set, and its format is not checked here.
         */
        private String time;
        private String guige;
        private String status1;
        private String discount;
        private String discountprice;
        private String phone;
        private List<String> herderimg;
        private String qixian;
        private String yajin;
        /**
         * Flag-like fields such as is_tui, is_show and is_bao are Strings, not booleans. Tests
         * against a value must use equals, because == compares references and can be false for
         * equal text.
         */
        private String is_tui;
        private String is_show;
        private String tui_pai;
        private String jianjie;
        private String is_bao;
        private String youprice;
        private String zprice;
        /**
         * sales is the only primitive field in ListBean. It defaults to 0 instead of null, so a
         * record where sales was never set looks the same as one with zero sales.
         */
        private int sales;
        private String images;
        private String is_shen;
        private String shentime;
        private String shen_remark;
        private String sctime;
        private String dqtime;
        private String baozhi;
        /**
         * start_time and end_time are plain Strings. Comparing them with compareTo is
         * lexicographic, so it matches numeric order only when both share a fixed width. For
         * example, "9".compareTo("10") is positive even though 9 is less than 10.
         */
        private String start_time;
        private String end_time;
        private String is_miao;
        private String miao_show;
        /**
         * miao_num, miao_price and zong_miao_num are stored independently. No setter here checks
         * one against another, so any consistency between them is up to the code that fills the
         * bean.
         */
        private String miao_num;
        private String miao_price;
        private String zong_miao_num;
        private String miao_pai;
        private String truenum;
        private String goods_type;
        private String only_newman;
        /**
         * These two flags are separate from the rollback_lurong list and the rollback_coupon
         * object. Setting a flag does not create, clear or validate the matching object, and the
         * reverse is also true.
         */
        private String is_rollback_lurong;
        private String is_rollback_coupon;
        private String is_cu;
        private String is_skill;
        private String is_team;
        private String is_newman;
        private String most;
        private String share_img;
        private String clientname;
        private String goodsclassify;
        private String share_code;
        private String share_url;

        /**
         * spec_arr, rollback_coupon and rollback_lurong all start null. A record without them
         * simply leaves them unset, so each needs its own null check before use.
         */
        private SpecArrBean spec_arr;

        /**
         * rollback_coupon holds at most one coupon entry, while rollback_lurong below holds a
         * list. Code that walks both must handle one as an object and the other as a collection.
         */
        private RollbackCouponBean rollback_coupon;

        private List<RollbackLurongBean> rollback_lurong;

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

        /**
         * Returns the primitive, so the result is never null. An unset value reads as 0.
         */
        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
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

        public String getMost() {
            return most;
        }

        public void setMost(String most) {
            this.most = most;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getGoodsclassify() {
            return goodsclassify;
        }

        public void setGoodsclassify(String goodsclassify) {
            this.goodsclassify = goodsclassify;
        }

        public String getShare_code() {
            return share_code;
        }

        public void setShare_code(String share_code) {
            this.share_code = share_code;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * Returns the stored SpecArrBean itself, so changes made through it show up in this
         * record.
         */
        public SpecArrBean getSpec_arr() {
            return spec_arr;
        }

        public void setSpec_arr(SpecArrBean spec_arr) {
            this.spec_arr = spec_arr;
        }

        public RollbackCouponBean getRollback_coupon() {
            return rollback_coupon;
        }

        public void setRollback_coupon(RollbackCouponBean rollback_coupon) {
            this.rollback_coupon = rollback_coupon;
        }

        /**
         * Returns the same List instance that was set, not a copy. Adding or removing entries
         * through this getter changes the bean's contents, and the result is null until set.
         */
        public List<String> getHerderimg() {
            return herderimg;
        }

        public void setHerderimg(List<String> herderimg) {
            this.herderimg = herderimg;
        }

        /**
         * Hands out the stored list by reference, like getHerderimg. Entries keep the order they
         * were given in; nothing here sorts them or removes duplicates.
         */
        public List<RollbackLurongBean> getRollback_lurong() {
            return rollback_lurong;
        }

        public void setRollback_lurong(List<RollbackLurongBean> rollback_lurong) {
            this.rollback_lurong = rollback_lurong;
        }

        /**
         * Holds two lists whose element classes have the same two fields yet are distinct types. A
         * List of ConfigBean cannot be assigned to the ColorBean list or the reverse, and each
         * list needs its own loop.
         */
        public static class SpecArrBean implements Serializable {
            // Field names match the JSON keys of the spec array.
            private List<ConfigBean> 配置;

            private List<ColorBean> 颜色;

            /**
             * Java allows Unicode letters in identifiers, so these accessor names compile as they
             * are. This only works if the compiler reads the file in the encoding it was saved in;
             * otherwise the names become invalid or change.
             */
            public List<ColorBean> get颜色() {
                return 颜色;
            }

            public void set颜色(List<ColorBean> 颜色) {
                this.颜色 = 颜色;
            }

            public List<ConfigBean> get配置() {
                return 配置;
            }

            public void set配置(List<ConfigBean> 配置) {
                this.配置 = 配置;
            }

            /**
             * One entry of the first spec list: an item label and its item_id, both Strings. No
             * uniqueness or format is enforced, so two entries may share an item_id.
             */
            public static class ConfigBean implements Serializable {
                private String item;
                private String item_id;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }
            }

            /**
             * Same two-field shape as ConfigBean but kept as its own class, so code written for
             * one entry type does not accept the other without conversion.
             */
            public static class ColorBean implements Serializable {
                private String item;
                private String item_id;

                public String getItem_id() {
                    return item_id;
                }

                public void setItem_id(String item_id) {
                    this.item_id = item_id;
                }

                public String getItem() {
                    return item;
                }

                public void setItem(String item) {
                    this.item = item;
                }
            }
        }

        /**
         * A single coupon entry attached to the goods record. Its goods_id is stored as given and
         * is never compared with the enclosing ListBean id, so a mismatch goes unnoticed here.
         */
        public static class RollbackCouponBean implements Serializable {
            private String id;
            private String goods_id;
            private String coupon_batch_id;
            /**
             * count is a String. Using it as a quantity needs a parse, and an empty or null value
             * fails at that parse rather than here.
             */
            private String count;
            private String time;
            private String text;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getCoupon_batch_id() {
                return coupon_batch_id;
            }

            public void setCoupon_batch_id(String coupon_batch_id) {
                this.coupon_batch_id = coupon_batch_id;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * One entry of the rollback_lurong list, pairing a user_level with a lurong value. Several
         * entries may share a user_level, and this class does not pick between them.
         */
        public static class RollbackLurongBean implements Serializable {
            private String id;
            private String goods_id;
            private String user_level;
            /**
             * lurong is stored as text with no range or format check. Numeric use needs a parse at
             * the call site.
             */
            private String lurong;
            private String time;
            private String text;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getUser_level() {
                return user_level;
            }

            public void setUser_level(String user_level) {
                this.user_level = user_level;
            }

            public String getLurong() {
                return lurong;
            }

            public void setLurong(String lurong) {
                this.lurong = lurong;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
