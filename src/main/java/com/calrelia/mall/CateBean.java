/*
 * Holds one category's id and display name, plus a public selection flag that defaults to false
 * and that callers toggle directly, without a setter.
 */
package com.calrelia.mall;

/**
 * 置换商城一级分类；isCheck 标记当前选中的分类（本地状态，不来自服务端）。
 */
public class CateBean {

    public boolean isCheck;

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
