/*
 * Pairs a store code with an activity payload for a POST to the nth discount save path; the
 * constructor fixes the path and method.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 新增或修改n件X折活动
 * 
 * API: /api/v1/act/nth/discount/save
 */
public class ActNthDiscountSaveRequest extends SgOpenRequest {


    public ActNthDiscountSaveRequest(SystemParam systemParam) {
        super("/api/v1/act/nth/discount/save", "POST", systemParam);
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
     * 活动信息，json格式
     */
    private String act_data;

    /**
     * The JSON text is stored exactly as given, so it must be fully built before this call.
     */
    public void setAct_data(String act_data) {
        this.act_data = act_data;
    }

    public String getAct_data() {
        return this.act_data;
    }

}
