/*
 * Holds the profile page payload: identity fields, three balance strings, a new-notice flag,
 * several counts and two business links. Every value is kept as a String, counts included, so a
 * screen showing a badge must parse or compare the text itself. A field that is never set simply
 * stays null, because nothing here supplies defaults.
 */
package com.calrelia.mall.bean;

/**
 * 我的页面的用户信息、余额和各项数量（数量都是数字文本）。
 */
public class SelfMessageBean {

    /**
     * Identity fields are the display name, avatar image and phone, passed through exactly as they
     * were set.
     */
    private String nickname;
    private String headimg;
    private String phone;
    /**
     * The three balance fields are independent strings; no total or conversion between them
     * happens here.
     */
    private String power_balance;//余额
    private String stone_balance;//喜豆
    private String gas_balance;//喜气
    /**
     * Comparing with "1".equals(getIs_new_notice()) treats a null flag as no new message instead
     * of throwing.
     */
    private String is_new_notice;//"1"有新消息
    /**
     * The order, coupon, box, prop and pick-up counts are numeric text; Integer.parseInt throws on
     * null or empty text, so parse them defensively.
     */
    private String order_pay_count;//待付款
    private String order_wait_count;//待发货
    private String order_get_count;//待收货
    private String coupon_count;
    private String manghe_count;
    private String prop_count;//道具数量
    private String order_take_count;//盒柜待提货
    /**
     * Two link strings returned with the profile; nothing in this class validates or opens them.
     */
    private String business_url;
    private String business_inc_url;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPower_balance() {
        return power_balance;
    }

    public void setPower_balance(String power_balance) {
        this.power_balance = power_balance;
    }

    public String getStone_balance() {
        return stone_balance;
    }

    public void setStone_balance(String stone_balance) {
        this.stone_balance = stone_balance;
    }

    public String getGas_balance() {
        return gas_balance;
    }

    public void setGas_balance(String gas_balance) {
        this.gas_balance = gas_balance;
    }

    public String getIs_new_notice() {
        return is_new_notice;
    }

    public void setIs_new_notice(String is_new_notice) {
        this.is_new_notice = is_new_notice;
    }

    public String getOrder_pay_count() {
        return order_pay_count;
    }

    public void setOrder_pay_count(String order_pay_count) {
        this.order_pay_count = order_pay_count;
    }

    public String getOrder_wait_count() {
        return order_wait_count;
    }

    public void setOrder_wait_count(String order_wait_count) {
        this.order_wait_count = order_wait_count;
    }

    public String getOrder_get_count() {
        return order_get_count;
    }

    public void setOrder_get_count(String order_get_count) {
        this.order_get_count = order_get_count;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getManghe_count() {
        return manghe_count;
    }

    public void setManghe_count(String manghe_count) {
        this.manghe_count = manghe_count;
    }

    public String getProp_count() {
        return prop_count;
    }

    public void setProp_count(String prop_count) {
        this.prop_count = prop_count;
    }

    public String getOrder_take_count() {
        return order_take_count;
    }

    public void setOrder_take_count(String order_take_count) {
        this.order_take_count = order_take_count;
    }

    public String getBusiness_url() {
        return business_url;
    }

    public void setBusiness_url(String business_url) {
        this.business_url = business_url;
    }

    public String getBusiness_inc_url() {
        return business_inc_url;
    }

    public void setBusiness_inc_url(String business_inc_url) {
        this.business_inc_url = business_inc_url;
    }
}
