/*
 * Wraps a single term string, name, with a getter and setter and no other behavior.
 */
package com.calrelia.mall.bean;

/**
 * 热门搜索词。
 */
public class SearchTermBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
