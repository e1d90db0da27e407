/*
 * Mutable holder with no logic of its own: a top-level object carries two strings and a list of
 * nested ListBean records, and each ListBean carries fifteen string fields. Every field starts as
 * null and changes only through its setter. Getters hand back exactly what was last set, so
 * callers fill an instance through the setters and then read the values back.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

public class TripSearchBean {

    private String msg;
    private String slay;
    /**
     * Stays null until setList is called. The getter returns the same list reference that was
     * passed in, so any later change to that list by its owner shows up through this object.
     */
    private List<ListBean> list;

    /**
     * Getters in this class return the raw field and do no null or empty check, so callers must
     * handle a value that was never set.
     */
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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so an instance holds no link to an enclosing TripSearchBean and can be
     * created and filled on its own.
     */
    public static class ListBean {

        /**
         * Every field is a String and no setter checks, trims or converts its argument, so null,
         * empty or any other text is stored exactly as given.
         */
        private String id;
        private String name;
        private String funame;
        private String biaoqian;
        private String images;
        private String jiage;
        private String taocanid;
        private String xingbian;
        private String xleiid;
        private String xlei;
        private String dalei;
        private String daleiid;
        private String tianshu;
        private String zhongdian;
        private String qidian;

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

        public String getTianshu() {
            return tianshu;
        }

        public void setTianshu(String tianshu) {
            this.tianshu = tianshu;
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

        public String getXingbian() {
            return xingbian;
        }

        public void setXingbian(String xingbian) {
            this.xingbian = xingbian;
        }

        public String getTaocanid() {
            return taocanid;
        }

        public void setTaocanid(String taocanid) {
            this.taocanid = taocanid;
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

        /**
         * Returned as stored text with no parsing; any numeric use must convert it and handle null
         * or malformed values.
         */
        public String getJiage() {
            return jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }
    }
}
