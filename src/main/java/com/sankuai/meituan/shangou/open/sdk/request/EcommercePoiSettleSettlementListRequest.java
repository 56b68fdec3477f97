/*
 * Describes a GET call to the settle settlement list path, paged by page_num and page_size.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiSettleSettlementListRequest extends SgOpenRequest
{
	/**
	 * Both paging fields are Integer rather than int, so leaving one unset gives null, not zero.
	 */
	private Integer page_num;
	private Integer page_size;

	public void setPage_num( Integer page_num) {
		this.page_num = page_num;
	}
	 
	public Integer getPage_num() {
		return this.page_num;
	}
	 
	public void setPage_size( Integer page_size) {
		this.page_size = page_size;
	}
	 
	public Integer getPage_size() {
		return this.page_size;
	}
	 
	public EcommercePoiSettleSettlementListRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/settle/settlement/list", "GET", param);
	}
}
