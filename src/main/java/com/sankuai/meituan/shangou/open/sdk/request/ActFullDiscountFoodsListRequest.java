/*
 * Describes one POST call that lists the products of a single activity page by page. The
 * constructor fixes the path and method for SgOpenRequest, and the setters only store the paging
 * values.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 单个活动的商品列表查询.[POST]
 * @Description 单个活动的商品列表查询
 */
public class ActFullDiscountFoodsListRequest extends SgOpenRequest {

    public ActFullDiscountFoodsListRequest(SystemParam systemParam) {
        super("/api/v1/act/full/discount/foods/list", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 活动ID*/
    private String act_id;

    /* 返回的商品列表数据偏移*/
    private Integer offset;

    /* 每次返回的商品列表数据数量*/
    private Integer limit;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public String getAct_id() {
        return this.act_id;
    }

    /**
     * Offset and limit are Integers with no defaults here, so both stay null until set, and
     * negative values are not rejected.
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getOffset() {
        return this.offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getLimit() {
        return this.limit;
    }

}
