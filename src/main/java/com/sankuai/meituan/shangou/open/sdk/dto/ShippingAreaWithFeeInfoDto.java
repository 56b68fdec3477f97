/*
 * Describes one delivery area with its fee bracket as plain mutable fields, each set and read
 * through a getter and setter with no validation.
 */
package com.sankuai.meituan.shangou.open.sdk.dto;

public class ShippingAreaWithFeeInfoDto {

    private String app_shipping_code;

    /**
     * 配送范围类型，0-代表半径范围，1-代表行政区范围
     * */
    private Integer type;

    /**
     * 配送范围；对于半径范围，area代表圆心经纬度，格式为"纬度（lat），经度（lng）"
     * */
    private String area;

    /**
     * 订单金额区间起点，单位为元，不含该值
     * */
    private Double min_price;

    /**
     * 配送费
     * */
    private Double shipping_fee;

    public void setApp_shipping_code(String app_shipping_code) {
        this.app_shipping_code = app_shipping_code;
    }

    public String getApp_shipping_code() {
        return app_shipping_code;
    }


    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getType() {
        return type;
    }


    /**
     * Kept as one String, so for a radius area the caller must split and parse the latitude and
     * longitude itself.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }


    /**
     * Exclusive start: with min_price 20.0, an order of exactly 20 falls outside this bracket and
     * one of 20.01 falls inside.
     */
    public void setMin_price(Double min_price) {
        this.min_price = min_price;
    }

    public Double getMin_price() {
        return min_price;
    }


    public void setShipping_fee(Double shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public Double getShipping_fee() {
        return shipping_fee;
    }

}
