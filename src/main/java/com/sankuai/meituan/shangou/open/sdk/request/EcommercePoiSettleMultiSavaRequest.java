/*
 * Models a POST call to the settle multi save path with an Integer type and an apply_info String.
 * The setters store values without checks, and the constructor fixes the path and the method.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiSettleMultiSavaRequest extends SgOpenRequest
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
	 
	public EcommercePoiSettleMultiSavaRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/settle/multi/save", "POST", param);
	}
}
