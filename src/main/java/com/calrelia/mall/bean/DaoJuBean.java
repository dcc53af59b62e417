/*
 * One owned item: id, name, subtitle, two image locations and an optional link to a target through
 * manghe_id.
 */
package com.calrelia.mall.bean;

/**
 * 我的道具（重抽卡）。manghe_id 为空或"0"时不指定盲盒。
 */
public class DaoJuBean {

    private String id;
    private String name;
    private String sub_title;
    /**
     * Test both empty cases before using it: id == null || id.isEmpty() || "0".equals(id) means no
     * specific target, and only a non-empty value other than "0" names one.
     */
    private String manghe_id;
    private String manghe_img;
    private String background_img;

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

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getManghe_id() {
        return manghe_id;
    }

    public void setManghe_id(String manghe_id) {
        this.manghe_id = manghe_id;
    }

    public String getManghe_img() {
        return manghe_img;
    }

    public void setManghe_img(String manghe_img) {
        this.manghe_img = manghe_img;
    }

    public String getBackground_img() {
        return background_img;
    }

    public void setBackground_img(String background_img) {
        this.background_img = background_img;
    }
}
