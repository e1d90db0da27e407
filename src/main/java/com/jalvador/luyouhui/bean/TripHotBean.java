/*
 * Holds slay, msg and a list of flat ListBean entries in which every value is a String. Each field
 * is read and written only through a direct getter/setter pair with no checks or copying, and all
 * fields start as null.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * 热门行程
 */
public class TripHotBean {

    private String slay;
    private String msg;
    /**
     * Stored by reference, null until setList is called, and shared with whatever list object the
     * caller passed in.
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

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Assigns the caller's list directly, so later changes to that list show through getList().
     */
    public void setList(List<ListBean> list) {

        this.list = list;
    }

    /**
     * A flat entry with no nested objects. Its simple name matches TotalBean.ListBean, so code
     * that uses both must qualify them, as in TripHotBean.ListBean.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String funame;
        private String cid;
        private String biaoqian;
        private String images;
        private String tcid;
        /**
         * A String, not a number. Sorting or summing by jiage needs parsing, and empty text makes
         * Double.parseDouble throw.
         */
        private String jiage;
        private String qidian;
        /**
         * Text like jiage, so a caller parses it before using it as a count.
         */
        private String tianshu;
        private String xianbiao;
        private String daleiid;
        private String dalei;
        private String xleiid;
        private String xlei;



        public String getTianshu() {
            return tianshu;
        }

        public void setTianshu(String tianshu) {
            this.tianshu = tianshu;
        }

        public String getXianbiao() {
            return xianbiao;
        }

        public void setXianbiao(String xianbiao) {
            this.xianbiao = xianbiao;
        }

        public String getDaleiid() {
            return daleiid;
        }

        public void setDaleiid(String daleiid) {
            this.daleiid = daleiid;
        }

        public String getDalei() {
            return dalei;
        }

        public void setDalei(String dalei) {
            this.dalei = dalei;
        }

        public String getXleiid() {
            return xleiid;
        }

        public void setXleiid(String xleiid) {
            this.xleiid = xleiid;
        }

        public String getXlei() {
            return xlei;
        }

        public void setXlei(String xlei) {
            this.xlei = xlei;
        }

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

        public String getFuname() {
            return funame;
        }

        public void setFuname(String funame) {
            this.funame = funame;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getTcid() {
            return tcid;
        }

        public void setTcid(String tcid) {
            this.tcid = tcid;
        }

        public String getJiage() {
            return jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getQidian() {
            return qidian;
        }

        public void setQidian(String qidian) {
            this.qidian = qidian;
        }



    }
}
