/*
 * One entry with two ids, a name, a cover and a payment time, all held as strings. It is
 * Serializable, so the whole object can travel as an Intent extra and be rebuilt on the receiving
 * screen.
 */
package com.calrelia.mall.bean;

import java.io.Serializable;

/**
 * 盲盒库里的一个盲盒，开盒时放在 Intent 里带回。
 */
public class BoxKuBean implements Serializable {

    private String id;
    /**
     * A second id kept beside id; nothing here ties the two together or checks that either is set.
     */
    private String manghe_id;
    private String goods_name;
    private String goods_cover;
    /**
     * Stored as raw text in whatever format the source supplies; nothing here parses or validates
     * it.
     */
    private String payment_datetime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getManghe_id() {
        return manghe_id;
    }

    public void setManghe_id(String manghe_id) {
        this.manghe_id = manghe_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_cover() {
        return goods_cover;
    }

    public void setGoods_cover(String goods_cover) {
        this.goods_cover = goods_cover;
    }

    public String getPayment_datetime() {
        return payment_datetime;
    }

    public void setPayment_datetime(String payment_datetime) {
        this.payment_datetime = payment_datetime;
    }
}
