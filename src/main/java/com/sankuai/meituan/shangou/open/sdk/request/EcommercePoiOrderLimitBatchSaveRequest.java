/*
 * Models one POST call to the order-limit batch save path. A caller builds it with a SystemParam,
 * fills the five fields through the setters, and then hands it on as an SgOpenRequest. Each setter
 * stores its argument unchanged and without checks, so any field left unset stays null.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiOrderLimitBatchSaveRequest extends SgOpenRequest
{
	/**
	 * Plural in name but held as a single String, and this class does not check its format.
	 */
	private String app_poi_codes;
	private Integer order_limit_status;
	private Integer max_order_limit_switch;
	private Integer max_order_limit_count;
	/**
	 * Kept as a plain String, so the caller supplies the time configuration already in text form.
	 */
	private String order_limit_time_config;

	public void setApp_poi_codes( String app_poi_codes) {
		this.app_poi_codes = app_poi_codes;
	}
	 
	public String getApp_poi_codes() {
		return this.app_poi_codes;
	}
	 
	public void setOrder_limit_status( Integer order_limit_status) {
		this.order_limit_status = order_limit_status;
	}
	 
	public Integer getOrder_limit_status() {
		return this.order_limit_status;
	}
	 
	public void setMax_order_limit_switch( Integer max_order_limit_switch) {
		this.max_order_limit_switch = max_order_limit_switch;
	}
	 
	public Integer getMax_order_limit_switch() {
		return this.max_order_limit_switch;
	}
	 
	public void setMax_order_limit_count( Integer max_order_limit_count) {
		this.max_order_limit_count = max_order_limit_count;
	}
	 
	public Integer getMax_order_limit_count() {
		return this.max_order_limit_count;
	}
	 
	public void setOrder_limit_time_config( String order_limit_time_config) {
		this.order_limit_time_config = order_limit_time_config;
	}
	 
	public String getOrder_limit_time_config() {
		return this.order_limit_time_config;
	}
	 
	/**
	 * Fixes the path and the POST method. The SystemParam is passed straight to SgOpenRequest, and
	 * every field is still null when this returns.
	 */
	public EcommercePoiOrderLimitBatchSaveRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/orderLimit/batchsave", "POST", param);
	}
}
