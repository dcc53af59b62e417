/*
 * One coupon entry: id, name, amount, usage condition text and a validity window, all as strings
 * with no checks.
 */
package com.calrelia.mall.bean;

/**
 * 我的优惠券。
 */
public class CouponBean {

    private String id;
    private String name;
    private String amount;
    private String desc;//使用门槛
    /**
     * start_time and end_time are unparsed text in whatever format the source sends. Nothing here
     * checks that start comes before end, so compare them only after parsing both.
     */
    private String start_time;
    private String end_time;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
