/*
 * Wraps a page of BoxOpenGoodsBean entries together with two lists of tip strings.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 盒柜订单列表的返回。
 */
public class HeGuiOrderListBean {

    private ArrayList<BoxOpenGoodsBean> data;
    /**
     * The two tip lists may be null or empty independently of each other and of data, so check
     * each one before showing it.
     */
    private ArrayList<String> tips;//轮播提示
    private ArrayList<String> freight_tips;//运费提示

    public ArrayList<BoxOpenGoodsBean> getData() {
        return data;
    }

    public void setData(ArrayList<BoxOpenGoodsBean> data) {
        this.data = data;
    }

    public ArrayList<String> getTips() {
        return tips;
    }

    public void setTips(ArrayList<String> tips) {
        this.tips = tips;
    }

    public ArrayList<String> getFreight_tips() {
        return freight_tips;
    }

    public void setFreight_tips(ArrayList<String> freight_tips) {
        this.freight_tips = freight_tips;
    }
}
