/*
 * Holds the store code and the list of bundle activity IDs for a POST to the bundle batch delete
 * path; the constructor fixes the path and method and passes the SystemParam to SgOpenRequest.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 套餐活动删除
 * 
 * API: /api/v1/act/item/bundles/batchdelete
 */
public class ActItemBundlesBatchDeleteRequest extends SgOpenRequest {


    public ActItemBundlesBatchDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/item/bundles/batchdelete", "POST", systemParam);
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
     * 活动id 列表
     */
    private String act_ids;

    /**
     * The ID list is carried as one String whose contents the caller chooses; it is stored
     * unchanged.
     */
    public void setAct_ids(String act_ids) {
        this.act_ids = act_ids;
    }

    public String getAct_ids() {
        return this.act_ids;
    }

}
