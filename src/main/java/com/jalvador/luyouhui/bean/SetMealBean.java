/*
 * Holds a record of two top-level strings and one nested ListBean, which in turn carries its own
 * strings and a list of RiqiBean entries. Every accessor only stores or returns a value, with no
 * checks or conversion.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

public class SetMealBean {

    /**
     * Despite the name, this holds a single ListBean, not a collection, so getList() returns one
     * object or null.
     */
    private ListBean list;
    private String msg;
    private String slay;

    public String getSlay() {
        return slay;
    }

    public void setSlay(String slay) {
        this.slay = slay;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class ListBean {

        /**
         * kemai is declared ahead of the other fields, with its accessors placed between them;
         * field order has no effect on behaviour.
         */
        private String kemai;

        public String getKemai() {
            return kemai;
        }

        public void setKemai(String kemai) {
            this.kemai = kemai;
        }

        private String id;
        private String name;
        /**
         * Null until setRiqi runs. The list reference is stored and returned without copying, so
         * changes made through getRiqi() alter this bean.
         */
        private List<RiqiBean> riqi;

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

        public List<RiqiBean> getRiqi() {
            return riqi;
        }

        public void setRiqi(List<RiqiBean> riqi) {
            this.riqi = riqi;
        }

        /**
         * Every field here is a String, so lurong and the other values need parsing by whoever
         * reads them. A fresh instance has all of them null.
         */
        public static class RiqiBean {

            private String ctime;
            private String chengpiao;
            private String erpiao;
            private String yingshu;
            private String chengjia;
            private String erjia;
            private String yingjia;
            /**
             * Kept independently of chengpiao, erpiao and yingshu; nothing here sums or compares
             * them.
             */
            private String zongpiao;
            private String lurong;

            public String getLurong() {
                return lurong;
            }

            public void setLurong(String lurong) {
                this.lurong = lurong;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getChengpiao() {
                return chengpiao;
            }

            public void setChengpiao(String chengpiao) {
                this.chengpiao = chengpiao;
            }

            public String getChengjia() {
                return chengjia;
            }

            public void setChengjia(String chengjia) {
                this.chengjia = chengjia;
            }

            public String getErpiao() {
                return erpiao;
            }

            public void setErpiao(String erpiao) {
                this.erpiao = erpiao;
            }

            public String getErjia() {
                return erjia;
            }

            public void setErjia(String erjia) {
                this.erjia = erjia;
            }

            public String getYingshu() {
                return yingshu;
            }

            public void setYingshu(String yingshu) {
                this.yingshu = yingshu;
            }

            public String getYingjia() {
                return yingjia;
            }

            public void setYingjia(String yingjia) {
                this.yingjia = yingjia;
            }

            public String getZongpiao() {
                return zongpiao;
            }

            public void setZongpiao(String zongpiao) {
                this.zongpiao = zongpiao;
            }
        }
    }
}
