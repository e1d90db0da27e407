/*
 * Holds the sub-category list; each row has id, name and img, and the setters let code build or
 * change a row.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The sub-categories of a trip category as the backend lists them.
 */
public class OneTripTitleBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every setter accepts null and stores it; nothing is checked.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String img;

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

        public void setImg(String img) {
            this.img = img;
        }
    }
}
