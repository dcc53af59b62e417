/*
 * Wraps a response whose data field is the list of exchangeable items; data stays null when
 * nothing sets it.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 喜气兑换商品列表的返回。
 */
public class YuanQiDuiHuanGoodsListBean {

    private ArrayList<YuanQiDuiHuanGoodsBean> data;

    public ArrayList<YuanQiDuiHuanGoodsBean> getData() {
        return data;
    }

    public void setData(ArrayList<YuanQiDuiHuanGoodsBean> data) {
        this.data = data;
    }
}
