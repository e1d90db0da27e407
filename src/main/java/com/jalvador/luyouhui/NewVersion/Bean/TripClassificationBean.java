package com.jalvador.luyouhui.NewVersion.Bean;

/**
 * A second-level trip category (triprank2 answer); id "1-1" stands for all.
 */
public class TripClassificationBean {
    /**
     * The id is text: compare it with "1-1" as a string.
     */
    private String id;
    private String name;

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
}
