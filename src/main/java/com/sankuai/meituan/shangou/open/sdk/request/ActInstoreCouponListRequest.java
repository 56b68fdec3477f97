/*
 * Carries the store code, a status filter and paging values for a list query that this class
 * declares as POST, not GET, to the in-store coupon list path. Each field starts as null and is
 * set only through its setter.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 门店优惠券列表查询
 * 
 * API: /api/v1/act/instore/coupon/list
 */
public class ActInstoreCouponListRequest extends SgOpenRequest {


    public ActInstoreCouponListRequest(SystemParam systemParam) {
        super("/api/v1/act/instore/coupon/list", "POST", systemParam);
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
     * 状态
     */
    private Integer status;

    /**
     * status is a boxed Integer, so leaving it unset keeps null instead of zero.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return this.status;
    }







    /**
     * 列表查询页码
     */
    private Integer page_num;

    /**
     * The paging values are stored without any bounds checks.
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
