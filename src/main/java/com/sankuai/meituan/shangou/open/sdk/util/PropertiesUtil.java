package com.sankuai.meituan.shangou.open.sdk.util;

/**
 * The SDK's settings, read from system properties (-Dsg.open.url=... and so on).
 */
public class PropertiesUtil {

    /**
     * The platform's address that request paths are appended to, such as http://127.0.0.1:8080; no default.
     */
    public static String getUrl() {
        return System.getProperty("sg.open.url");
    }

    /**
     * The folder of the token file; the system's temporary folder unless set.
     */
    public static String getTokenFilePath() {
        return System.getProperty("sg.open.token.file.path", System.getProperty("java.io.tmpdir"));
    }

    public static boolean getIsSig() {
        return Boolean.parseBoolean(System.getProperty("sg.open.is.sig"));
    }

    /**
     * The package that LocalToken scans for AbstractLocalToken classes; empty means the SDK's own.
     */
    public static String getTokenScanPath() {
        return System.getProperty("sg.open.token.scan.path", "");
    }
}
