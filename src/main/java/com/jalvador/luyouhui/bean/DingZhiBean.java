/*
 * Plain data holder for a response made of three top-level strings and a list of records, where
 * each record is a flat set of text properties. Nothing is computed: every getter returns exactly
 * what its setter stored, and a field that was never set stays null. The outer object keeps only
 * the list reference it is handed, so the list and its records are shared with whoever set them.
 * Only the nested record type is Serializable; the outer wrapper is not.
 */
package com.jalvador.luyouhui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so Java supplies the public no-argument one. All four fields
 * start null and are filled only through the setters, in any order.
 */
public class DingZhiBean {
    /**
     * Held as text like every other field here; nothing checks the format, range or emptiness of
     * what is stored.
     */
    private String slay;
    /**
     * Stored and returned unchanged as text; whatever reads it must handle null, since nothing
     * here supplies a default.
     */
    private String changdu;
    private String msg;
    /**
     * Typed to the nested ListBean below, not to any other class of that simple name, so records
     * from the other beans cannot be placed in it.
     */
    private List<ListBean> list;
    /**
     * Returns null until setSlay has been called; the getter never substitutes a default.
     */
    public String getSlay() {
        return slay;
    }

    public void setSlay(String slay) {
        this.slay = slay;
    }

    public String getChangdu() {
        return changdu;
    }

