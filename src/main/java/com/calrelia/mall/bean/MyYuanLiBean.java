/*
 * One ledger entry: id, title, signed change amount and creation time, all held as text.
 */
package com.calrelia.mall.bean;

/**
 * 余额/喜豆/喜气的一条记录。
 */
public class MyYuanLiBean {

    private String id;
    private String title;
    /**
     * The sign is part of the text, e.g. "-5.00" or "+10". new BigDecimal accepts both forms, so
     * parse the value instead of stripping characters.
     */
    private String amount;//变动，带正负号
    private String create_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }
}
