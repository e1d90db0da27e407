/*
 * Groups trips into three lists, jichu, zhongdeng and gaodeng, under one list object. Their row
 * types are empty subclasses of TripBean, so all three tiers share the same ten fields and
 * getters, and a field added to TripBean appears in every tier at once. A list never filled stays
 * null, so check each tier before use.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The recommended trips by tier (basic, middle, high) as the backend lists them.
 */
public class OneTrip3Bean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    /**
     * Each getter returns the stored list itself, not a copy, so changes made through it show in
     * the bean.
     */
    public static class ListBean {
        private List<JichuBean> jichu;
        private List<ZhongdengBean> zhongdeng;
        private List<GaodengBean> gaodeng;

        public List<JichuBean> getJichu() {
            return jichu;
        }

        public List<ZhongdengBean> getZhongdeng() {
            return zhongdeng;
        }

        public List<GaodengBean> getGaodeng() {
            return gaodeng;
        }

        /**
         * One trip of a tier.
         */
        public static class TripBean {
            private String id;
            private String name;
            private String funame;
            private String biaoqian;
            private String images;
            /**
             * jiage and tianshu are text, e.g. "1999" and "5"; parse them before any arithmetic or
             * comparison.
             */
            private String jiage;
            private String qidian;
            private String tianshu;
            private String tcid;
            private String daleiid;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFuname() {
                return funame;
            }

            public String getBiaoqian() {
                return biaoqian;
            }

            public String getImages() {
                return images;
            }

            public String getJiage() {
                return jiage;
            }

            public String getQidian() {
                return qidian;
            }

            public String getTianshu() {
                return tianshu;
            }

            public String getTcid() {
                return tcid;
            }

            public String getDaleiid() {
                return daleiid;
            }
        }

        /**
         * Adds nothing to TripBean; only the type differs, so code may treat a JichuBean as a
         * TripBean.
         */
        public static class JichuBean extends TripBean {
        }

        /**
         * Same as JichuBean, for the zhongdeng tier.
         */
        public static class ZhongdengBean extends TripBean {
        }

        /**
         * Same again, for the gaodeng tier.
         */
        public static class GaodengBean extends TripBean {
        }
    }
}
