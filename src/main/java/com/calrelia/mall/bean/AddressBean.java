/*
 * Read-only address entry: it has no setters or constructor arguments, so its three fields can
 * only be filled through reflection, or they stay null.
 */
package com.calrelia.mall.bean;

/**
 * 收货地址列表（/User/address）的一条。
 */
public class AddressBean {

    private String name;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
