/*
 * Request for the GET path /api/v1/act/all/get/byAppPoiCodeAndType; its one field app_poi_code,
 * once set, is sent under that name by the base class's reflection.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

/**
 * 拉取门店的活动.[GET]
 */
public class ActAllGetByAppPoiCodeAndTypeRequest extends SgOpenRequest {

    public ActAllGetByAppPoiCodeAndTypeRequest(SystemParam systemParam) {
        super("/api/v1/act/all/get/byAppPoiCodeAndType", "GET", systemParam);
    }

    /* 门店ID*/
    private String app_poi_code;

    public void setApp_poi_code(String app_poi_code) {
        this.app_poi_code = app_poi_code;
    }

    public String getApp_poi_code() {
        return this.app_poi_code;
    }

}
