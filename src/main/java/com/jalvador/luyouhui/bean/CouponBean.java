/*
 * Holds the coupon reply as two nested lists whose rows share id, dengji, shuliang and time, with
 * ZengsongBean adding sname. The fields are private and have only getters, so nothing in these
 * classes sets them; they stay null until filled from outside, by reflection or deserialization.
 */
package com.jalvador.luyouhui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's discount coupons as the backend lists them: their own (benshen) and those given to
 * them (zengsong).
 */
public class CouponBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Either list is null when never filled, so check before iterating.
         */
        private List<BenshenBean> benshen;
        private List<ZengsongBean> zengsong;

        public List<BenshenBean> getBenshen() {
            return benshen;
        }

        public List<ZengsongBean> getZengsong() {
            return zengsong;
        }

        /**
         * Serializable, so a row can travel as an Intent extra; all its fields are Strings, which
         * serialize too.
         */
        public static class BenshenBean implements Serializable {
            private String id;
            private String dengji;
            private String shuliang;
            private String time;

            public String getId() {
                return id;
            }

            public String getDengji() {
                return dengji;
            }

            public String getShuliang() {
                return shuliang;
            }

            public String getTime() {
                return time;
            }
        }

        /**
         * Same four fields as BenshenBean plus sname, but a separate class rather than a subclass,
         * so a change to one does not reach the other.
         */
        public static class ZengsongBean implements Serializable {
            private String id;
            private String dengji;
            private String shuliang;
            private String time;
            private String sname;

            public String getId() {
                return id;
            }

            public String getDengji() {
                return dengji;
            }

            public String getShuliang() {
                return shuliang;
            }

            public String getTime() {
                return time;
            }

            public String getSname() {
                return sname;
            }
        }
    }
}
