/*
 * Two-level string holder: an outer object with slay and msg strings plus one nested XinxiBean
 * carrying four more strings, all null until set.
 */
package com.jalvador.luyouhui.bean;

public class YongJinBean {

    private String slay;
    private String msg;
    /**
     * Stays null until setXinxi runs, so callers must null-check getXinxi before reading the
     * nested values.
     */
    private XinxiBean xinxi;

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

    public XinxiBean getXinxi() {
        return xinxi;
    }

    public void setXinxi(XinxiBean xinxi) {
        this.xinxi = xinxi;
    }

    /**
     * Being a static nested class, it can be created without an enclosing YongJinBean instance.
     */
    public static class XinxiBean {

        /**
         * All four values are kept as text, so any arithmetic on them needs parsing by the caller.
         */
        private String keti;
        private String zongyong;
        private String yiti;
        private String dongjie;

        public String getKeti() {
            return keti;
        }

        public void setKeti(String keti) {
            this.keti = keti;
        }

        public String getZongyong() {
            return zongyong;
        }

        public void setZongyong(String zongyong) {
            this.zongyong = zongyong;
        }

        public String getYiti() {
            return yiti;
        }

        public void setYiti(String yiti) {
            this.yiti = yiti;
        }

        public String getDongjie() {
            return dongjie;
        }

        public void setDongjie(String dongjie) {
            this.dongjie = dongjie;
        }
    }
}
