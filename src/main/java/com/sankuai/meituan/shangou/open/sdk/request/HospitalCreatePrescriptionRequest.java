/*
 * Gathers the nine fields of a POST call to the hospital create rp path. Together they identify
 * the inquiry, hospital and doctor, and give the icd code and name, symptom description, medicine
 * list and disposal opinions. The setters can be called in any order and only store their values.
 * Getters and setters follow a different order from the field declarations, which has no effect on
 * the object.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalCreatePrescriptionRequest extends SgOpenRequest
{
	private Long inquiry_id;
	private String icd_code;
	private String icd_name;
	/**
	 * hospital_id is a Long here, while HospitalDoctorStatusUpdateRequest and
	 * HospitalDoctorUploadInfoRequest keep it as a String, so values cannot move between these
	 * classes without conversion.
	 */
	private Long hospital_id;
	private String symptom_desc;
	private String medicine_list;
	private String request_id;
	private String out_doctor_id;
	private String disposal_opinions;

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
	 
	public void setRequest_id( String request_id) {
		this.request_id = request_id;
	}
	 
	public String getRequest_id() {
		return this.request_id;
	}
	 
	public void setSymptom_desc( String symptom_desc) {
		this.symptom_desc = symptom_desc;
	}
	 
	public String getSymptom_desc() {
		return this.symptom_desc;
	}
	 
	public void setMedicine_list( String medicine_list) {
		this.medicine_list = medicine_list;
	}
	 
	public String getMedicine_list() {
		return this.medicine_list;
	}
	 
	public void setDisposal_opinions( String disposal_opinions) {
		this.disposal_opinions = disposal_opinions;
	}
	 
	public String getDisposal_opinions() {
		return this.disposal_opinions;
	}
	 
	public void setIcd_code( String icd_code) {
		this.icd_code = icd_code;
	}
	 
	public String getIcd_code() {
		return this.icd_code;
	}
	 
	public void setIcd_name( String icd_name) {
		this.icd_name = icd_name;
	}
	 
	public String getIcd_name() {
		return this.icd_name;
	}
	 
	public void setOut_doctor_id( String out_doctor_id) {
		this.out_doctor_id = out_doctor_id;
	}
	 
	public String getOut_doctor_id() {
		return this.out_doctor_id;
	}
	 
	public HospitalCreatePrescriptionRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/create/rp", "POST", param);
	}
}
