/*
 * Category id and name with setters, plus a public selection flag that defaults to false and that
 * callers toggle directly.
 */
package com.calrelia.mall.bean;

/**
 * 盲盒分类；isCheck 标记当前选中的分类（本地状态，不来自服务端）。
 */
public class FenLeiBean {

    public boolean isCheck;

    private String cate_id;
    private String name;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
