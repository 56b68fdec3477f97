/*
 * Describes removing goods from one bundle activity: a POST to the bundle foods batch delete path
 * that carries the store code, a numeric act_id and two string lists of goods codes. The setters
 * store values unchanged, and nothing here requires that either list, or both, be set.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 套餐活动从组合中移除商品
 * 
 * API: /api/v1/act/item/bundles/foods/batchdelete
 */
public class ActItemBundlesFoodsBatchDeleteRequest extends SgOpenRequest {


    public ActItemBundlesFoodsBatchDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/item/bundles/foods/batchdelete", "POST", systemParam);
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
     * 活动id
     */
    private Long act_id;

    /**
     * act_id is a Long here, so it is stored as a number; passing null leaves the activity unset.
     */
    public void setAct_id(Long act_id) {
        this.act_id = act_id;
    }

    public Long getAct_id() {
        return this.act_id;
    }






    /**
     * 接入方商品id列表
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
