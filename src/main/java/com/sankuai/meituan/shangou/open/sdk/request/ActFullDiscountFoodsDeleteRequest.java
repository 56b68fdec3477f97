/*
 * Describes one POST call that removes products from a full-discount or newcomer activity. The
 * constructor fixes the path and method for SgOpenRequest. Products may be named by store product
 * codes, product codes or both, and the setters store them unchecked.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 删除满减/新人活动的活动商品.[POST]
 * @Description 删除满减/新人活动的活动商品
 */
public class ActFullDiscountFoodsDeleteRequest extends SgOpenRequest {

    public ActFullDiscountFoodsDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/full/discount/foods/delete", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 选填，门店商品主码*/
    private String app_food_codes;

    /* 选填，商品主码*/
    private String app_spu_codes;

    /* 活动ID*/
    private String act_id;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    /**
     * Both code fields are optional, and nothing here requires at least one of them to be set; an
     * unset field stays null.
     */
    public void setApp_food_codes(String app_food_codes) {
        this.app_food_codes = app_food_codes;
    }

    public String getApp_food_codes() {
        return this.app_food_codes;
    }

    public void setApp_spu_codes(String app_spu_codes) {
        this.app_spu_codes = app_spu_codes;
    }

    public String getApp_spu_codes() {
        return this.app_spu_codes;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getAct_id() {
        return this.act_id;
    }

}
