/*
 * Breakdown of a completed recovery: the goods recovered and a total amount, all held as text.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 回收明细：回收的商品和合计。
 */
public class HuiShouDetailBean {

    /**
     * Null unless set; iterate over it only after a null check.
     */
    private ArrayList<Goods> goods;
    /**
     * Kept as given rather than summed from the goods. With entries "5.00" and "3.50" the code
     * does not compute 8.50, so any difference shows exactly as received.
     */
    private String total_money;//合计

    public ArrayList<Goods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    /**
     * 回收的一件商品。
     */
    public static class Goods {

        private String goods_name;
        private String goods_cover;
        private String quantity;
        /**
         * Per-item money as text. If it is summed locally, use BigDecimal on each value, since
         * double addition can drift (0.1 + 0.2 != 0.3).
         */
        private String recovery_money;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getRecovery_money() {
            return recovery_money;
        }

        public void setRecovery_money(String recovery_money) {
            this.recovery_money = recovery_money;
        }
    }
}
