/*
 * Describes a POST call to the hospital doctor upload path. It carries a doctor's name, title,
 * gender, department, speciality, identity number, mobile and introduction, along with avatar,
 * title, identity, autograph and certificate URLs and the hospital and out doctor ids. The fifteen
 * fields are filled through setters that store values unchanged, and every field is a String
 * except gender.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalDoctorUploadRequest extends SgOpenRequest
{
	private String name;
	private String title;
	/**
	 * gender is the only Integer here, so leaving it unset gives null, and its allowed values are
	 * not checked.
	 */
	private Integer gender;
	/**
	 * Each *_url field holds one String, unlike the plural *_urls fields of
	 * HospitalDoctorUploadInfoRequest.
	 */
	private String title_url;
	private String avatar_url;
	/**
	 * department is free text here, whereas HospitalDoctorUploadInfoRequest identifies departments
	 * by two Long ids.
	 */
	private String department;
	private String speciality;
	private String identity_no;
	private String identity_url;
	private String autograph_url;
	private String certificate_url;
	private String self_introduction;
	private String mobile;
	private String hospital_id;
	private String out_doctor_id;

	public void setName( String name) {
		this.name = name;
	}
	 
	public String getName() {
		return this.name;
	}
	 
	public void setTitle( String title) {
		this.title = title;
	}
	 
	public String getTitle() {
		return this.title;
	}
	 
	public void setGender( Integer gender) {
		this.gender = gender;
	}
	 
	public Integer getGender() {
		return this.gender;
	}
	 
	public void setTitle_url( String title_url) {
		this.title_url = title_url;
	}
	 
	public String getTitle_url() {
		return this.title_url;
	}
	 
	public void setAvatar_url( String avatar_url) {
		this.avatar_url = avatar_url;
	}
	 
	public String getAvatar_url() {
		return this.avatar_url;
	}
	 
	public void setDepartment( String department) {
		this.department = department;
	}
	 
	public String getDepartment() {
		return this.department;
	}
	 
	public void setSpeciality( String speciality) {
		this.speciality = speciality;
	}
	 
	public String getSpeciality() {
		return this.speciality;
	}
	 
	public void setIdentity_no( String identity_no) {
		this.identity_no = identity_no;
	}
	 
	public String getIdentity_no() {
		return this.identity_no;
	}
	 
	public void setIdentity_url( String identity_url) {
		this.identity_url = identity_url;
	}
	 
	public String getIdentity_url() {
		return this.identity_url;
	}
	 
	public void setAutograph_url( String autograph_url) {
		this.autograph_url = autograph_url;
	}
	 
	public String getAutograph_url() {
		return this.autograph_url;
	}
	 
	public void setCertificate_url( String certificate_url) {
		this.certificate_url = certificate_url;
	}
	 
	public String getCertificate_url() {
		return this.certificate_url;
	}
	 
	public void setSelf_introduction( String self_introduction) {
		this.self_introduction = self_introduction;
	}
	 
	public String getSelf_introduction() {
		return this.self_introduction;
	}
	 
	public void setMobile( String mobile) {
		this.mobile = mobile;
	}
	 
	public String getMobile() {
		return this.mobile;
	}
	 
	public void setHospital_id( String hospital_id) {
		this.hospital_id = hospital_id;
	}
	 
	public String getHospital_id() {
		return this.hospital_id;
	}
	 
	public void setOut_doctor_id( String out_doctor_id) {
		this.out_doctor_id = out_doctor_id;
	}
	 
	public String getOut_doctor_id() {
		return this.out_doctor_id;
	}
	 
	/**
	 * Fixes the path and the POST method and passes the SystemParam to SgOpenRequest. The fields
	 * are set afterwards through the setters.
	 */
	public HospitalDoctorUploadRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/doctor/upload", "POST", param);
	}
}
