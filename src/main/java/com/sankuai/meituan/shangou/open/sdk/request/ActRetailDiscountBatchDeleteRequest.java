/*
 * Deletes discounted goods through a POST to the retail discount batch delete path, carrying an
 * activity type, the store code and a string of item IDs. As in the other retail discount requests
 * here, act_type is a boxed Integer that stays null until set.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 删除折扣商品
 * 
 * API: /api/v1/act/retail/discount/batchdelete
 */
public class ActRetailDiscountBatchDeleteRequest extends SgOpenRequest {


    public ActRetailDiscountBatchDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/retail/discount/batchdelete", "POST", systemParam);
    }


    /**
     * 活动类型
     */
    private Integer act_type;

    public void setAct_type(Integer act_type) {
        this.act_type = act_type;
    }

    public Integer getAct_type() {
        return this.act_type;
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
     * 商品id列表
     */
    private String item_ids;

    /**
     * item_ids is one String, so the caller joins the IDs before setting it.
     */
    public void setItem_ids(String item_ids) {
        this.item_ids = item_ids;
    }

    public String getItem_ids() {
        return this.item_ids;
    }

}
