/*
 * Wraps a response holding a list of CCKBean items and a tips string. data stays null unless set,
 * so callers must check for null as well as for an empty list.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 充抽卡列表的返回。
 */
public class CCKResonpseBean {

    private ArrayList<CCKBean> data;
    private String tips;

    public ArrayList<CCKBean> getData() {
        return data;
    }

    public void setData(ArrayList<CCKBean> data) {
        this.data = data;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
