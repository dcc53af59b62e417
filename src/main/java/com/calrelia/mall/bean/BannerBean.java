/*
 * Carries one banner's image location and click target as two plain strings, with getters and
 * setters and no checks on either value.
 */
package com.calrelia.mall.bean;

/**
 * 首页轮播图：图片地址和点击打开的活动页。
 */
public class BannerBean {

    private String img;//图片地址
    private String url;//活动页地址，空则不可点

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
