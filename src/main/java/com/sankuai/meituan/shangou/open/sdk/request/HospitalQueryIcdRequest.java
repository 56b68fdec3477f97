/*
 * Models a GET call to the hospital get-icd-by-keyword path, sending a search_word together with a
 * Long hospital_id. The search word is stored unchanged, with no trimming or null check.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HospitalQueryIcdRequest extends SgOpenRequest
{
	private Long hospital_id;
	private String search_word;

	public void setHospital_id( Long hospital_id) {
		this.hospital_id = hospital_id;
	}
	 
	public Long getHospital_id() {
		return this.hospital_id;
	}
	 
	public void setSearch_word( String search_word) {
		this.search_word = search_word;
	}
	 
	public String getSearch_word() {
		return this.search_word;
	}
	 
	public HospitalQueryIcdRequest( SystemParam param ) {
		super("/api/v1/gw/hospital/get/icd/by/keyword", "GET", param);
	}
}
