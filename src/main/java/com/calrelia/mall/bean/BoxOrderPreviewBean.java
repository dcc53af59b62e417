/*
 * Preview of an order before payment: the item being bought, the coupon applied, a quantity and
 * two money amounts, each kept as received. The two nested static classes are plain holders for
 * the item part and the coupon part, and like the outer fields they stay null unless set. No total
 * is computed here; pay_price is read from the data, not derived from price, quantity, power and
 * the coupon amount.
 */
package com.calrelia.mall.bean;

/**
 * 盲盒订单预览。
 */
public class BoxOrderPreviewBean {

    private MangheInfo manghe_info;
    private CouponInfo coupon_info;
    /**
     * Text such as "3"; parse it with Integer.parseInt only after checking that it is non-null and
     * numeric.
     */
    private String quantity;
    private String power;//余额抵扣
    private String pay_price;//实付

    public MangheInfo getManghe_info() {
        return manghe_info;
    }

    public void setManghe_info(MangheInfo manghe_info) {
        this.manghe_info = manghe_info;
    }

    public CouponInfo getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponInfo coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    /**
     * 预览的盲盒。
     */
    public static class MangheInfo {

        private String id;
        private String name;
        private String cover;
        private String price;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * 使用的优惠券，未用时金额为0。
     */
    public static class CouponInfo {

        private String id;
        /**
         * Compare it numerically after parsing, since equals("0") fails on text such as "0.00".
         */
        private String amount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
