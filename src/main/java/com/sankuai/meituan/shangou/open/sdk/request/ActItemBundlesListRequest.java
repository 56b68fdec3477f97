/*
 * A GET request for the bundle list path whose only parameter is the store code; the constructor
 * fixes the path and method and passes the SystemParam up to SgOpenRequest.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 查询套餐列表
 * 
 * API: /api/v1/act/item/bundles/list
 */
public class ActItemBundlesListRequest extends SgOpenRequest {


    public ActItemBundlesListRequest(SystemParam systemParam) {
        super("/api/v1/act/item/bundles/list", "GET", systemParam);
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

}
