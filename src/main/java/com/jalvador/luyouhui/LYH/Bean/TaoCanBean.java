/*
 * Holds one record with scalar text fields and two lists, one of NeirongBean entries and one of
 * RiqiBean entries, each a flat set of fields whose getters return the stored value and whose
 * setters overwrite it. Nothing is computed or validated. None of the three classes implements
 * Serializable, unlike the nested beans in ShopOrderListBean1, so passing one to
 * ObjectOutputStream.writeObject throws NotSerializableException.
 */
package com.jalvador.luyouhui.LYH.Bean;

import java.util.List;

public class TaoCanBean {

    private String id;
    private String name;
    /**
     * is_adv, adv_money and alo_money are all Strings, and nothing here ties them together or
     * parses them, so the caller must interpret them and allow for null.
     */
    private String is_adv;
    private String adv_money;
    private String alo_money;
    /**
     * Both lists are null until set, and their getters hand back the stored reference, so edits
     * made through them change this bean.
     */
    private List<NeirongBean> neirong;
    private List<RiqiBean> riqi;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getAlo_money() {
        return alo_money;
    }

    public void setAlo_money(String alo_money) {
        this.alo_money = alo_money;
    }

    public List<NeirongBean> getNeirong() {
        return neirong;
    }

    public void setNeirong(List<NeirongBean> neirong) {
        this.neirong = neirong;
    }

    public List<RiqiBean> getRiqi() {
        return riqi;
    }

    public void setRiqi(List<RiqiBean> riqi) {
        this.riqi = riqi;
    }

    public static class NeirongBean {

        private String xincheng;
        private String zaocan;
        private String wucan;
        private String wancan;
        private String zhusu;
        private String jiaotong;
        /**
         * This String field shares its name with the outer List<NeirongBean> neirong, but the two
         * are unrelated members of different classes, so getNeirong returns a String here and a
         * list on TaoCanBean.
         */
        private String neirong;
        private String time;
        private String tianshu;

        public String getXincheng() {
            return xincheng;
        }

        public void setXincheng(String xincheng) {
            this.xincheng = xincheng;
        }

        public String getZaocan() {
            return zaocan;
        }

        public void setZaocan(String zaocan) {
            this.zaocan = zaocan;
        }

        public String getWucan() {
            return wucan;
        }

        public void setWucan(String wucan) {
            this.wucan = wucan;
        }

        public String getWancan() {
            return wancan;
        }

        public void setWancan(String wancan) {
            this.wancan = wancan;
        }

        public String getZhusu() {
            return zhusu;
        }

        public void setZhusu(String zhusu) {
            this.zhusu = zhusu;
        }

        public String getJiaotong() {
            return jiaotong;
        }

        public void setJiaotong(String jiaotong) {
            this.jiaotong = jiaotong;
        }

        public String getNeirong() {
            return neirong;
        }

        public void setNeirong(String neirong) {
            this.neirong = neirong;
        }

        public String getTianshu() {
            return tianshu;
        }

        public void setTianshu(String tianshu) {
            this.tianshu = tianshu;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    public static class RiqiBean {

        private String erjia;
        private String ctime;
        /**
         * yingshu and yingjia are primitive doubles, so an absent value reads as 0.0 rather than
         * null, while the String fields of this class stay null. A double also cannot hold every
         * decimal exactly; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double yingshu;
        private String chengpiao;
        private String chengjia;
        private String erpiao;
        private double yingjia;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getChengpiao() {
            return chengpiao;
        }

        public void setChengpiao(String chengpiao) {
            this.chengpiao = chengpiao;
        }

        public String getChengjia() {
            return chengjia;
        }

        public void setChengjia(String chengjia) {
            this.chengjia = chengjia;
        }

        public String getErpiao() {
            return erpiao;
        }

        public void setErpiao(String erpiao) {
            this.erpiao = erpiao;
        }

        public String getErjia() {
            return erjia;
        }

        public void setErjia(String erjia) {
            this.erjia = erjia;
        }

        public double getYingshu() {
            return yingshu;
        }

        public void setYingshu(double yingshu) {
            this.yingshu = yingshu;
        }

        public double getYingjia() {
            return yingjia;
        }

        public void setYingjia(double yingjia) {
            this.yingjia = yingjia;
        }
    }
}
