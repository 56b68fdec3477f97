/*
 * Describes one POST call that deletes gift activities. The constructor fixes the path and method
 * for SgOpenRequest, and the fields only store what the caller sets.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 删除有礼活动.[POST]
 * @Description 删除有礼活动
 */
public class ActBuyGiftsDeleteRequest extends SgOpenRequest {

    public ActBuyGiftsDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/buygifts/delete", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 数字类型的活动ID批量列表*/
    private String item_ids;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    /**
     * Several numeric IDs share one String; the setter neither parses nor checks them.
     */
    public void setItem_ids(String item_ids) {
        this.item_ids = item_ids;
    }

    public String getItem_ids() {
        return this.item_ids;
    }

}
