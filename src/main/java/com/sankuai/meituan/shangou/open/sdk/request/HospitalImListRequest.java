/*
 * Holds a GET call to the hospital im list path. It selects by a Long rp_id and a String
 * hospital_id, which stay null until their setters are called.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalImListRequest extends SgOpenRequest
{
	private Long rp_id;
	private String hospital_id;

	public void setRp_id( Long rp_id) {
		this.rp_id = rp_id;
	}
	 
	public Long getRp_id() {
		return this.rp_id;
	}
	 
	public void setHospital_id( String hospital_id) {
		this.hospital_id = hospital_id;
	}
	 
	public String getHospital_id() {
		return this.hospital_id;
	}
	 
	public HospitalImListRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/im/list", "GET", param);
	}
}
