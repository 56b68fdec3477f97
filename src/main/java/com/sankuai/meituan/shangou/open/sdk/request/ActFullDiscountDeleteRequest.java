/*
 * Describes one POST call that deletes full-discount or newcomer activities. The constructor fixes
 * the path and method for SgOpenRequest, and the setters store values without checks.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 删除满减/新人活动.[POST]
 * @Description 删除满减/新人活动
 */
public class ActFullDiscountDeleteRequest extends SgOpenRequest {

    public ActFullDiscountDeleteRequest(SystemParam systemParam) {
        super("/api/v1/act/full/discount/delete", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 活动ID*/
    private String act_ids;

    /* 活动类型：1表示满减，2表示新人活动，3表示阶梯减*/
    private Integer act_type;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    public void setAct_ids(String act_ids) {
        this.act_ids = act_ids;
    }

    public String getAct_ids() {
        return this.act_ids;
    }

    /**
     * The codes 1, 2 and 3 are described, but any Integer, including null, is stored as given.
     */
    public void setAct_type(Integer act_type) {
        this.act_type = act_type;
    }

    public Integer getAct_type() {
        return this.act_type;
    }

}
