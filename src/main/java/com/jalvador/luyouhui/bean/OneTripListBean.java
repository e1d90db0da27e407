package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The trips of a category in the older list (leicheng answer: slay, list).
 */
public class OneTripListBean {
    private String slay;
    private List<ListBean> list;

    public String getSlay() {
        return slay;
    }

    public void setSlay(String slay) {
        this.slay = slay;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String images;
        private String biaoqian;
        private String tianshu;
        private String jiage;
        private String funame;
        private String qidian;
        private String taocanid;
        private String daleiid;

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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public void setBiaoqian(String biaoqian) {
            this.biaoqian = biaoqian;
        }

        public String getTianshu() {
            return tianshu;
        }

        public void setTianshu(String tianshu) {
            this.tianshu = tianshu;
        }

        public String getJiage() {
            return jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getFuname() {
            return funame;
        }

        public void setFuname(String funame) {
            this.funame = funame;
        }

        public String getQidian() {
            return qidian;
        }

        public void setQidian(String qidian) {
            this.qidian = qidian;
        }

        public String getTaocanid() {
            return taocanid;
        }

        public void setTaocanid(String taocanid) {
            this.taocanid = taocanid;
        }

        public String getDaleiid() {
            return daleiid;
        }

        public void setDaleiid(String daleiid) {
            this.daleiid = daleiid;
        }
    }
}
