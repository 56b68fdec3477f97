/*
 * Collects the store code, limit_time and the activity payload for a POST to the in-store coupon
 * batch save path, with the path and method fixed in the constructor. All three values are plain
 * strings that their setters store unchanged, so act_data must already be encoded as JSON before
 * setAct_data is called.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 创建或更新门店优惠券
 * 
 * API: /api/v1/act/instore/coupon/batchsave
 */
public class ActInstoreCouponBatchSaveRequest extends SgOpenRequest {


    public ActInstoreCouponBatchSaveRequest(SystemParam systemParam) {
        super("/api/v1/act/instore/coupon/batchsave", "POST", systemParam);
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
     * 限时
     */
    private String limit_time;

    public void setLimit_time(String limit_time) {
        this.limit_time = limit_time;
    }

    public String getLimit_time() {
        return this.limit_time;
    }






    /**
     * 门店券活动信息，json 格式
     */
    private String act_data;

    public void setAct_data(String act_data) {
        this.act_data = act_data;
    }

    public String getAct_data() {
        return this.act_data;
    }

}
