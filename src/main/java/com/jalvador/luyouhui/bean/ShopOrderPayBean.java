package com.jalvador.luyouhui.bean;

import java.io.Serializable;

/**
 * An order to pay: its id and the amount; handed to the pay screens in an Intent.
 */
public class ShopOrderPayBean implements Serializable {
    /**
     * Every field must stay serializable; a field that is not serializable makes writing this bean
     * into an Intent throw.
     */
    private String order_id;
    private String total_price;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }
}
