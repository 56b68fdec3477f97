/*
 * Builds a GET query for the goods in one repurchase activity, keyed by the store code and a
 * String act_id; the constructor fixes the path and method.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 查询复购活动中的商品
 * 
 * API: /api/v1/act/markup/repurchase/food/list
 */
public class ActMarkupRepurchaseFoodListRequest extends SgOpenRequest {


    public ActMarkupRepurchaseFoodListRequest(SystemParam systemParam) {
        super("/api/v1/act/markup/repurchase/food/list", "GET", systemParam);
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
     * 复购活动ID
     */
    private String act_id;

    /**
     * The activity ID is a String, so the caller passes it in the same text form used by
     * ActMarkupRepurchaseDeleteRequest.
     */
    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getAct_id() {
        return this.act_id;
    }

}
