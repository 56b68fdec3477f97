/*
 * Describes one POST call that adds products to an existing full-discount or newcomer activity.
 * The constructor fixes the path and method for SgOpenRequest, and the fields only hold the
 * caller's values.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 追加满减/新人活动的商品.[POST]
 * @Description 追加满减/新人活动的商品
 */
public class ActFullDiscountFoodsBatchSaveRequest extends SgOpenRequest {

    public ActFullDiscountFoodsBatchSaveRequest(SystemParam systemParam) {
        super("/api/v1/act/full/discount/foods/batchsave", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 活动ID*/
    private String act_id;

    /* 追加满减/新人活动的商品，传入appFoodCode，skuId,spuId的字段组成的list集合json串*/
    private String app_foods;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getAct_id() {
        return this.act_id;
    }

    /**
     * The caller builds the JSON list of appFoodCode, skuId and spuId entries as one String; this
     * class does not assemble or check it.
     */
    public void setApp_foods(String app_foods) {
        this.app_foods = app_foods;
    }

    public String getApp_foods() {
        return this.app_foods;
    }

}
