/*
 * Pairs a store code with a bundle activity payload for a POST to the bundle save path; the
 * constructor fixes the path and method.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 创建/更新套餐
 * 
 * API: /api/v1/act/item/bundles/save
 */
public class ActItemBundlesSaveRequest extends SgOpenRequest {


    public ActItemBundlesSaveRequest(SystemParam systemParam) {
        super("/api/v1/act/item/bundles/save", "POST", systemParam);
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
     * 套餐活动信息，json格式
     */
    private String act_data;

    /**
     * act_data is stored as the caller's string, so serialising the bundle to JSON is the caller's
     * job.
     */
    public void setAct_data(String act_data) {
        this.act_data = act_data;
    }

    public String getAct_data() {
        return this.act_data;
    }

}
