/*
 * Wraps a withdrawal page as list, a ListBean holding count and shuzu, the rows. Every value is a
 * String, count included, so any total must be parsed before arithmetic, and a null or non-numeric
 * value must be handled by whoever reads it.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * A page of withdrawal records as the backend lists them: the total count and the rows.
 */
public class GuanListBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Text such as "25"; Integer.parseInt turns it into 25 and throws on null or non-numeric
         * text.
         */
        private String count;
        private List<ShuzuBean> shuzu;

        public String getCount() {
            return count;
        }

        public List<ShuzuBean> getShuzu() {
            return shuzu;
        }

        /**
         * Its ten String fields match YongJinListBean.ListBean field for field, but this class is
         * not Serializable, so it cannot go into an Intent extra as that one can.
         */
        public static class ShuzuBean {
            private String hid;
            private String ist;
            private String jinlei;
            private String leibie;
            private String mingcheng;
            private String name;
            private String yongjin;
            private String qubei;
            private String time;
            private String titai;

            public String getHid() {
                return hid;
            }

            public String getIst() {
                return ist;
            }

            public String getJinlei() {
                return jinlei;
            }

            public String getLeibie() {
                return leibie;
            }

            public String getMingcheng() {
                return mingcheng;
            }

            public String getName() {
                return name;
            }

            public String getYongjin() {
                return yongjin;
            }

            public String getQubei() {
                return qubei;
            }

            public String getTime() {
                return time;
            }

            public String getTitai() {
                return titai;
            }
        }
    }
}
