/*
 * Describes one POST call that creates or updates gift activities in bulk. The constructor fixes
 * the path and method for SgOpenRequest, and the two fields only store what the caller sets.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 新建/更新有礼活动.[POST]
 * @Description 新建/更新有礼活动
 */
public class ActBuyGiftsBatchsaveRequest extends SgOpenRequest {

    public ActBuyGiftsBatchsaveRequest(SystemParam systemParam) {
        super("/api/v1/act/buygifts/batchsave", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 批量保存有礼活动数据，支持新增和更新*/
    private String act_data;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    /**
     * The whole batch is one String, so the caller encodes it; the setter does no checking.
     */
    public void setAct_data(String act_data) {
        this.act_data = act_data;
    }

    public String getAct_data() {
        return this.act_data;
    }

}
