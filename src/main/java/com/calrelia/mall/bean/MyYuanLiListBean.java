/*
 * Holds one records response: a list of MyYuanLiBean rows together with two balance strings, a
 * tips label and an explanatory text. Every field is a plain string or list with a getter and
 * setter, and the class has no logic.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 余额/喜豆/喜气记录的返回，带余额和说明。
 */
public class MyYuanLiListBean {

    /**
     * Record rows; stays null when nothing sets it, since no initializer is given here.
     */
    private ArrayList<MyYuanLiBean> data;
    private String power_balance;//余额
    private String balance;
    private String tips_name;
    private String explain;//说明

    public ArrayList<MyYuanLiBean> getData() {
        return data;
    }

    public void setData(ArrayList<MyYuanLiBean> data) {
        this.data = data;
    }

    public String getPower_balance() {
        return power_balance;
    }

    public void setPower_balance(String power_balance) {
        this.power_balance = power_balance;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTips_name() {
        return tips_name;
    }

    public void setTips_name(String tips_name) {
        this.tips_name = tips_name;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
