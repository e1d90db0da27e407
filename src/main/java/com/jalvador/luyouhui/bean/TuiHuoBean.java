/*
 * Nests one result with the goods' name, image, price and number, all read-only Strings.
 */
package com.jalvador.luyouhui.bean;

/** The ordered goods a return is asked for (getreturn). */
public class TuiHuoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String goodsname;
        private String goodsimg;
        private String goodsprice;
        /**
         * Text such as "3"; parse before any arithmetic.
         */
        private String number;

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public String getNumber() {
            return number;
        }
    }
}
