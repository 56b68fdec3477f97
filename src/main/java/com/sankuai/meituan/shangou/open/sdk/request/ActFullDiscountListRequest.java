/*
 * Describes one POST call that lists a store's full-discount or newcomer activities. The
 * constructor fixes the path and method for SgOpenRequest, and the fields hold the filters.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 拉取满减/新人活动列表.[POST]
 * @Description 拉取满减/新人活动列表
 */
public class ActFullDiscountListRequest extends SgOpenRequest {

    public ActFullDiscountListRequest(SystemParam systemParam) {
        super("/api/v1/act/full/discount/list", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 活动类型，1满减，2新人活动（新人优惠），不填查全部*/
    private Integer act_type;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    /**
     * Leaving this null means no type filter is set; the values 1 and 2 are stored without a range
     * check.
     */
    public void setAct_type(Integer act_type) {
        this.act_type = act_type;
    }

    public Integer getAct_type() {
        return this.act_type;
    }

}
