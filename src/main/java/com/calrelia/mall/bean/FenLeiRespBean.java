/*
 * Wraps a list of FenLeiBean categories. data stays null unless set, which is a separate case from
 * an empty list.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 盲盒分类列表的返回。
 */
public class FenLeiRespBean {

    private ArrayList<FenLeiBean> data;

    public ArrayList<FenLeiBean> getData() {
        return data;
    }

    public void setData(ArrayList<FenLeiBean> data) {
        this.data = data;
    }
}
