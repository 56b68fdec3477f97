/*
 * Holds the OAuth token settings as static constants; the token directory, signature flag and
 * class scan path are read from PropertiesUtil once, when the class is first loaded, so later
 * property changes are not seen.
 */
package com.sankuai.meituan.shangou.open.sdk.oauth.config;

import com.sankuai.meituan.shangou.open.sdk.util.PropertiesUtil;

/**
 * oauth配置项
 * @Description config
 */
public class OAuthConfig {

    public static final String SYSTEM_TOKEN_PARAM = "access_token";

    /**
     * token持久化文件名称
     */
    public static final String TOKEN_FILE_NAME = "token.config";

    /**
     * token持久化文件存放目录
     */
    public static final String TOKEN_FILE_PATH = PropertiesUtil.getTokenFilePath();

    /**
     * 是否需要验证端不可信
     */
    public static final boolean IS_SIG = PropertiesUtil.getIsSig();


    /**
     * 自定义TOKEN类搜索路径
     */
    public static final String TOKEN_SCAN_PATH = PropertiesUtil.getTokenScanPath();


    /**
     * 存取封装key
     * @param authCode 授权码
     * @param businessId 商业类型
     * @return Map.key()
     */
    public static String getTokenMapKey(String authCode,String businessId){
        // Joins the two parts with an underscore, e.g. code "abc" and business type "2" give
        // "abc_2"; a null part appears as the text "null".
        return authCode + "_" +businessId;
    }

}
