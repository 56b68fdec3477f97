/*
 * Removes goods from an nth discount activity through a POST to the nth discount delete path,
 * carrying the store code, a String act_id and two string lists of goods codes. Each field is null
 * until its setter runs, and the setters store values unchanged.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 删除n件X折活动
 * 
 * API: /api/v1/act/nth/discount/delete
 */
public class ActNthDiscountDeleteRequest extends SgOpenRequest {


    public ActNthDiscountDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/nth/discount/delete", "POST", systemParam);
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
     * 活动ID
     */
    private String act_id;

    /**
     * act_id is a String here, while ActNthDiscountProductsRequest takes a Long, so callers
     * convert between the two forms themselves.
     */
    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getAct_id() {
        return this.act_id;
    }






    /**
     * 商品id列表
     */
    private String app_food_codes;

    public void setApp_food_codes(String app_food_codes) {
        this.app_food_codes = app_food_codes;
    }

    public String getApp_food_codes() {
        return this.app_food_codes;
    }






    /**
     * 商品SPU编码列表
     */
    private String app_spu_codes;

    public void setApp_spu_codes(String app_spu_codes) {
        this.app_spu_codes = app_spu_codes;
    }

    public String getApp_spu_codes() {
        return this.app_spu_codes;
    }

}
