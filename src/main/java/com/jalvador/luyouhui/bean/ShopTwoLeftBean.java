/*
 * Holds one level of categories as a list of rows with id, classifyname and img; ShopFirstTypeBean
 * extends it unchanged.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/** Goods categories of one level (fenlei_list). */
public class ShopTwoLeftBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String classifyname;
        private String img;

        public String getId() {
            return id;
        }

        public String getClassifyname() {
            return classifyname;
        }

        public String getImg() {
            return img;
        }
    }
}
