package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to any path, its parameters given as a map instead of fields.
 */
public class SgOpenGeneralRequest extends SgOpenRequest {

    private Map<String, String> paramMap = new HashMap<>();

    public SgOpenGeneralRequest(String path, String method, SystemParam systemParam) {
        super(path, method, systemParam);
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    @Override
    protected Map<String, String> getParamMap() {
        return paramMap;
    }
}
