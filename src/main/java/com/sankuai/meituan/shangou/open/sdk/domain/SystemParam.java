package com.sankuai.meituan.shangou.open.sdk.domain;

/**
 * 系统参数: the app's id and secret that every request is sent and signed with.
 */
public class SystemParam {

    private final String appId;

    private final String appSecret;

    public SystemParam(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
