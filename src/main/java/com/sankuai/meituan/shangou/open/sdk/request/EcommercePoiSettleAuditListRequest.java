/*
 * Holds the parameters for a GET call to the settle audit list path: an Integer audit_type and a
 * String of store codes. Both are set after construction and stay null if never set.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiSettleAuditListRequest extends SgOpenRequest
{
	private Integer audit_type;
	private String app_poi_codes;

	public void setAudit_type( Integer audit_type) {
		this.audit_type = audit_type;
	}
	 
	public Integer getAudit_type() {
		return this.audit_type;
	}
	 
	public void setApp_poi_codes( String app_poi_codes) {
		this.app_poi_codes = app_poi_codes;
	}
	 
	public String getApp_poi_codes() {
		return this.app_poi_codes;
	}
	 
	public EcommercePoiSettleAuditListRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/settle/audit/list", "GET", param);
	}
}
