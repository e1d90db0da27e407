/*
 * Carries fourteen string fields as plain get/set pairs. Each getter returns exactly what the last
 * setter stored, with no check, trimming or conversion, and every field reads null until its
 * setter runs. Nothing is final, so one instance can be refilled, and any string is accepted,
 * empty or null included.
 */
package com.jalvador.luyouhui.Fqita.Bean;

/**
 * One trip as the trip lists show it (id, titles, picture, price, tag, category), or one day of a
 * trip plan (route, content, meals, lodging, transport); the screens fill it from the backend's reply.
 */
public class GridItem {
    private String id;
    private String title;
    private String futitle;
    private String image;
    /**
     * The amount is kept as the backend's string, so a screen that compares, sums or formats
     * prices has to parse it itself; an empty or non-numeric value passes through here untouched.
     */
    private String jine;
    private String biaoqian;
    private String fenlei;
    private String xincheng;
    private String neirong;
    /**
     * zaocan, wucan and wancan are three independent fields; reading one never falls back to
     * another when it is null.
     */
    private String zaocan;
    private String wucan;
    private String wancan;
    private String zhusu;
    private String jiaotong;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFutitle() {
        return futitle;
    }

    public void setFutitle(String futitle) {
        this.futitle = futitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJine() {
        return jine;
    }

    public void setJine(String jine) {
        this.jine = jine;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public String getFenlei() {
        return fenlei;
    }

    public void setFenlei(String fenlei) {
        this.fenlei = fenlei;
    }

    public String getXincheng() {
        return xincheng;
    }

    public void setXincheng(String xincheng) {
        this.xincheng = xincheng;
    }

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }

    public String getZaocan() {
        return zaocan;
    }

    public void setZaocan(String zaocan) {
        this.zaocan = zaocan;
    }

    public String getWucan() {
        return wucan;
    }

    public void setWucan(String wucan) {
        this.wucan = wucan;
    }

    public String getWancan() {
        return wancan;
    }

    public void setWancan(String wancan) {
        this.wancan = wancan;
    }

    public String getZhusu() {
        return zhusu;
    }

    public void setZhusu(String zhusu) {
        this.zhusu = zhusu;
    }

    public String getJiaotong() {
        return jiaotong;
    }

    public void setJiaotong(String jiaotong) {
        this.jiaotong = jiaotong;
    }
}
