/*
 * Describes one POST call that creates or updates full-discount or newcomer activities, including
 * tiered reductions. The constructor fixes the path and method and hands them with systemParam to
 * SgOpenRequest. The four fields carry the parameters unchanged, and this class does not enforce
 * which of them a create or an update needs.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 新建或更新满减/新人活动，含阶梯减功能【全字段】.[POST]
 * @Description 新建或更新满减/新人活动，含阶梯减功能【全字段】
 */
public class ActFullDiscountBatchSaveRequest extends SgOpenRequest {

    public ActFullDiscountBatchSaveRequest(SystemParam systemParam) {
        super("/api/v1/act/full/discount/batchsave", "POST", systemParam);
    }

    /* 门店ID，登录的是渠道账号时，需要指定操作的门店ID*/
    private String app_poi_code;

    /* 新建满减/新人活动时，需要选择商品信息*/
    private String app_foods;

    /* 新建或更新满减/新人活动，含阶梯减功能，入参模拟web端活动设置规则,包含完整的活动信息*/
    private String act_info;

    /* 更新活动时，传入act_info和act_details*/
    private String act_details;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

    /**
     * The product selection is needed when creating; since it is a String, the caller encodes the
     * list.
     */
    public void setApp_foods(String app_foods) {
        this.app_foods = app_foods;
    }

    public String getApp_foods() {
        return this.app_foods;
    }

    public void setAct_info(String act_info) {
        this.act_info = act_info;
    }

    public String getAct_info() {
        return this.act_info;
    }

    /**
     * For an update, set this together with act_info; neither setter checks that the other was
     * called.
     */
    public void setAct_details(String act_details) {
        this.act_details = act_details;
    }

    public String getAct_details() {
        return this.act_details;
    }

}
