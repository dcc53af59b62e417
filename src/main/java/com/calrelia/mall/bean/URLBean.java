/*
 * Holds a flat set of display settings for several promotional features as plain String fields:
 * counts, icon images, an id, and flags for whether a dialog hint is shown or a reward is open.
 * Each field is reached through one getter and one setter, with no checks or conversion. Nothing
 * in the class ties one field to another, so every value is independent, and a field that was
 * never set reads back as null.
 */
package com.calrelia.mall.bean;

public class URLBean {

    /**
     * Every field is a String, even the counts and yes/no flags, so callers must parse counts and
     * compare flags as text. A missing value stays null rather than becoming 0 or false.
     */
    private String hw_tips;
    private String ckgz;
    private String chongchouka_count;//可获得充抽卡数量
    private String huishouka_img;//回收卡图片
    private String huishouka_count;//回收卡数量
    private String lingyuan_img;//零元购图标
    private String qiandao_img;//签到图标
    /**
     * This is an id rather than a count, but it is held as a String like the rest.
     */
    private String ly_manghe_id;//零元购盲盒id
    /**
     * The flag is held as text, not as a boolean, so which value means "shown" is decided wherever
     * it is compared, not in this class.
     */
    private String chongchouka_is_show;//充抽卡弹框提示语是否显示
    private String huishouka_is_show;//回收卡弹框提示语是否显示
    private String lingyuan_is_show;//零元购弹框提示语是否显示
    private String qiandao_is_show;//签到弹框提示语是否显示
    /**
     * This is separate from qiandao_is_show: one flag covers whether the reward is open, the other
     * only the dialog hint, so a caller may need to check both.
     */
    private String qiandao_is_open;//是否开放签到奖励
    private String chongchouka_img;//充抽卡图标
    private String wfjs;
    private String qlq;
    private String mfch;
    private String chongchouka_user_count;//充抽卡弹框上充抽卡剩余数量

    /**
     * The three coupon fields follow the same image, count and show-flag pattern as the
     * recycle-card group above.
     */
    private String youhuiquan_img;//优惠券图标
    private String youhuiquan_count;//优惠券数量
    private String youhuiquan_is_show;//优惠券弹框提示语是否显示

    /**
     * Returns the stored reference as is, which is null until the setter has been called.
     */
    public String getHw_tips() {
        return hw_tips;
    }

    /**
     * Accepts any value, including null or empty, without validation; the last call wins.
     */
    public void setHw_tips(String hw_tips) {
        this.hw_tips = hw_tips;
    }

    public String getCkgz() {
        return ckgz;
    }

    public void setCkgz(String ckgz) {
        this.ckgz = ckgz;
    }

    public String getChongchouka_count() {
        return chongchouka_count;
    }

    public void setChongchouka_count(String chongchouka_count) {
        this.chongchouka_count = chongchouka_count;
    }

    public String getHuishouka_img() {
        return huishouka_img;
    }

    public void setHuishouka_img(String huishouka_img) {
        this.huishouka_img = huishouka_img;
    }

    public String getHuishouka_count() {
        return huishouka_count;
    }

    public void setHuishouka_count(String huishouka_count) {
        this.huishouka_count = huishouka_count;
    }

    public String getLingyuan_img() {
        return lingyuan_img;
    }

    public void setLingyuan_img(String lingyuan_img) {
        this.lingyuan_img = lingyuan_img;
    }

    public String getQiandao_img() {
        return qiandao_img;
    }

    public void setQiandao_img(String qiandao_img) {
        this.qiandao_img = qiandao_img;
    }

    public String getLy_manghe_id() {
        return ly_manghe_id;
    }

    public void setLy_manghe_id(String ly_manghe_id) {
        this.ly_manghe_id = ly_manghe_id;
    }

    public String getChongchouka_is_show() {
        return chongchouka_is_show;
    }

    public void setChongchouka_is_show(String chongchouka_is_show) {
        this.chongchouka_is_show = chongchouka_is_show;
    }

    public String getHuishouka_is_show() {
        return huishouka_is_show;
    }

    public void setHuishouka_is_show(String huishouka_is_show) {
        this.huishouka_is_show = huishouka_is_show;
    }

    public String getLingyuan_is_show() {
        return lingyuan_is_show;
    }

    public void setLingyuan_is_show(String lingyuan_is_show) {
        this.lingyuan_is_show = lingyuan_is_show;
    }

    public String getQiandao_is_show() {
        return qiandao_is_show;
    }

    public void setQiandao_is_show(String qiandao_is_show) {
        this.qiandao_is_show = qiandao_is_show;
    }

    public String getQiandao_is_open() {
        return qiandao_is_open;
    }

    public void setQiandao_is_open(String qiandao_is_open) {
        this.qiandao_is_open = qiandao_is_open;
    }

    public String getChongchouka_img() {
        return chongchouka_img;
    }

    public void setChongchouka_img(String chongchouka_img) {
        this.chongchouka_img = chongchouka_img;
    }

    public String getWfjs() {
        return wfjs;
    }

    public void setWfjs(String wfjs) {
        this.wfjs = wfjs;
    }

    public String getQlq() {
        return qlq;
    }

    public void setQlq(String qlq) {
        this.qlq = qlq;
    }

    public String getMfch() {
        return mfch;
    }

    public void setMfch(String mfch) {
        this.mfch = mfch;
    }

    public String getChongchouka_user_count() {
        return chongchouka_user_count;
    }

    public void setChongchouka_user_count(String chongchouka_user_count) {
        this.chongchouka_user_count = chongchouka_user_count;
    }

    public String getYouhuiquan_img() {
        return youhuiquan_img;
    }

    public void setYouhuiquan_img(String youhuiquan_img) {
        this.youhuiquan_img = youhuiquan_img;
    }

    public String getYouhuiquan_count() {
        return youhuiquan_count;
    }

    public void setYouhuiquan_count(String youhuiquan_count) {
        this.youhuiquan_count = youhuiquan_count;
    }

    /**
     * Returns the flag text unchanged; interpreting it is left to the caller.
     */
    public String getYouhuiquan_is_show() {
        return youhuiquan_is_show;
    }

    public void setYouhuiquan_is_show(String youhuiquan_is_show) {
        this.youhuiquan_is_show = youhuiquan_is_show;
    }
}
