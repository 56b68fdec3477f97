/*
 * A GET request to the nth discount info path whose only parameter is the store code; the
 * constructor fixes the path and method and hands the SystemParam to SgOpenRequest.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 查询n件X折活动
 * 
 * API: /api/v1/act/nth/discount/info
 */
public class ActNthDiscountInfoRequest extends SgOpenRequest {


    public ActNthDiscountInfoRequest(SystemParam systemParam) {
        super("/api/v1/act/nth/discount/info", "GET", systemParam);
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
