/*
 * Looks up goods codes for a list of SKU IDs through a POST to the batchGetAppSpuCodesBySkuIds
 * path, scoped by the store code; the constructor fixes the path and method.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 根据 sku_ids 批量查询商品编码
 * 
 * API: /api/v1/gw/retail/batchGetAppSpuCodesBySkuIds
 */
public class BatchGetAppFoodCodesBySkuIdsRequest extends SgOpenRequest {


    public BatchGetAppFoodCodesBySkuIdsRequest(SystemParam systemParam) {
        super("/api/v1/gw/retail/batchGetAppSpuCodesBySkuIds", "POST", systemParam);
    }


    /**
     * Sku id 列表
     */
    private String sku_ids;

    /**
     * sku_ids is one String, so the caller joins the SKU IDs before setting it.
     */
    public void setSku_ids(String sku_ids) {
        this.sku_ids = sku_ids;
    }

    public String getSku_ids() {
        return this.sku_ids;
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

}
