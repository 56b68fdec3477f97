/*
 * Holds the query parameters for a GET call to the goods coupon list path. The constructor fixes
 * the path and method and hands them, with the SystemParam, to SgOpenRequest. The caller then
 * fills in the store code, status filter, time range and paging through the setters. Each field
 * starts as null and changes only through its own setter, so any field left unset stays null.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 获取商品券列表
 * 
 * API: /api/v1/act/goods/coupon/list
 */
public class ActGoodsCouponListRequest extends SgOpenRequest {


    /**
     * Only the SystemParam varies between instances; the path and "GET" are fixed here.
     */
    public ActGoodsCouponListRequest(SystemParam systemParam) {
        super("/api/v1/act/goods/coupon/list", "GET", systemParam);
    }


    /**
     * 门店的应用方id
     */
    private String app_poi_code;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }







    /**
     * 活动状态
     */
    private Integer act_status;

    public void setAct_status(Integer act_status) {
        this.act_status = act_status;
    }

    public Integer getAct_status() {
        return this.act_status;
    }






    /**
     * 活动开始时间
     */
    private Integer start_time;

    /**
     * The times are boxed Integers, so null means unset rather than zero; the setter does no range
     * check, and nothing here compares start_time with end_time.
     */
    public void setStart_time(Integer start_time) {
        this.start_time = start_time;
    }

    public Integer getStart_time() {
        return this.start_time;
    }








    /**
     * 活动结束时间
     */
    private Integer end_time;

    public void setEnd_time(Integer end_time) {
        this.end_time = end_time;
    }

    public Integer getEnd_time() {
        return this.end_time;
    }






    /**
     * 列表查询页码
     */
    private Integer page_num;

    /**
     * page_num and page_size are stored as given, so zero or negative values pass through
     * unchanged.
     */
    public void setPage_num(Integer page_num) {
        this.page_num = page_num;
    }

    public Integer getPage_num() {
        return this.page_num;
    }






    /**
     * 列表查询每页个数
     */
    private Integer page_size;

    public void setPage_size(Integer page_size) {
        this.page_size = page_size;
    }

    public Integer getPage_size() {
        return this.page_size;
    }

}
