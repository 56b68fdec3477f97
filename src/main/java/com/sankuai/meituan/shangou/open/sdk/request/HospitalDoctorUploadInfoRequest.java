/*
 * Carries a doctor's profile for a POST call to the hospital doctor uploadInfo path: identity,
 * contact, job and title details, certificate and practising numbers, image URLs and two
 * department ids. The caller sets the twenty-three fields one by one. Each setter stores its
 * argument unchanged, so a missing or malformed value is not caught by this class. It uses plural
 * title_urls and certificate_urls where HospitalDoctorUploadRequest has single title_url and
 * certificate_url. It also replaces that class's department String with two Long department ids.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalDoctorUploadInfoRequest extends SgOpenRequest
{
	private String name;
	/**
	 * gender, job_type and title_type are Integer codes whose meanings are not defined in this
	 * class, and an unset one is null.
	 */
	private Integer gender;
	private String mobile;
	private Integer job_type;
	private String operator;
	private String avatar_url;
	private Integer title_type;
	/**
	 * Each *_urls field is one String even though its name is plural, so a caller with several
	 * links must put them into that single value.
	 */
	private String title_urls;
	private String hospital_id;
	private String identity_no;
	private String identity_url;
	private String autograph_url;
	private String out_doctor_id;
	private String practising_no;
	private String certificate_no;
	private String practising_urls;
	private String certificate_urls;
	private String record_proof_urls;
	private String self_introduction;
	/**
	 * start_working_time is a String, so the caller passes the date as text in a form of their
	 * choosing.
	 */
	private String start_working_time;
	/**
	 * The two department ids are Long, unlike hospital_id, which is a String in this class.
	 */
	private Long first_department_id;
	private String identity_emblem_url;
	private Long second_department_id;

	public void setName( String name) {
		this.name = name;
	}
	 
	public String getName() {
		return this.name;
	}
	 
	public void setGender( Integer gender) {
		this.gender = gender;
	}
	 
	public Integer getGender() {
		return this.gender;
	}
	 
	public void setMobile( String mobile) {
		this.mobile = mobile;
	}
	 
	public String getMobile() {
		return this.mobile;
	}
	 
	public void setJob_type( Integer job_type) {
		this.job_type = job_type;
	}
	 
	public Integer getJob_type() {
		return this.job_type;
	}
	 
	public void setOperator( String operator) {
		this.operator = operator;
	}
	 
	public String getOperator() {
		return this.operator;
	}
	 
	public void setAvatar_url( String avatar_url) {
		this.avatar_url = avatar_url;
	}
	 
	public String getAvatar_url() {
		return this.avatar_url;
	}
	 
	public void setTitle_type( Integer title_type) {
		this.title_type = title_type;
	}
	 
	public Integer getTitle_type() {
		return this.title_type;
	}
	 
	public void setTitle_urls( String title_urls) {
		this.title_urls = title_urls;
	}
	 
	public String getTitle_urls() {
		return this.title_urls;
	}
	 
	public void setHospital_id( String hospital_id) {
		this.hospital_id = hospital_id;
	}
	 
	public String getHospital_id() {
		return this.hospital_id;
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
	 
	public void setOut_doctor_id( String out_doctor_id) {
		this.out_doctor_id = out_doctor_id;
	}
	 
	public String getOut_doctor_id() {
		return this.out_doctor_id;
	}
	 
	public void setPractising_no( String practising_no) {
		this.practising_no = practising_no;
	}
	 
	public String getPractising_no() {
		return this.practising_no;
	}
	 
	public void setCertificate_no( String certificate_no) {
		this.certificate_no = certificate_no;
	}
	 
	public String getCertificate_no() {
		return this.certificate_no;
	}
	 
	public void setPractising_urls( String practising_urls) {
		this.practising_urls = practising_urls;
	}
	 
	public String getPractising_urls() {
		return this.practising_urls;
	}
	 
	public void setCertificate_urls( String certificate_urls) {
		this.certificate_urls = certificate_urls;
	}
	 
	public String getCertificate_urls() {
		return this.certificate_urls;
	}
	 
	public void setRecord_proof_urls( String record_proof_urls) {
		this.record_proof_urls = record_proof_urls;
	}
	 
	public String getRecord_proof_urls() {
		return this.record_proof_urls;
	}
	 
	public void setSelf_introduction( String self_introduction) {
		this.self_introduction = self_introduction;
	}
	 
	public String getSelf_introduction() {
		return this.self_introduction;
	}
	 
	public void setStart_working_time( String start_working_time) {
		this.start_working_time = start_working_time;
	}
	 
	public String getStart_working_time() {
		return this.start_working_time;
	}
	 
	public void setFirst_department_id( Long first_department_id) {
		this.first_department_id = first_department_id;
	}
	 
	public Long getFirst_department_id() {
		return this.first_department_id;
	}
	 
	public void setIdentity_emblem_url( String identity_emblem_url) {
		this.identity_emblem_url = identity_emblem_url;
	}
	 
	public String getIdentity_emblem_url() {
		return this.identity_emblem_url;
	}
	 
	public void setSecond_department_id( Long second_department_id) {
		this.second_department_id = second_department_id;
	}
	 
	public Long getSecond_department_id() {
		return this.second_department_id;
	}
	 
	/**
	 * Only the path and the POST method are fixed by the constructor, and every field is still
	 * null when it returns.
	 */
	public HospitalDoctorUploadInfoRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/doctor/uploadInfo", "POST", param);
	}
}
