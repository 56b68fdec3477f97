/*
 * Describes one GET call for the activity details of a store's products. The constructor fixes the
 * path and method and passes them with systemParam to SgOpenRequest, and the fields carry the
 * call's parameters. The setters and getters only store and return values, with no validation and
 * no defaults, so every optional field that is not set stays null.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 拉取门店商品满减/新人活动明细.[GET]
 * @Description 拉取门店商品满减/新人活动明细
 */
public class ActAllGetByAppFoodCodesRequest extends SgOpenRequest {

    public ActAllGetByAppFoodCodesRequest(SystemParam systemParam) {
        super("/api/v1/act/all/get/byAppFoodCodes", "GET", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 选填，活动类型，不填查所有活动*/
    private Integer status;

    /* 选填，商品主码列表(此次接口会返回app_food_code下的所有有效活动)*/
    private String app_food_codes;

    /*
     * 1:商家自建商品活动查询
     * 2:商品中心传值商品活动查询(需要门店已对接品牌,并在神行系统中已授权对应品牌)
     *
     * 注: 商家自建指,商家在美团招牌（美团外卖-商品-商品章节|神行-商品-商品）中配置的商品;商品中心传值指,商家通过商品开放接口（拉取新增商品等）向美团传值.
     *     查询商品活动范围,分为以上两种类型,默认为商家自建商品;以一个SPU为例,商家自建活动范围限定为商家自建的商品(可能有多个SKU);而商品中心传值的活动是针对SPU下的所有SKU起作用.
     * */
    private Integer query_type;

    /* 选填，查询的页号，默认为1*/
    private Integer page_num;

    /* 选填，每页数量，默认100*/
    private Integer page_size;

    /* 选填，商品私有码列表(需要门店已对接品牌,并在神行系统中已授权对应品牌)*/
    private String app_spu_codes;

    /* 选填，商品详细信息(需要门店已对接品牌,并在神行系统中已授权对应品牌)*/
    private String spu_data;

    /**
     * The store ID is kept as given; an empty or null value is not rejected here.
     */
    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * The product codes travel as one String, so the caller must join or encode the list; this
     * class does not split it.
     */
    public void setApp_food_codes(String app_food_codes) {
        this.app_food_codes = app_food_codes;
    }

    public String getApp_food_codes() {
        return this.app_food_codes;
    }

    /**
     * Only the values 1 and 2 are described; any other Integer, or null, is stored unchanged
     * because nothing here checks the range.
     */
    public void setQuery_type(Integer query_type) {
        this.query_type = query_type;
    }

    public Integer getQuery_type() {
        return this.query_type;
    }

    /**
     * The page defaults of 1 and 100 are not set in this class; both page fields start as null.
     */
    public void setPage_num(Integer page_num) {
        this.page_num = page_num;
    }

    public Integer getPage_num() {
        return this.page_num;
    }

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public Integer getPage_size() {
        return this.page_size;
    }

    public void setApp_spu_codes(String app_spu_codes) {
        this.app_spu_codes = app_spu_codes;
    }

    public String getApp_spu_codes() {
        return this.app_spu_codes;
    }

    /**
     * The structured product detail must already be serialized into a String by the caller.
     */
    public void setSpu_data(String spu_data) {
        this.spu_data = spu_data;
    }

    public String getSpu_data() {
        return this.spu_data;
    }

}
