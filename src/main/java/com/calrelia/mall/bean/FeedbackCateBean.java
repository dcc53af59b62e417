/*
 * Read-only id and name pair; with no setters, its fields are filled only through reflection.
 */
package com.calrelia.mall.bean;

/**
 * 意见反馈类型（/Personal/feedbackCate）。
 */
public class FeedbackCateBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
