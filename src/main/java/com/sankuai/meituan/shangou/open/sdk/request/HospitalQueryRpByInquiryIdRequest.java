/*
 * Wraps a GET call to the hospital get rp by inquiry id path. It names the inquiry and the
 * hospital by Long ids and the doctor by out_doctor_id.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalQueryRpByInquiryIdRequest extends SgOpenRequest
{
	private Long inquiry_id;
	/**
	 * hospital_id is Long here, as in HospitalCreatePrescriptionRequest, so ids taken from that
	 * request can be set without conversion.
	 */
	private Long hospital_id;
	private String out_doctor_id;

	public void setInquiry_id( Long inquiry_id) {
		this.inquiry_id = inquiry_id;
	}
	 
	public Long getInquiry_id() {
		return this.inquiry_id;
	}
	 
	public void setHospital_id( Long hospital_id) {
		this.hospital_id = hospital_id;
	}
	 
	public Long getHospital_id() {
		return this.hospital_id;
	}
	 
	public void setOut_doctor_id( String out_doctor_id) {
		this.out_doctor_id = out_doctor_id;
	}
	 
	public String getOut_doctor_id() {
		return this.out_doctor_id;
	}
	 
	public HospitalQueryRpByInquiryIdRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/get/rp/by/inquiry/id", "GET", param);
	}
}
