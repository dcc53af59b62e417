/*
 * Describes one exchangeable item: id, name, cover image and required amount, all stored as
 * strings with plain accessors.
 */
package com.calrelia.mall.bean;

/**
 * 喜气可兑换的商品。
 */
public class YuanQiDuiHuanGoodsBean {

    private String id;
    private String name;
    private String cover;
    /**
     * The amount is text, so it must be parsed before comparing it with a balance; compared as
     * strings, "100" sorts before "99".
     */
    private String price;//所需喜气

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
