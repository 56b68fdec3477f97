/*
 * Models a POST call to the hospital doctor status update path. It names the doctor by
 * account_name within a hospital_id and carries an Integer status.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalDoctorStatusUpdateRequest extends SgOpenRequest
{
	private String hospital_id;
	private String account_name;
	/**
	 * Integer, so an unset status is null rather than 0, and the allowed codes are not checked in
	 * this class.
	 */
	private Integer status;

	public void setStatus( Integer status) {
		this.status = status;
	}
	 
	public Integer getStatus() {
		return this.status;
	}
	 
	public void setHospital_id( String hospital_id) {
		this.hospital_id = hospital_id;
	}
	 
	public String getHospital_id() {
		return this.hospital_id;
	}
	 
	public void setAccount_name( String account_name) {
		this.account_name = account_name;
	}
	 
	public String getAccount_name() {
		return this.account_name;
	}
	 
	public HospitalDoctorStatusUpdateRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/doctor/status/update", "POST", param);
	}
}
