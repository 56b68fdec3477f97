/*
 * Describes one POST call that adds per-product purchase limits to a full-discount or newcomer
 * activity. The constructor fixes the path and method for SgOpenRequest, and the fields keep
 * values unchanged.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 追加满减/新人活动的商品限购数量.[POST]
 * @Description 追加满减/新人活动的商品限购数量
 */
public class ActFullDiscountFoodsDayLimitRequest extends SgOpenRequest {

    public ActFullDiscountFoodsDayLimitRequest(SystemParam systemParam) {
        super("/api/v1/act/full/discount/foods/daylimit", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 活动ID*/
    private String act_id;

    /* 追加商品限购数量,含skuId,spuId,对接品牌的skuId、spuId需取业务商品中心的id*/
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
     * The limits and IDs arrive as one String that the caller encodes; this class does not check
     * the IDs or the limit values.
     */
    public void setApp_foods(String app_foods) {
        this.app_foods = app_foods;
    }

    public String getApp_foods() {
        return this.app_foods;
    }

}
