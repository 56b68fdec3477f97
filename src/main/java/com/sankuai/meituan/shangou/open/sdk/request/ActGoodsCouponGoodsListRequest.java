/*
 * Describes one GET call that lists the products of voucher activities. The constructor fixes the
 * path and method for SgOpenRequest, and the fields carry the store and activity IDs.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 查询代金券商品列表.[GET]
 * @Description 查询代金券商品列表
 */
public class ActGoodsCouponGoodsListRequest extends SgOpenRequest {

    public ActGoodsCouponGoodsListRequest(SystemParam systemParam) {
        super("/api/v1/act/goods/coupon/goodslist", "GET", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 限时代金券活动ID*/
    private String act_ids;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    /**
     * Several activity IDs share one String that the caller formats; the setter stores it as
     * given.
     */
    public void setAct_ids(String act_ids) {
        this.act_ids = act_ids;
    }

    public String getAct_ids() {
        return this.act_ids;
    }

}
