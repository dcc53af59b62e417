/*
 * One goods item with an id, name, cover, two prices and a sales count, all held as unchecked
 * text.
 */
package com.calrelia.mall.bean;

/**
 * 置换商城商品。
 */
public class GoodsBean {

    private String id;
    private String name;
    private String cover;
    /**
     * rough_price and price_selling are separate texts; nothing converts between them, so show
     * each value as given.
     */
    private String rough_price;//喜豆价
    private String price_selling;
    /**
     * Text count; parse it before comparing or sorting, since as strings "9" sorts after "10".
     */
    private String stock_sales;//兑换人数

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRough_price() {
        return rough_price;
    }

    public void setRough_price(String rough_price) {
        this.rough_price = rough_price;
    }

    public String getPrice_selling() {
        return price_selling;
    }

    public void setPrice_selling(String price_selling) {
        this.price_selling = price_selling;
    }

    public String getStock_sales() {
        return stock_sales;
    }

    public void setStock_sales(String stock_sales) {
        this.stock_sales = stock_sales;
    }
}
