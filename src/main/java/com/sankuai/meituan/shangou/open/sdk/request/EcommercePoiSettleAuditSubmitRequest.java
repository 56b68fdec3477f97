/*
 * Wraps a POST call to the settle audit submit path. Its single field, a String of store codes, is
 * stored unchanged by its setter and is null until set.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiSettleAuditSubmitRequest extends SgOpenRequest
{
	private String app_poi_codes;

	public void setApp_poi_codes( String app_poi_codes) {
		this.app_poi_codes = app_poi_codes;
	}
	 
	public String getApp_poi_codes() {
		return this.app_poi_codes;
	}
	 
	public EcommercePoiSettleAuditSubmitRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/settle/audit/submit", "POST", param);
	}
}
