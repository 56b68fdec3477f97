/*
 * Pages through the discounted goods of one activity type in a store with a GET to the retail
 * discount list path, using offset and limit for paging. Each field starts as null and is set only
 * through its setter, and no bounds are applied to offset or limit here.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 获取折扣商品
 * 
 * API: /api/v1/act/retail/discount/list
 */
public class ActRetailDiscountListRequest extends SgOpenRequest {


    public ActRetailDiscountListRequest(SystemParam systemParam) {
        super("/api/v1/act/retail/discount/list", "GET", systemParam);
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
     * 活动类型
     */
    private Integer act_type;

    /**
     * act_type is boxed, so leaving it unset keeps null rather than zero.
     */
    public void setAct_type(Integer act_type) {
        this.act_type = act_type;
    }

    public Integer getAct_type() {
        return this.act_type;
    }







    /**
     * 分页偏移
     */
    private Integer offset;

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return this.offset;
    }







    /**
     * 每页最多返回个数
     */
    private Integer limit;

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getLimit() {
        return this.limit;
    }

}
