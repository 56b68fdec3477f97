/*
 * Models a POST call to the settlement create path with no fields beyond the SystemParam given to
 * SgOpenRequest.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class EcommercePoiSettleSettlementCreateRequest extends SgOpenRequest
{

	 
	public EcommercePoiSettleSettlementCreateRequest( SystemParam param ) {
		super("/api/v1/ecommerce/poi/settle/settlement/create", "POST", param);
	}
}
