package com.jalvador.luyouhui.bean;

import java.util.List;

/**
 * The trips of a category in the older list (leicheng answer: slay, list).
 */
public class OneTripListBean {
    private String slay;
    private List<ListBean> list;

    public String getSlay() {
        return slay;
    }

    public void setSlay(String slay) {
        this.slay = slay;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String Slay;

        public String getSlay() {
            return Slay;
        }

        public void setSlay(String Slay) {
            this.Slay = Slay;
        }
    }
}