    public void setChangdu(String changdu) {
        this.changdu = changdu;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Hands out the stored list itself, so adding to or clearing the returned list changes this
     * object's contents; a null result means no list was set.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference as given, including null or an empty list; later changes the
     * caller makes to that list show through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so records can be built with no enclosing DingZhiBean. It implements Serializable
     * but declares no serialVersionUID, so Java derives one from the class shape; adding, removing
     * or retyping a field changes that value, and records serialized before the change will no
     * longer read back.
     */
    public static class ListBean implements Serializable{

        /**
         * All properties below are Strings and default to null. Every one has a plain getter and
         * setter pair, though the accessors further down do not follow this declaration order.
         */
        private String id;
        private String xcnumber;
        private String rid;
        private String chufa;
        private String zhongdian;
        private String weixin;
        private String ctime;
        private String zren;
        private String htime;
        private String zhuyao;
        private String zjia;
        private String cren;
        private String chulei;
        private String rren;
        private String leibie;
        private String yren;
        private String xingqu;
        private String qianzheng;
        private String hid;
        /**
         * time is a separate property from ctime, htime, qxtime, sjtime, paytime and right_time;
         * none of them is derived from another.
         */
        private String time;
        private String zhuangtai;
        private String lianxiren;
        private String phone;
        private String qubei;
        private String paylei;
        private String dikou;
        private String xianjin;
        private String qxtime;
        private String baozhengjin;
        private String hetong;
        private String guihua;
        private String zhekoulei;
        private String daijinquan;
        private String sjtime;
        private String jiage;
        private String xuqiu;
        private String paytime;
        /**
         * Underscored names keep their underscores in the accessors (getIs_refund, setIs_refund),
         * so reflection that derives property names from accessors sees is_refund. The value is a
         * String, not a boolean, and there is no is-style boolean getter.
         */
        private String is_refund;
        private String qufen;
        private String right_time;
        private String return_money;
        private String online_money;
        private String area_id;
        private String account_keynum;
        private String plan_id;
        private String plan_info;
        /**
         * Like every accessor in this class, returns the stored reference with no copy, trim or
         * fallback.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getXcnumber() {
            return xcnumber;
        }

        public void setXcnumber(String xcnumber) {
            this.xcnumber = xcnumber;
        }

        public String getChufa() {
            return chufa;
        }

        public void setChufa(String chufa) {
            this.chufa = chufa;
        }

        public String getZhongdian() {
            return zhongdian;
        }

        public void setZhongdian(String zhongdian) {
            this.zhongdian = zhongdian;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getZren() {
            return zren;
        }

        public void setZren(String zren) {
            this.zren = zren;
        }

        public String getHtime() {
            return htime;
        }

        public void setHtime(String htime) {
            this.htime = htime;
        }

        public String getZhuyao() {
            return zhuyao;
        }

        public void setZhuyao(String zhuyao) {
            this.zhuyao = zhuyao;
        }

        public String getZjia() {
            return zjia;
        }

        public void setZjia(String zjia) {
            this.zjia = zjia;
        }

        public String getCren() {
            return cren;
        }

        public void setCren(String cren) {
            this.cren = cren;
        }

        public String getChulei() {
            return chulei;
        }

        public void setChulei(String chulei) {
            this.chulei = chulei;
        }

        public String getRren() {
            return rren;
        }

        public void setRren(String rren) {
            this.rren = rren;
        }

        public String getLeibie() {
            return leibie;
        }

        public void setLeibie(String leibie) {
            this.leibie = leibie;
        }

        public String getYren() {
            return yren;
        }

        public void setYren(String yren) {
            this.yren = yren;
        }

        public String getXingqu() {
            return xingqu;
        }

        public void setXingqu(String xingqu) {
            this.xingqu = xingqu;
        }

        public String getQianzheng() {
            return qianzheng;
        }

        public void setQianzheng(String qianzheng) {
            this.qianzheng = qianzheng;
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

        public String getZhuangtai() {
            return zhuangtai;
        }

        public void setZhuangtai(String zhuangtai) {
            this.zhuangtai = zhuangtai;
        }

        public String getLianxiren() {
            return lianxiren;
        }

        public void setLianxiren(String lianxiren) {
            this.lianxiren = lianxiren;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQubei() {
            return qubei;
        }

        public void setQubei(String qubei) {
            this.qubei = qubei;
        }

        public String getPaylei() {
            return paylei;
        }

        public void setPaylei(String paylei) {
            this.paylei = paylei;
        }

        public String getDikou() {
            return dikou;
        }

        public void setDikou(String dikou) {
            this.dikou = dikou;
        }

        public String getXianjin() {
            return xianjin;
        }

        public void setXianjin(String xianjin) {
            this.xianjin = xianjin;
        }

        public String getQxtime() {
            return qxtime;
        }

        public void setQxtime(String qxtime) {
            this.qxtime = qxtime;
        }

        public String getBaozhengjin() {
            return baozhengjin;
        }

        public void setBaozhengjin(String baozhengjin) {
            this.baozhengjin = baozhengjin;
        }

        public String getHetong() {
            return hetong;
        }

        public void setHetong(String hetong) {
            this.hetong = hetong;
        }

        public String getGuihua() {
            return guihua;
        }

        public void setGuihua(String guihua) {
            this.guihua = guihua;
        }

        public String getZhekoulei() {
            return zhekoulei;
        }

        public void setZhekoulei(String zhekoulei) {
            this.zhekoulei = zhekoulei;
        }

        public String getDaijinquan() {
            return daijinquan;
        }

        public void setDaijinquan(String daijinquan) {
            this.daijinquan = daijinquan;
        }

        public String getSjtime() {
            return sjtime;
        }

        public void setSjtime(String sjtime) {
            this.sjtime = sjtime;
        }

        public String getJiage() {
            return jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getXuqiu() {
            return xuqiu;
        }

        public void setXuqiu(String xuqiu) {
            this.xuqiu = xuqiu;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        /**
         * getQufen and the accessors after it are grouped apart from their fields' declaration
         * positions. Position has no effect on behaviour, so a new property can go anywhere as
         * long as both the field and its accessor pair exist.
         */
        public String getQufen() {
            return qufen;
        }

        public void setQufen(String qufen) {
            this.qufen = qufen;
        }
        /**
         * rid is declared third among the fields, but its accessors sit here; they behave the same
         * as all the others.
         */
        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getAccount_keynum() {
            return account_keynum;
        }

        public void setAccount_keynum(String account_keynum) {
            this.account_keynum = account_keynum;
        }

        public String getReturn_money() {
            return return_money;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public String getOnline_money() {
            return online_money;
        }

        public void setOnline_money(String online_money) {
            this.online_money = online_money;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getRight_time() {
            return right_time;
        }

        public void setRight_time(String right_time) {
            this.right_time = right_time;
        }

        /**
         * Returns the raw text exactly as set. Whoever treats it as a flag must decide how to read
         * null or unexpected values, since nothing here does.
         */
        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        /**
         * Last property of the record. plan_info is plain text like plan_id, and nothing ties the
         * two together or checks that they agree.
         */
        public String getPlan_info() {
            return plan_info;
        }

        /**
         * Setters accept null and overwrite any earlier value. No change notification is sent, so
         * anything built from a record must be refreshed by whoever calls the setter.
         */
        public void setPlan_info(String plan_info) {
            this.plan_info = plan_info;
        }
    }
}
