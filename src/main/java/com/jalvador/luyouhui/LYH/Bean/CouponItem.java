/*
 * A plain holder for one coupon's shop name, two amounts, end time, key number and status, each
 * kept as an unparsed String with a getter and a setter.
 */
package com.jalvador.luyouhui.LYH.Bean;

/**
 * One of the user's shop coupons.
 */
public class CouponItem {
    private String clientname;
    private String line_money;
    /**
     * Amounts are Strings, so any arithmetic needs parsing first, and a non-numeric value makes
     * that parse throw NumberFormatException.
     */
    private String money;
    private String end_time;
    private String keynum;
    /**
     * Kept as a raw String; the meaning of its values is not decided in this class.
     */
    private String status;

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getLine_money() {
        return line_money;
    }

    public void setLine_money(String line_money) {
        this.line_money = line_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getKeynum() {
        return keynum;
    }

    public void setKeynum(String keynum) {
        this.keynum = keynum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
