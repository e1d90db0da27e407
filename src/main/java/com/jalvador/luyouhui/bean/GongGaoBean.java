package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The notices as the backend lists them: each with its id, title (name) and kind (fenlei).
 */
public class GongGaoBean {
    /**
     * getList returns the field unchanged, so it may be null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Unlike most rows here, notice rows have setters, so screens can build or edit them as well
     * as read them.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String fenlei;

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

        public String getFenlei() {
            return fenlei;
        }

        public void setFenlei(String fenlei) {
            this.fenlei = fenlei;
        }
    }
}
