/*
 * Describes one POST call that adds stock to gift activities. The constructor fixes the path and
 * method for SgOpenRequest, and the fields hold the caller's values.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 有礼活动增加库存.[POST]
 * @Description 有礼活动增加库存
 */
public class ActBuyGiftsStockRequest extends SgOpenRequest {

    public ActBuyGiftsStockRequest(SystemParam systemParam) {
        super("/api/v1/act/buygifts/stock", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 批量增加库存的数据*/
    private String act_data;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    /**
     * The stock changes for the whole batch go in one String that the caller encodes; nothing here
     * validates them.
     */
    public void setAct_data(String act_data) {
        this.act_data = act_data;
    }

    public String getAct_data() {
        return this.act_data;
    }

}
