/*
 * Read-only title and content pair; with no setters, its fields are filled only through
 * reflection, or they stay null.
 */
package com.calrelia.mall.bean;

/**
 * 系统消息（/Personal/systemMessage）和常见问题（/Personal/problem）的一条：标题和内容。
 */
public class MessageBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
