/*
 * Holds the id, name and image of one item as returned after a claim. It has the same three fields
 * as CCKBean but no usage state.
 */
package com.calrelia.mall.bean;

/**
 * 刚领取的充抽卡。
 */
public class CCKSucBean {

    private String id;
    private String name;
    private String manghe_img;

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

    public String getManghe_img() {
        return manghe_img;
    }

    public void setManghe_img(String manghe_img) {
        this.manghe_img = manghe_img;
    }
}
