/*
 * One listing item carrying identity, display texts, several price strings and badge fields, with
 * matching getters and setters. Every field is a String, so counts, prices and flags need parsing
 * or string comparison by the caller. Nothing is derived: price, price_selling and price_market
 * are independent, and any of them may be null.
 */
package com.calrelia.mall.bean;

/**
 * 分类下的一个盲盒（列表、推荐、横幅共用）。价格等都是文本。
 */
public class FenLeiBoxBean {

    private String id;
    private String name;
    private String subheading;//副标题
    private String cover;//封面
    /**
     * Kept apart from price_selling; nothing here relates one to the other or fills one from the
     * other.
     */
    private String price;
    private String price_selling;//售价文本
    private String price_market;//市场价
    /**
     * Text count such as "1200"; guard before parsing, since Integer.parseInt throws
     * NumberFormatException on null or non-digit text.
     */
    private String sales_count;//已购人数
    /**
     * Test it with "1".equals(attribute), so a null value simply counts as not set instead of
     * throwing.
     */
    private String attribute;//"1"显示角标
    private String tips_name;
    private String hot_tips;
    /**
     * marks_name and marks_en_name are separate texts; neither is derived from the other, and
     * either may be null on its own.
     */
    private String marks_name;
    private String marks_en_name;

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

    public String getSubheading() {
        return subheading;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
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

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getTips_name() {
        return tips_name;
    }

    public void setTips_name(String tips_name) {
        this.tips_name = tips_name;
    }

    public String getHot_tips() {
        return hot_tips;
    }

    public void setHot_tips(String hot_tips) {
        this.hot_tips = hot_tips;
    }

    public String getMarks_name() {
        return marks_name;
    }

    public void setMarks_name(String marks_name) {
        this.marks_name = marks_name;
    }

    public String getMarks_en_name() {
        return marks_en_name;
    }

    public void setMarks_en_name(String marks_en_name) {
        this.marks_en_name = marks_en_name;
    }
}
