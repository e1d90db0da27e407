/*
 * Plain holder of one evaluation's four text fields, set and read only through its accessors. The
 * time and the image stay strings as received, so any date formatting or image loading happens
 * where they are shown.
 */
package com.jalvador.luyouhui.NewVersion.Bean;

/**
 * A trip's evaluation (comment answer).
 */
public class EvaluationBean {
    private String username;
    private String time;
    private String xc_comment;
    private String img;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getXc_comment() {
        return xc_comment;
    }

    public void setXc_comment(String xc_comment) {
        this.xc_comment = xc_comment;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
