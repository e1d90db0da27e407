package com.jalvador.luyouhui.LYH.Bean;

import java.io.Serializable;

/**
 * One row of the traveller, address and invoice lists: a title and up to six texts as each list fills
 * them, and whether the row is checked. Serializable: the chosen rows go back in an Intent.
 */
public class TravelingItem implements Serializable {
    /**
     * Any field a list does not fill stays null, including after the round trip through an Intent.
     */
    private String title;
    private String tv_1;
    private String tv_2;
    private String tv_3;
    private String tv_4;
    private String tv_5;
    private String tv_6;
    /**
     * check is serialized with the row, so a chosen row comes back still marked checked.
     */
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTv_1() {
        return tv_1;
    }

    public void setTv_1(String tv_1) {
        this.tv_1 = tv_1;
    }

    public String getTv_2() {
        return tv_2;
    }

    public void setTv_2(String tv_2) {
        this.tv_2 = tv_2;
    }

    public String getTv_3() {
        return tv_3;
    }

    public void setTv_3(String tv_3) {
        this.tv_3 = tv_3;
    }

    public String getTv_4() {
        return tv_4;
    }

    public void setTv_4(String tv_4) {
        this.tv_4 = tv_4;
    }

    public String getTv_5() {
        return tv_5;
    }

    public void setTv_5(String tv_5) {
        this.tv_5 = tv_5;
    }

    public String getTv_6() {
        return tv_6;
    }

    public void setTv_6(String tv_6) {
        this.tv_6 = tv_6;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
