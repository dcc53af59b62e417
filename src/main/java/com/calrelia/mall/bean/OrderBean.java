/*
 * Carries one order-list row as three strings; it has getters only, so nothing in this class ever
 * assigns the fields.
 */
package com.calrelia.mall.bean;

/**
 * 我的订单（/Personal/order）的一条，只有列表显示的字段。
 */
public class OrderBean {

    private String goods_name;
    private String status_text;
    private String price;

    public String getGoods_name() {
        return goods_name;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getPrice() {
        return price;
    }
}
