/*
 * Carries the same delivery-area fields as ShippingAreaWithFeeInfoDto plus a time range and a
 * logistics code, all as plain mutable fields with getters and setters that store values
 * unchanged. It does not extend that class, so converting between the two means copying each field
 * by hand.
 */
package com.sankuai.meituan.shangou.open.sdk.dto;

public class ShippingAreaWithFeeInfoExtendDto {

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

    /**
     * 配送范围对应送达时间段
     * */
    private String time_range;

    /**
     * 商家配送范围对应得自配送类型。
     * */
    private String logistics_code;

    /**
     * Free text, and no set of allowed logistics codes is checked here.
     */
    public void setLogistics_code(String logistics_code) {
        this.logistics_code = logistics_code;
    }

    public String getLogistics_code() {
        return logistics_code;
    }


    /**
     * The time range is a String with no format check, so parsing its start and end is up to the
     * caller.
     */
    public void setTime_range(String time_range) {
        this.time_range = time_range;
    }

    public String getTime_range() {
        return time_range;
    }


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


    public void setArea(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }


    /**
     * As in the shorter area class, the bracket start is exclusive: with 20.0, an order of exactly
     * 20 is outside. Nothing here orders brackets across areas.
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
