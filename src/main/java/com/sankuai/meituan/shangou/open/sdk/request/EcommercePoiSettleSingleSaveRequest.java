/*
 * Holds a POST call to the settle single save path. It has the same type and apply_info pair as
 * EcommercePoiSettleMultiSavaRequest and differs from it only in the path given to SgOpenRequest.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiSettleSingleSaveRequest extends SgOpenRequest
{
	private Integer type;
	private String apply_info;

	public void setType( Integer type) {
		this.type = type;
	}
	 
	public Integer getType() {
		return this.type;
	}
	 
	public void setApply_info( String apply_info) {
		this.apply_info = apply_info;
	}
	 
	public String getApply_info() {
		return this.apply_info;
	}
	 
	public EcommercePoiSettleSingleSaveRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/settle/single/save", "POST", param);
	}
}
