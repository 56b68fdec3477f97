/*
 * Pages through the goods of one nth discount activity with a GET to the products path. Paging
 * uses offset and limit rather than the page number and page size used by the coupon list
 * requests. The store code and a Long act_id select the activity.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 查询n件X折活动的商品
 * 
 * API: /api/v1/act/nth/discount/products
 */
public class ActNthDiscountProductsRequest extends SgOpenRequest {


    public ActNthDiscountProductsRequest(SystemParam systemParam) {
        super("/api/v1/act/nth/discount/products", "GET", systemParam);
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
     * 活动ID
     */
    private Long act_id;

    public void setAct_id(Long act_id) {
        this.act_id = act_id;
    }

    public Long getAct_id() {
        return this.act_id;
    }







    /**
     * 分页偏移
     */
    private Integer offset;

    /**
     * offset and limit are boxed and unchecked, so null, zero or negative values are kept as
     * given.
     */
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
