/*
 * Holds one after-sales review decision as plain mutable fields with a getter and setter each and
 * no validation.
 */
package com.sankuai.meituan.shangou.open.sdk.dto;

public class ReviewAfterSalesInfoDto {

    /**
     * 外卖售后工单编号
     */
    private Long wm_order_id_view;

    /**
     * 审核类型，1：同意，2：驳回
     * */
    private Integer review_type;

    /**
     * 驳回原因code，驳回时必填
     * */
    private Integer reject_reason_code;

    /**
     * 驳回其他原因，驳回时必填
     * */
    private String reject_other_reason;

    public void setWm_order_id_view(Long wm_order_id_view) {
        this.wm_order_id_view = wm_order_id_view;
    }

    public Long getWm_order_id_view() {
        return wm_order_id_view;
    }


    /**
     * Any Integer is stored, and codes other than 1 and 2 are not rejected here.
     */
    public void setReview_type(Integer review_type) {
        this.review_type = review_type;
    }

    public Integer getReview_type() {
        return review_type;
    }


    /**
     * Nothing requires the reject fields when review_type is 2 or clears them when it is 1, so the
     * caller keeps that rule.
     */
    public void setReject_reason_code(Integer reject_reason_code) {
        this.reject_reason_code = reject_reason_code;
    }

    public Integer getReject_reason_code() {
        return reject_reason_code;
    }


    public void setReject_other_reason(String reject_other_reason) {
        this.reject_other_reason = reject_other_reason;
    }

    public String getReject_other_reason() {
        return reject_other_reason;
    }

}
