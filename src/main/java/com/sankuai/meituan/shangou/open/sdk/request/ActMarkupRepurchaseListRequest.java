/*
 * A GET request for the repurchase activity list whose only parameter is the store code, set after
 * construction through setApp_poi_code; the constructor fixes the path and method.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 查询复购活动列表
 * 
 * API: /api/v1/act/markup/repurchase/list
 */
public class ActMarkupRepurchaseListRequest extends SgOpenRequest {


    public ActMarkupRepurchaseListRequest(SystemParam systemParam) {
        super("/api/v1/act/markup/repurchase/list", "GET", systemParam);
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
