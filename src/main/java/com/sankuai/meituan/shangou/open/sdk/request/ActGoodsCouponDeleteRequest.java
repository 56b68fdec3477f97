/*
 * Describes one POST call that deletes limited-time voucher activities, identified only by the
 * activity IDs stored in act_ids.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 删除限时代金券活动.[POST]
 * @Description 删除限时代金券活动
 */
public class ActGoodsCouponDeleteRequest extends SgOpenRequest {

    public ActGoodsCouponDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/goods/coupon/delete", "POST", systemParam);
    }

    /* 限时代金券活动ID*/
    private String act_ids;

    public void setAct_ids(String act_ids) {
        this.act_ids = act_ids;
    }

    public String getAct_ids() {
        return this.act_ids;
    }

}
