/*
 * Recovery options for a selection: a list of choices, each with an id and two amount texts, plus
 * one description string.
 */
package com.calrelia.mall.bean;

import java.util.ArrayList;

/**
 * 回收预览：回收方式（0余额，1喜豆）和说明。
 */
public class HuiShouBean {

    /**
     * Null when unset; a chooser should handle zero, one or several entries rather than assume a
     * fixed pair.
     */
    private ArrayList<RecoverySelect> recovery_select;
    private String describe;

    public ArrayList<RecoverySelect> getRecovery_select() {
        return recovery_select;
    }

    public void setRecovery_select(ArrayList<RecoverySelect> recovery_select) {
        this.recovery_select = recovery_select;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * 一种回收方式。
     */
    public static class RecoverySelect {

        /**
         * Text id, compared as a string to pick an option, e.g. "0".equals(getRecovery_id()).
         */
        private String recovery_id;
        /**
         * Both amounts are kept on every option, and nothing here blanks the one that does not
         * match recovery_id, so pick the amount by id.
         */
        private String recovery_power_money;//回收余额
        private String recovery_stone_money;//回收喜豆

        public String getRecovery_id() {
            return recovery_id;
        }

        public void setRecovery_id(String recovery_id) {
            this.recovery_id = recovery_id;
        }

        public String getRecovery_power_money() {
            return recovery_power_money;
        }

        public void setRecovery_power_money(String recovery_power_money) {
            this.recovery_power_money = recovery_power_money;
        }

        public String getRecovery_stone_money() {
            return recovery_stone_money;
        }

        public void setRecovery_stone_money(String recovery_stone_money) {
            this.recovery_stone_money = recovery_stone_money;
        }
    }
}
