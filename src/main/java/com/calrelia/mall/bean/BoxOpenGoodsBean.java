/*
 * One goods entry shared by two listings, holding server text fields plus a local selection flag.
 * Every value except choice and the description list is a String, so states such as type,
 * carry_status or recovery_type are compared as text, e.g. "1".equals(getType()). Numbers like
 * quantity and the exchange amounts also arrive as text and must be parsed before use. The class
 * is plain data: setters overwrite without checks, and nothing is derived from another field.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 盒柜里的一件商品（待提货和已回收共用）。type "1"是盲盒，其它是实物；choice 是本地选中状态。
 */
public class BoxOpenGoodsBean {

    /**
     * Defaults to false on each new instance, so building the list again from fresh data resets
     * any earlier selection.
     */
    private boolean choice;

    private String id;
    private String goods_id;
    /**
     * Compare it as a string: "1" and "01" differ, and with "1".equals(type) a null type falls
     * into the non-"1" branch instead of throwing.
     */
    private String type;
    private String goods_name;
    private String goods_cover;
    private String quantity;
    private String order_no;
    private String create_at;//开盒时间
    /**
     * Split it with split(" "): for "99.00 可兑换", index 0 is "99.00" and index 1 is the label. A
     * value without a space yields a single element, so check the length before reading index 1.
     */
    private String price;//"99.00 可兑换"，空格分两段
    private String spec_info;//规格
    /**
     * Both exchange amounts are text; parse each one separately, e.g. new BigDecimal("12.50"), and
     * guard against null or blank values first.
     */
    private String exchange_rough;//回收喜豆
    private String exchange_power;//回收余额
    private String exchange_desc;
    /**
     * States are kept as text, so test them with "0".equals(...) or "1".equals(...) rather than
     * parsing; null matches neither.
     */
    private String carry_status;//"0"不可发货 "1"已搬运
    private String manghe_type_id;//"2"0库存商品
    private String mark_name;
    private String mark_image;
    private String goods_amount;
    /**
     * Only "1" has a stated meaning; compare other values as strings, not by parsing them.
     */
    private String recovery_type;//"1"余额
    private String recovery_amount;
    /**
     * Null when absent; when present, code that reads three hints should check size() before
     * calling get(2).
     */
    private ArrayList<String> exchange_desc_enumeration;//三段提示

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(String spec_info) {
        this.spec_info = spec_info;
    }

    public String getExchange_rough() {
        return exchange_rough;
    }

    public void setExchange_rough(String exchange_rough) {
        this.exchange_rough = exchange_rough;
    }

    public String getExchange_power() {
        return exchange_power;
    }

    public void setExchange_power(String exchange_power) {
        this.exchange_power = exchange_power;
    }

    public String getExchange_desc() {
        return exchange_desc;
    }

    public void setExchange_desc(String exchange_desc) {
        this.exchange_desc = exchange_desc;
    }

    public String getCarry_status() {
        return carry_status;
    }

    public void setCarry_status(String carry_status) {
        this.carry_status = carry_status;
    }

    public String getManghe_type_id() {
        return manghe_type_id;
    }

    public void setManghe_type_id(String manghe_type_id) {
        this.manghe_type_id = manghe_type_id;
    }

    public String getMark_name() {
        return mark_name;
    }

    public void setMark_name(String mark_name) {
        this.mark_name = mark_name;
    }

    public String getMark_image() {
        return mark_image;
    }

    public void setMark_image(String mark_image) {
        this.mark_image = mark_image;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public String getRecovery_type() {
        return recovery_type;
    }

    public void setRecovery_type(String recovery_type) {
        this.recovery_type = recovery_type;
    }

    public String getRecovery_amount() {
        return recovery_amount;
    }

    public void setRecovery_amount(String recovery_amount) {
        this.recovery_amount = recovery_amount;
    }

    public ArrayList<String> getExchange_desc_enumeration() {
        return exchange_desc_enumeration;
    }

    public void setExchange_desc_enumeration(ArrayList<String> exchange_desc_enumeration) {
        this.exchange_desc_enumeration = exchange_desc_enumeration;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
