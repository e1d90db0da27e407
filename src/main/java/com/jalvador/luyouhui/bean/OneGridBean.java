/*
 * Holds the category list; each row's id, name and img have getters and setters, so a row can be
 * built or changed in code as well as read.
 */
package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The trip categories as the backend lists them.
 */
public class OneGridBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * No setter validates its input; each overwrites the field and accepts null.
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
