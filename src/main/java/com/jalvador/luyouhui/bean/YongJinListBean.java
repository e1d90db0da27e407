/*
 * Holds a page of commission records: count, the total as text, and the rows. Rows are
 * Serializable and every field is a String, so a whole row can be written into an Intent extra and
 * read back on another screen. The ten row fields match GuanListBean's ShuzuBean field for field,
 * yet the two are unrelated types and cannot be swapped.
 */
package com.jalvador.luyouhui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of commission records as the backend lists them (total count and rows); a row goes to
 * the detail screen as an extra.
 */
public class YongJinListBean {
    /**
     * Text such as "25"; Integer.parseInt turns it into 25 and throws on null or non-numeric text.
     */
    private String count;
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each of the ten fields has a setter, so a row can be built in code before it is passed on.
     */
    public static class ListBean implements Serializable {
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

        public void setHid(String hid) {
            this.hid = hid;
        }

        public void setIst(String ist) {
            this.ist = ist;
        }

        /**
         * jinlei, yongjin and the other values are stored as given; no parsing or check happens
         * here.
         */
        public String getJinlei() {
            return jinlei;
        }

        public void setJinlei(String jinlei) {
            this.jinlei = jinlei;
        }

        public void setLeibie(String leibie) {
            this.leibie = leibie;
        }

        public String getMingcheng() {
            return mingcheng;
        }

        public void setMingcheng(String mingcheng) {
            this.mingcheng = mingcheng;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYongjin() {
            return yongjin;
        }

        public void setYongjin(String yongjin) {
            this.yongjin = yongjin;
        }

        public String getQubei() {
            return qubei;
        }

        public void setQubei(String qubei) {
            this.qubei = qubei;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitai() {
            return titai;
        }

        public void setTitai(String titai) {
            this.titai = titai;
        }
    }
}
