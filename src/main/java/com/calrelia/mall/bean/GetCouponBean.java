/*
 * Coupon entry plus two local fields that drive a countdown display. The server text end_second is
 * kept beside the numeric time.
 */
package com.calrelia.mall.bean;

import android.os.CountDownTimer;

/**
 * 可领取/使用的优惠券。time 为剩余秒数，timer 为倒计时（本地状态，不序列化）。
 */
public class GetCouponBean {

    /**
     * It is not filled from end_second here. Code must parse end_second, e.g.
     * Long.parseLong("3600") gives 3600, and store the result before starting a timer.
     */
    public long time;
    /**
     * transient keeps the timer out of serialization. Cancel it before discarding or rebinding the
     * item, or it keeps ticking.
     */
    public transient CountDownTimer timer;

    private String id;
    private String name;
    private String amount;
    private String tips;//使用门槛
    /**
     * Compare it as text; a null status matches no value.
     */
    private String is_use_status;//"1"已领取可使用
    private String end_second;//剩余秒数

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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getIs_use_status() {
        return is_use_status;
    }

    public void setIs_use_status(String is_use_status) {
        this.is_use_status = is_use_status;
    }

    public String getEnd_second() {
        return end_second;
    }

    public void setEnd_second(String end_second) {
        this.end_second = end_second;
    }
}
