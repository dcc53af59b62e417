/*
 * Holds a title and its description text for one hint row, with getters and setters and no logic.
 */
package com.calrelia.mall.bean;

/**
 * 首页在线开盒提示行：标题和说明。
 */
public class TitleBean {

    private String title;
    private String des;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
