/*
 * Carries a GET call to the settle settlement bank info path. It is keyed by a city id and a bank
 * id, held as Integer wrappers that remain null until their setters run.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiSettleSettlementBankInfoRequest extends SgOpenRequest
{
	private Integer city_id;
	private Integer bank_id;

	public void setCity_id( Integer city_id) {
		this.city_id = city_id;
	}
	 
	public Integer getCity_id() {
		return this.city_id;
	}
	 
	public void setBank_id( Integer bank_id) {
		this.bank_id = bank_id;
	}
	 
	public Integer getBank_id() {
		return this.bank_id;
	}
	 
	public EcommercePoiSettleSettlementBankInfoRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/settle/settlement/bankInfo", "GET", param);
	}
}
