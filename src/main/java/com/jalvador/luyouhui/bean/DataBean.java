package com.jalvador.luyouhui.bean;

/**
 * A day of the older date picker (SelectDateAdapter).
 */
public class DataBean {
    /**
     * Kept as text exactly as received, with no setter here.
     */
    private String data;

    public String getData() {
        return data;
    }
}
