/*
 * Pairs a store code with a repurchase activity payload string for a POST to the repurchase batch
 * save path. The constructor fixes the path and method, and each setter stores its value
 * unchanged, so the JSON text must already be complete when setAct_data is called.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 新增或修改复购活动
 * 
 * API: /api/v1/act/markup/repurchase/batchsave
 */
public class ActMarkupRepurchaseBatchSaveRequest extends SgOpenRequest {


    public ActMarkupRepurchaseBatchSaveRequest(SystemParam systemParam) {
        super("/api/v1/act/markup/repurchase/batchsave", "POST", systemParam);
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
     * 复购活动信息的json字符串
     */
    private String act_data;

    public void setAct_data(String act_data) {
        this.act_data = act_data;
    }

    public String getAct_data() {
        return this.act_data;
    }

}
