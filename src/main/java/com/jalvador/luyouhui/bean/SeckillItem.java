/*
 * Plain mutable holder of three Strings. starttime and endtime are kept as text, so parse them
 * before comparing or counting down, and nothing here checks that endtime comes after starttime.
 */
package com.jalvador.luyouhui.bean;

/** One seckill session: its id and times. */
public class SeckillItem {
    private String id;
    private String starttime;
    private String endtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
