/*
 * Wraps a list of FenLeiBoxBean. data stays null unless set, so check for null as well as for an
 * empty list.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 盲盒列表的返回。
 */
public class FenLeiBoxListBean {

    private ArrayList<FenLeiBoxBean> data;

    public ArrayList<FenLeiBoxBean> getData() {
        return data;
    }

    public void setData(ArrayList<FenLeiBoxBean> data) {
        this.data = data;
    }
}
