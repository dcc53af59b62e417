/*
 * Plain data holder for one search result, with a getter and setter for each field. All values are
 * strings, including numbers such as prices and the sales count, so callers parse them themselves
 * if they need arithmetic.
 */
package com.calrelia.mall.bean;

/**
 * 搜索结果，data_type 区分种类：0盲盒 1盲盒商品 2喜豆商品 3喜气商品。
 */
public class SearchBean {

    private String id;
    /**
     * Kind code as text: compare it as a string, for example "2".equals(getData_type()), because
     * this class never converts it to a number.
     */
    private String data_type;
    private String name;
    private String cover;
    /**
     * Five price-like strings are stored side by side; this class neither picks one nor derives
     * one from another, so a price that was never set stays null.
     */
    private String price;
    private String price_selling;
    private String price_market;
    private String sales_count;
    private String rough_price;
    private String raw_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_selling() {
        return price_selling;
    }

    public void setPrice_selling(String price_selling) {
        this.price_selling = price_selling;
    }

    public String getPrice_market() {
        return price_market;
    }

    public void setPrice_market(String price_market) {
        this.price_market = price_market;
    }

    public String getSales_count() {
        return sales_count;
    }

    public void setSales_count(String sales_count) {
        this.sales_count = sales_count;
    }

    public String getRough_price() {
        return rough_price;
    }

    public void setRough_price(String rough_price) {
        this.rough_price = rough_price;
    }

    public String getRaw_price() {
        return raw_price;
    }

    public void setRaw_price(String raw_price) {
        this.raw_price = raw_price;
    }
}
