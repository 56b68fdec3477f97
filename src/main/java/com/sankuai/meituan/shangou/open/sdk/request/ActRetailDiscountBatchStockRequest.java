/*
 * Sets stock for discounted goods through a POST to the retail discount batch stock path, carrying
 * the activity type, the store code and a payload of goods with their stock. The setters neither
 * parse nor check the payload, so its format is the caller's responsibility.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 批量设置折扣商品的库存
 * 
 * API: /api/v1/act/retail/discount/batchstock
 */
public class ActRetailDiscountBatchStockRequest extends SgOpenRequest {


    public ActRetailDiscountBatchStockRequest(SystemParam systemParam) {
        super("/api/v1/act/retail/discount/batchstock", "POST", systemParam);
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
     * 商品和库存
     */
    private String act_data;

    public void setAct_data(String act_data) {
        this.act_data = act_data;
    }

    public String getAct_data() {
        return this.act_data;
    }

}
