package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The get_region answer: the regions under one parent, each with its id and name.
 */
public class RegionBean {
    /**
     * getList returns the field unchanged, so it may be null; check before use.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
