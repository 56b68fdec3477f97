/*
 * Command-line check that reads -appId and -appSecret and then sends three sample requests with
 * those credentials: an order detail lookup, a store info fetch and an activity query for a fixed
 * store code. The process exits with 1 on an unknown option or a failed request, and with 0 when
 * all succeed. A missing option value only returns from main, printing an error but calling no
 * explicit exit.
 */
package com.sankuai.meituan.shangou.open.sdk.util;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;
import com.sankuai.meituan.shangou.open.sdk.exception.SgOpenException;
import com.sankuai.meituan.shangou.open.sdk.request.ActAllGetByAppPoiCodeAndTypeRequest;
import com.sankuai.meituan.shangou.open.sdk.request.SgOpenGeneralRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TestUtil{
    public static void main(String[] args) throws Exception {
        String appId = null, appSecret = null;

        for (int i = 0; i < args.length; i++) {
            String command = args[i];

            if (StringUtil.isBlank(command)) {
                continue;
            }

            switch (command) {
                case "-appId":
                    // Steps past the option to its value; validCommand rejects a missing value or
                    // one that starts with a dash, so "-appId -appSecret x" stops with an error.
                    i++;
                    if (!validCommand(args, i, "-appId")) {
                        return;
                    }
                    appId = args[i];
                    break;
                case "-appSecret":
                    i++;
                    if (!validCommand(args, i, "-appSecret")) {
                        return;
                    }
                    appSecret = args[i];
                    break;
                default:
                    System.out.println("error: 未知命令:" + command);
                    System.exit(1);
            }
        }

        // Options that were not given stay null and are passed on unchanged.
        if (testExampleList(appId, appSecret)) {
            System.exit(1);
        }

        System.exit(0);
    }

    // returns true when any of the example requests failed
    public static boolean testExampleList(String appId, String appSecret) {
        // Short-circuits, so the first failure stops the later requests: if the order lookup
        // fails, the store and activity requests never run.
        return !getOrderDetail(appId, appSecret)
            || !getPoiInfo(appId, appSecret)
            || !actAllGetByAppPoiCodeAndTypeRequestTest(appId, appSecret);
    }

    public static boolean actAllGetByAppPoiCodeAndTypeRequestTest(String appId, String appSecret){
        SystemParam systemParam = new SystemParam(appId, appSecret);
        ActAllGetByAppPoiCodeAndTypeRequest actAllGetByAppPoiCodeAndTypeRequest = new ActAllGetByAppPoiCodeAndTypeRequest(systemParam);
        actAllGetByAppPoiCodeAndTypeRequest.setApp_poi_code("7781784");
        // Success means only that doRequest threw nothing; the response itself is not inspected.
        // Any exception counts as a failure here.
        try {
            actAllGetByAppPoiCodeAndTypeRequest.doRequest();
            return true;
        } catch(SgOpenException e) {
            e.printStackTrace();

            return false;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean getPoiInfo(String appId, String appSecret) {
        SystemParam systemParam = new SystemParam(appId, appSecret);
        SgOpenGeneralRequest generalRequest = new SgOpenGeneralRequest("/api/v1/poi/mget", "GET", systemParam);

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("app_poi_codes", "7781784");
        generalRequest.setParamMap(paramMap);

        // Only SgOpenException and IOException are caught here; other runtime exceptions propagate
        // up to main.
        try {
            generalRequest.doRequest();
            return true;
        } catch(SgOpenException e) {
            e.printStackTrace();
            return false;
        } catch(IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean getOrderDetail(String appId, String appSecret) {
        SystemParam systemParam = new SystemParam(appId, appSecret);
        SgOpenGeneralRequest generalRequest = new SgOpenGeneralRequest("/api/v1/order/getOrderDetail", "GET", systemParam);

        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("order_id", "96174230990526471");
        generalRequest.setParamMap(paramMap);

        try {
            generalRequest.doRequest();
            return true;
        } catch(SgOpenException e) {
            e.printStackTrace();
            return false;
        } catch(IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean validCommand(String[] args, int i, String command) {
        // A value starting with "-" is read as the next option rather than as this option's value.
        if (i >= args.length || args[i].startsWith("-")) {
            System.out.println("error: " + command + " 命令缺少参数");
            return false;
        }
        return true;
    }
}
