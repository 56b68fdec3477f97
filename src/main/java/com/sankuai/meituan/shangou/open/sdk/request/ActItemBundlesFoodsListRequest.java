/*
 * Builds a GET query for the goods inside one bundle activity, identified by the store code and a
 * Long act_id; the constructor fixes the path and method, and the two setters fill in the only
 * parameters.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 查询套餐商品列表
 * 
 * API: /api/v1/act/item/bundles/foods/list
 */
public class ActItemBundlesFoodsListRequest extends SgOpenRequest {


    public ActItemBundlesFoodsListRequest(SystemParam systemParam) {
        super("/api/v1/act/item/bundles/foods/list", "GET", systemParam);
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
     * A null act_id is stored as null, because no check is made here.
     */
    public void setAct_id(Long act_id) {
        this.act_id = act_id;
    }

    public Long getAct_id() {
        return this.act_id;
    }

}
