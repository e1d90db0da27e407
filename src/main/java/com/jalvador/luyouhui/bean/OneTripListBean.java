/*
 * Holds a category's trips as one flat list. Rows carry the same kinds of values as OneTrip3Bean's
 * TripBean, with taocanid where that class has tcid, but the two are unrelated classes, so code
 * written for one cannot take the other.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The trips of a category in the older list (the list of the leicheng answer).
 */
public class OneTripListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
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

        /**
         * Only id and name can be set; the other eight fields are read-only and stay null until
         * filled from outside.
         */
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

        public String getBiaoqian() {
            return biaoqian;
        }

        public String getTianshu() {
            return tianshu;
        }

        public String getJiage() {
            return jiage;
        }

        public String getFuname() {
            return funame;
        }

        public String getQidian() {
            return qidian;
        }

        public String getTaocanid() {
            return taocanid;
        }

        public String getDaleiid() {
            return daleiid;
        }
    }
}
