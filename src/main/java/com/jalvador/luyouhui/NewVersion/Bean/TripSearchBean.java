/*
 * Plain holder of one trip row in a result list. Every field, the price included, is kept as a
 * string, and nothing is parsed or checked, so an unset field reads as null.
 */
package com.jalvador.luyouhui.NewVersion.Bean;

/**
 * A trip in a search or category result list (destination / fenxc answers).
 */
public class TripSearchBean {
    private String id;
    private String images;
    private String clientname;
    private String data;
    private String night;
    private String start;
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getNight() {
        return night;
    }

    public void setNight(String night) {
        this.night = night;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
