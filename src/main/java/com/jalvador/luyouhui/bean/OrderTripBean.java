/*
 * Holds one decoded result: three top-level String values and a list of ListBean records, each a
 * flat set of String values plus a list of image strings. Nothing here validates, converts or
 * computes. Each getter returns exactly the reference its setter last stored, and an unset field
 * stays null. Callers fill an instance through the setters, or with any tool that fills fields by
 * name, then read the list and walk its records. No order of setter calls is required.
 */
package com.jalvador.luyouhui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The outer holder does not implement Serializable, while its nested record type does. Passing a
 * whole OrderTripBean to ObjectOutputStream.writeObject throws NotSerializableException, but a
 * ListBean can be written on its own.
 */
public class OrderTripBean {

    /**
     * Kept as raw text like every other scalar value here. Nothing in this class parses or checks
     * it, so a caller that needs a number must convert it and handle null or non-numeric text
     * itself.
     */
    private String changdu;

    /**
     * Null until setList is called. A null list and an empty list are distinct states, so code
     * reading getList must check for null before iterating.
     */
    private List<ListBean> list;
    /**
     * msg and slay are plain String slots with no default text, so both read back as null until
     * set.
     */
    private String msg;
    private String slay;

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
     * Returns the live list reference, not a copy, so adding or removing elements through the
     * result changes this bean's contents directly.
     */
    public List<ListBean> getList() {
        return list;
    }
    /**
     * Stores the caller's list itself. Later changes the caller makes to that list show through
     * getList, and passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }
    /**
     * Being static nested, an instance holds no hidden reference to an enclosing OrderTripBean and
     * can be created, stored or serialized alone. It implements Serializable without declaring
     * serialVersionUID, so Java computes one from the class structure. Adding, removing or
     * retyping any field changes that value, and previously serialized instances then fail to
     * deserialize with InvalidClassException.
     */
    public static class ListBean  implements Serializable {

        /**
         * Every scalar field is a String, so equality and ordering are textual until a caller
         * parses the value; for example String.compareTo puts "10" before "9".
         */
        private String id;
        private String xcnumber;
        private String name;
        private String xcid;
        private String fenleiid;
        private String ctime;
        private String zren;
        private String rming;
        private String rid;
        private String zjia;
        private String cren;
        private String cjia;
        private String rren;
        private String rjia;
        private String yren;
        private String yjia;
        private String taocanid;
        private String hid;
        private String time;
        private String zhuangtai;
        private String lianxiren;
        private String phone;
        private String youjian;
        private String isfapiao;
        private String piaodalei;
        private String piaoxiaolei;
        private String piaotaitou;
        private String shuihao;
        private String plianxi;
        private String pshouji;
        private String peisongdi;
        private String mingxi;
        private String beizhu;
        private String qubei;
        private String paylei;
        private String daijinquan;
        private String xianjin;
        private String qxtime;
        private String qufen;
        private String zhekoujia;
        private String zhekoulei;
        private String sjtime;
        private String paytime;
        /**
         * Underscored names keep the underscore in their accessors (getReturn_money). JavaBeans
         * introspection therefore reports the property as return_money, matching the field name
         * rather than a camel-case form.
         */
        private String return_money;
        private String is_adv;
        private String adv_money;
        private String pay_status;
        private String online_money;
        private String area_id;
        private String is_refund;
        private String qidian;
        private String zhongdian;
        /**
         * The only non-String field. For Java serialization of a ListBean to succeed, the list
         * object assigned here must itself be serializable, as ArrayList is; otherwise writeObject
         * throws NotSerializableException.
         */
        private List<String> img;

        /**
         * Accessors in this record hold no logic: each getter returns its field and each setter
         * overwrites it. Setting a field twice keeps only the last value, and no change is
         * signalled anywhere.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getXcid() {
            return xcid;
        }

        public void setXcid(String xcid) {
            this.xcid = xcid;
        }

        public String getFenleiid() {
            return fenleiid;
        }

        public void setFenleiid(String fenleiid) {
            this.fenleiid = fenleiid;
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

        public String getRming() {
            return rming;
        }

        public void setRming(String rming) {
            this.rming = rming;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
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

        public String getCjia() {
            return cjia;
        }

        public void setCjia(String cjia) {
            this.cjia = cjia;
        }

        public String getRren() {
            return rren;
        }

        public void setRren(String rren) {
            this.rren = rren;
        }

        public String getRjia() {
            return rjia;
        }

        public void setRjia(String rjia) {
            this.rjia = rjia;
        }

        public String getYren() {
            return yren;
        }

        public void setYren(String yren) {
            this.yren = yren;
        }

        public String getYjia() {
            return yjia;
        }

        public void setYjia(String yjia) {
            this.yjia = yjia;
        }

        public String getTaocanid() {
            return taocanid;
        }

        public void setTaocanid(String taocanid) {
            this.taocanid = taocanid;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        /**
         * The time-named fields (ctime, time, qxtime, sjtime, paytime) are each stored
         * independently as raw text. None is parsed or validated, and none is kept in step with
         * another.
         */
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

