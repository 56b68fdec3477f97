/*
 * Carries the activity type, the store code and a product count in a POST to the retail discount
 * product count path. act_prod_count is part of the request, not a result, so the caller sets it
 * like the other fields.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 折扣活动商品数量
 * 
 * API: /api/v1/act/retail/discount/productcount
 */
public class ActRetailDiscountProductCountRequest extends SgOpenRequest {


    public ActRetailDiscountProductCountRequest(SystemParam systemParam) {
        super("/api/v1/act/retail/discount/productcount", "POST", systemParam);
    }


    /**
     * 活动类型
     */
    private Integer act_type;

    public void setAct_type(Integer act_type) {
        this.act_type = act_type;
    }

    public Integer getAct_type() {
        return this.act_type;
    }







    /**
     * 门店ID
     */
    private String app_poi_code;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }







    /**
     * 商品数量
     */
    private Integer act_prod_count;

    /**
     * The count is a boxed Integer stored without any range check.
     */
    public void setAct_prod_count(Integer act_prod_count) {
        this.act_prod_count = act_prod_count;
    }

    public Integer getAct_prod_count() {
        return this.act_prod_count;
    }

}
