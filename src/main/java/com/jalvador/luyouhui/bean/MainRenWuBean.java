/*
 * The outer class has no fields; a task lives in the nested ListBean, whose seven String fields
 * all have setters, so a screen can fill one field by field from a reply.
 */
package com.jalvador.luyouhui.bean;

/**
 * A task the main screens show in a pop-up (title, text, poster, logo, link); the screens fill ListBean
 * from the backend's reply.
 */
public class MainRenWuBean {
    /**
     * Plain mutable holder: nothing is checked, so any field may be null or empty until set, and a
     * view showing haibao or logo must allow for that.
     */
    public static class ListBean {
        private String id;
        private String biaoti;
        private String neirong;
        private String haibao;
        private String logo;
        private String lianjie;
        private String leixing;

        public void setId(String id) {
            this.id = id;
        }

        public String getBiaoti() {
            return biaoti;
        }

        public void setBiaoti(String biaoti) {
            this.biaoti = biaoti;
        }

        public String getNeirong() {
            return neirong;
        }

        /**
         * Text is stored exactly as given; no trimming or escaping happens here.
         */
        public void setNeirong(String neirong) {
            this.neirong = neirong;
        }

        public String getHaibao() {
            return haibao;
        }

        public void setHaibao(String haibao) {
            this.haibao = haibao;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLianjie() {
            return lianjie;
        }

        /**
         * The link is stored unchecked, so a blank or malformed value reaches whoever opens it.
         */
        public void setLianjie(String lianjie) {
            this.lianjie = lianjie;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }
    }
}
