/*
 * Masks a phone number's middle four digits for display.
 */
package com.calrelia.mall.utils;

public class StringUtil {

    /**
     * 手机号中间四位打码：13812345678 → 138****5678
     */
    public static String hidePhoneNum(String phone) {
        // Null or under 11 characters returns unchanged.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
