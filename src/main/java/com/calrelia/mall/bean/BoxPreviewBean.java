/*
 * One purchase option: a count, a label and three price texts, set and read without checks.
 */
package com.calrelia.mall.bean;

/**
 * 购买盲盒的一个数量选项。
 */
public class BoxPreviewBean {

    private String num;
    private String name;
    /**
     * original_price, price and coupon_price are separate texts. Nothing here keeps original_price
     * minus coupon_price equal to price, so display each value as given.
     */
    private String original_price;
    private String price;
    private String coupon_price;//优惠金额

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }
}
