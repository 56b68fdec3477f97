/*
 * Models a POST call to the /api/v1/gw/hh/data/sync path, built from ten String fields that a
 * caller fills through the setters. No setter converts or checks its value. Even videoTime and
 * msgTimestamp, whose names suggest times, are Strings, so the caller formats them before setting
 * them.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

public class HehuanVedioInfoSyncRequest extends SgOpenRequest
{
	/**
	 * These fields use camelCase, unlike the snake_case fields of the neighbouring request classes
	 * in this package.
	 */
	private String ext;
	private String body;
	private String msgid;
	private String command;
	private String fromPic;
	private String fromName;
	private String videoTime;
	private String fromAccount;
	private String toUserToken;
	private String msgTimestamp;

	public void setExt( String ext) {
		this.ext = ext;
	}
	 
	public String getExt() {
		return this.ext;
	}
	 
	public void setBody( String body) {
		this.body = body;
	}
	 
	public String getBody() {
		return this.body;
	}
	 
	public void setMsgid( String msgid) {
		this.msgid = msgid;
	}
	 
	public String getMsgid() {
		return this.msgid;
	}
	 
	public void setCommand( String command) {
		this.command = command;
	}
	 
	public String getCommand() {
		return this.command;
	}
	 
	public void setFromPic( String fromPic) {
		this.fromPic = fromPic;
	}
	 
	public String getFromPic() {
		return this.fromPic;
	}
	 
	public void setFromName( String fromName) {
		this.fromName = fromName;
	}
	 
	public String getFromName() {
		return this.fromName;
	}
	 
	public void setVideoTime( String videoTime) {
		this.videoTime = videoTime;
	}
	 
	public String getVideoTime() {
		return this.videoTime;
	}
	 
	public void setFromAccount( String fromAccount) {
		this.fromAccount = fromAccount;
	}
	 
	public String getFromAccount() {
		return this.fromAccount;
	}
	 
	public void setToUserToken( String toUserToken) {
		this.toUserToken = toUserToken;
	}
	 
	public String getToUserToken() {
		return this.toUserToken;
	}
	 
	public void setMsgTimestamp( String msgTimestamp) {
		this.msgTimestamp = msgTimestamp;
	}
	 
	public String getMsgTimestamp() {
		return this.msgTimestamp;
	}
	 
	/**
	 * The path and the POST method are fixed here, and the SystemParam is handed to SgOpenRequest
	 * unchanged.
	 */
	public HehuanVedioInfoSyncRequest( SystemParam param ) {
		super("/api/v1/gw/hh/data/sync", "POST", param);
	}
}
