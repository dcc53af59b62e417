/*
 * Owned item entry with ids, an image and remaining-time text, plus two local fields that drive a
 * countdown.
 */
package com.calrelia.mall.bean;

import android.os.CountDownTimer;

/**
 * 我的充抽卡。time 为剩余秒数，timer 为倒计时（本地状态，不序列化）。
 */
public class MyCCKBean {

    /**
     * Seconds as a long, kept separate from end_second; parse end_second, e.g. "90" to 90, before
     * counting down.
     */
    public long time;
    /**
     * Excluded from serialization. Cancel it when the entry is dropped or rebound, so its ticks do
     * not reach a stale view.
     */
    public transient CountDownTimer timer;

    private String id;
    private String name;
    private String manghe_id;
    private String manghe_img;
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

    public String getManghe_id() {
        return manghe_id;
    }

    public void setManghe_id(String manghe_id) {
        this.manghe_id = manghe_id;
    }

    public String getManghe_img() {
        return manghe_img;
    }

    public void setManghe_img(String manghe_img) {
        this.manghe_img = manghe_img;
    }

    public String getEnd_second() {
        return end_second;
    }

    public void setEnd_second(String end_second) {
        this.end_second = end_second;
    }
}
