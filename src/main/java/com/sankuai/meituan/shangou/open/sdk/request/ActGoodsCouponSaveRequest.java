/*
 * Carries a single string payload for a POST to the goods coupon save path; the constructor fixes
 * the path and method, and the caller supplies the coupon data through the setter before the
 * request is used.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 创建/更新商品券
 * 
 * API: /api/v1/act/goods/coupon/save
 */
public class ActGoodsCouponSaveRequest extends SgOpenRequest {


    public ActGoodsCouponSaveRequest(SystemParam systemParam) {
        super("/api/v1/act/goods/coupon/save", "POST", systemParam);
    }


    /**
     * 商品券信息
     */
    private String goods_coupon_data;

    public void setGoods_coupon_data(String goods_coupon_data) {
        this.goods_coupon_data = goods_coupon_data;
    }

    public String getGoods_coupon_data() {
        return this.goods_coupon_data;
    }

}
