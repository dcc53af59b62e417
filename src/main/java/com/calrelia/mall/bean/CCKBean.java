/*
 * Listed item with an id, a name, an image and a usage state, all held as text.
 */
package com.calrelia.mall.bean;

/**
 * 可领取的充抽卡。
 */
public class CCKBean {

    private String id;
    private String name;
    private String manghe_img;
    /**
     * Compare it with "0".equals(...) or "1".equals(...); a null or any other value matches
     * neither case.
     */
    private String is_use_status;//"0"可领取 "1"已领取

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

    public String getIs_use_status() {
        return is_use_status;
    }

    public void setIs_use_status(String is_use_status) {
        this.is_use_status = is_use_status;
    }
}
