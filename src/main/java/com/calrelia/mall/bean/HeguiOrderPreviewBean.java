/*
 * Snapshot of a shipping preview: one address, the goods list and a freight amount. The outer
 * class and both nested static classes implement Serializable. Java serialization of the outer
 * object walks into address and into each element of goods, so a nested type without it would
 * throw NotSerializableException when the bean is written into an Intent. ArrayList and String are
 * serializable themselves, so the whole object graph can be written.
 */
package com.calrelia.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发货预览：收货地址、商品和运费，放在 Intent 里传给确认订单页。
 */
public class HeguiOrderPreviewBean implements Serializable {

    /**
     * Null when no address is set; check it before reading province, city, area or address.
     */
    private Address address;
    /**
     * Null unless set; check it before iterating over the goods.
     */
    private ArrayList<Goods> goods;
    /**
     * Text amount; parse it before adding it to anything, and guard against null first.
     */
    private String freight;//运费

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public ArrayList<Goods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * 收货地址。
     */
    public static class Address implements Serializable {

        private String id;
        private String name;
        private String phone;
        /**
         * Nothing here joins the address parts. A full line has to be built by concatenating them
         * and must skip null parts, since string concatenation turns null into "null".
         */
        private String province;
        private String city;
        private String area;
        private String address;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * 发货的商品。
     */
    public static class Goods implements Serializable {

        private String id;
        private String goods_name;
        private String goods_cover;
        private String spec_info;
        /**
         * Text; parse it before summing across goods, otherwise "2" + "3" concatenates to "23".
         */
        private String quantity;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getSpec_info() {
            return spec_info;
        }

        public void setSpec_info(String spec_info) {
            this.spec_info = spec_info;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }
    }
}