        /**
         * Returned exactly as set, with no trimming or format check, so surrounding whitespace or
         * an empty string passes through unchanged.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getYoujian() {
            return youjian;
        }

        public void setYoujian(String youjian) {
            this.youjian = youjian;
        }

        public String getIsfapiao() {
            return isfapiao;
        }

        public void setIsfapiao(String isfapiao) {
            this.isfapiao = isfapiao;
        }

        public String getPiaodalei() {
            return piaodalei;
        }

        public void setPiaodalei(String piaodalei) {
            this.piaodalei = piaodalei;
        }

        public String getPiaoxiaolei() {
            return piaoxiaolei;
        }

        public void setPiaoxiaolei(String piaoxiaolei) {
            this.piaoxiaolei = piaoxiaolei;
        }

        public String getPiaotaitou() {
            return piaotaitou;
        }

        public void setPiaotaitou(String piaotaitou) {
            this.piaotaitou = piaotaitou;
        }

        public String getShuihao() {
            return shuihao;
        }

        public void setShuihao(String shuihao) {
            this.shuihao = shuihao;
        }

        public String getPlianxi() {
            return plianxi;
        }

        public void setPlianxi(String plianxi) {
            this.plianxi = plianxi;
        }

        public String getPshouji() {
            return pshouji;
        }

        public void setPshouji(String pshouji) {
            this.pshouji = pshouji;
        }

        public String getPeisongdi() {
            return peisongdi;
        }

        public void setPeisongdi(String peisongdi) {
            this.peisongdi = peisongdi;
        }

        public String getMingxi() {
            return mingxi;
        }

        public void setMingxi(String mingxi) {
            this.mingxi = mingxi;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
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

        public String getDaijinquan() {
            return daijinquan;
        }

        public void setDaijinquan(String daijinquan) {
            this.daijinquan = daijinquan;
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

        public String getQufen() {
            return qufen;
        }

        public void setQufen(String qufen) {
            this.qufen = qufen;
        }

        public String getZhekoujia() {
            return zhekoujia;
        }

        public void setZhekoujia(String zhekoujia) {
            this.zhekoujia = zhekoujia;
        }

        public String getZhekoulei() {
            return zhekoulei;
        }

        public void setZhekoulei(String zhekoulei) {
            this.zhekoulei = zhekoulei;
        }

        public String getSjtime() {
            return sjtime;
        }

        public void setSjtime(String sjtime) {
            this.sjtime = sjtime;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getReturn_money() {
            return return_money;
        }

        public void setReturn_money(String return_money) {
            this.return_money = return_money;
        }

        public String getIs_adv() {
            return is_adv;
        }

        public void setIs_adv(String is_adv) {
            this.is_adv = is_adv;
        }

        public String getAdv_money() {
            return adv_money;
        }

        public void setAdv_money(String adv_money) {
            this.adv_money = adv_money;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getOnline_money() {
            return online_money;
        }

        public void setOnline_money(String online_money) {
            this.online_money = online_money;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getIs_refund() {
            return is_refund;
        }

        /**
         * Flag-like fields such as is_refund and is_adv are Strings, not booleans. A test must
         * compare text with equals and handle null, because no default value is ever applied.
         */
        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        public String getQidian() {
            return qidian;
        }

        public void setQidian(String qidian) {
            this.qidian = qidian;
        }

        public String getZhongdian() {
            return zhongdian;
        }

        public void setZhongdian(String zhongdian) {
            this.zhongdian = zhongdian;
        }

        /**
         * Hands back the stored list reference, so a caller editing it mutates this record.
         * Returns null until setImg is called.
         */
        public List<String> getImg() {
            return img;
        }

        /**
         * Accepts null or any List implementation without copying it. The serialization
         * requirement noted on the field applies to whatever is passed here.
         */
        public void setImg(List<String> img) {
            this.img = img;
        }

    }
}
