/*
 * Holds a title and a link string for one entry; the link is stored as given, with no format
 * check.
 */
package com.calrelia.mall.bean;

/**
 * 客服入口：标题和网页地址。
 */
public class KeFuBean {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
