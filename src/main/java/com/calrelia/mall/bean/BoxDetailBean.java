/*
 * Mutable data holder for one item's detail response: its identity, cover, two price texts and a
 * nested URLBean for its links. No field is validated or derived from another.
 */
package com.calrelia.mall.bean;

/**
 * 盲盒详情（/manghe/detail）：盒子本身和它的图标、链接（url）。
 */
public class BoxDetailBean {

    private String id;
    private String name;
    private String cover;
    /**
     * Both prices are kept as strings exactly as received, so any arithmetic needs parsing that
     * copes with null or non-numeric text.
     */
    private String price_selling;//售价
    private String price_market;//市场价
    /**
     * Stays null until set, so readers of getUrl must handle a missing value before touching its
     * fields.
     */
    private URLBean url;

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

    public URLBean getUrl() {
        return url;
    }

    public void setUrl(URLBean url) {
        this.url = url;
    }
}
