/*
 * Holds one trip package as the nested TaocanBean; the outer class has no fields of its own. The
 * package's money and count fields stay strings, while each part of the plan (content, meals,
 * itinerary, lodging, transport) stays a raw org.json JSONArray rather than typed objects. Readers
 * therefore index and parse these arrays themselves, and any field never set reads as null.
 */
package com.jalvador.luyouhui.NewVersion.Bean;

import org.json.JSONArray;

/**
 * A trip's detail (xc_info answer); TaocanBean is one of its packages, with its day-by-day plan.
 */
public class TripDetailBean {

    /**
     * Static nested, so an instance is made as new TripDetailBean.TaocanBean() with no outer
     * object.
     */
    public static class TaocanBean {
        private String id;
        private String taoname;
        private String day;
        private String d_money;
        private String subscribe;
        private String z_money;
        private String ye_money;
        private String dai_money;
        private String dikou;
        /**
         * The arrays are held as they are: getters return the very JSONArray stored and setters
         * keep the caller's, so a change made through either side shows in the bean.
         */
        private JSONArray content;
        private JSONArray zaocan;
        private JSONArray wucan;
        private JSONArray wancan;
        private JSONArray xingcheng;
        private JSONArray zhusuqing;
        private JSONArray jiaotong;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTaoname(String taoname) {
            this.taoname = taoname;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getD_money() {
            return d_money;
        }

        public void setD_money(String d_money) {
            this.d_money = d_money;
        }

        public String getSubscribe() {
            return subscribe;
        }

        public void setSubscribe(String subscribe) {
            this.subscribe = subscribe;
        }

        public String getZ_money() {
            return z_money;
        }

        public void setZ_money(String z_money) {
            this.z_money = z_money;
        }

        public String getYe_money() {
            return ye_money;
        }

        public void setYe_money(String ye_money) {
            this.ye_money = ye_money;
        }

        public String getDai_money() {
            return dai_money;
        }

        public void setDai_money(String dai_money) {
            this.dai_money = dai_money;
        }

        public String getDikou() {
            return dikou;
        }

        public void setDikou(String dikou) {
            this.dikou = dikou;
        }

        public JSONArray getContent() {
            return content;
        }

        public void setContent(JSONArray content) {
            this.content = content;
        }

        public JSONArray getZaocan() {
            return zaocan;
        }

        public void setZaocan(JSONArray zaocan) {
            this.zaocan = zaocan;
        }

        public JSONArray getWucan() {
            return wucan;
        }

        public void setWucan(JSONArray wucan) {
            this.wucan = wucan;
        }

        public JSONArray getWancan() {
            return wancan;
        }

        public void setWancan(JSONArray wancan) {
            this.wancan = wancan;
        }

        public JSONArray getXingcheng() {
            return xingcheng;
        }

        public void setXingcheng(JSONArray xingcheng) {
            this.xingcheng = xingcheng;
        }

        public JSONArray getZhusuqing() {
            return zhusuqing;
        }

        public void setZhusuqing(JSONArray zhusuqing) {
            this.zhusuqing = zhusuqing;
        }

        public JSONArray getJiaotong() {
            return jiaotong;
        }

        public void setJiaotong(JSONArray jiaotong) {
            this.jiaotong = jiaotong;
        }
    }
}
