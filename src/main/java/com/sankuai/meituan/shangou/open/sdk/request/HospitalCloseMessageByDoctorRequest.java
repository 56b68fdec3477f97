/*
 * Wraps a POST call to the hospital close-message-by-doctor path. It names the inquiry and the
 * hospital by Long ids, the doctor by an out_doctor_id String, and carries a free-text
 * refuse_create_rp_reason. All four fields start null and can be set independently, in any order.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalCloseMessageByDoctorRequest extends SgOpenRequest
{
	/**
	 * Long wrappers let an id stay null when it is not set.
	 */
	private Long inquiry_id;
	private Long hospital_id;
	private String out_doctor_id;
	private String refuse_create_rp_reason;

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
	 
	public void setRefuse_create_rp_reason( String refuse_create_rp_reason) {
		this.refuse_create_rp_reason = refuse_create_rp_reason;
	}
	 
	public String getRefuse_create_rp_reason() {
		return this.refuse_create_rp_reason;
	}
	 
	public HospitalCloseMessageByDoctorRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/close/message/by/doctor", "POST", param);
	}
}
