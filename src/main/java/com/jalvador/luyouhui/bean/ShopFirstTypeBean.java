package com.jalvador.luyouhui.bean;

import java.util.List;

/** The first-level goods categories of the shop home. */
public class ShopFirstTypeBean {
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
