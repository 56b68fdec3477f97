/*
 * Runs the open-platform SDK requests against one local SgOpenServer that all tests share; the
 * server and the sg.open.url property are set up once before the class and removed after it. The
 * tests check the signing text and MD5 digest, that a saved full-discount activity appears in the
 * list answer, and that a wrong secret makes doRequest throw SgOpenException.
 */
package com.sankuai.meituan.shangou.open.sdk.request;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;
import com.sankuai.meituan.shangou.open.sdk.exception.SgOpenException;
import com.sankuai.meituan.shangou.open.sdk.util.SignUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sgopen.SgOpenServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SgOpenRequestTest {

    private static SgOpenServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SgOpenServer(Collections.singletonMap("4021", "secret"));
        System.setProperty("sg.open.url", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property stops later test classes from sending requests to the stopped
        // server.
        System.clearProperty("sg.open.url");
    }

    @Test
    public void signsUrlThenSortedParamsThenSecret() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", "2");
        params.put("app_id", "1");
        params.put("sig", "old");
        // The sign text is the URL, then "?", then the params sorted by name and joined with "&"
        // with sig left out, then the secret; app_id comes before timestamp even though timestamp
        // was put first.
        assertEquals("http://h/api/v1/x?app_id=1&timestamp=2secret",
                SgOpenRequest.signText("http://h/api/v1/x", params, "secret"));
        // The known MD5 of "abc", as lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", SignUtil.genSig("abc"));
    }

    @Test
    public void savedActivityIsListed() throws Exception {
        ActFullDiscountBatchSaveRequest save = new ActFullDiscountBatchSaveRequest(new SystemParam("4021", "secret"));
        save.setApp_poi_code("shop-1");
        save.setAct_info("{\"act_name\":\"满30减5\"}");
        save.doRequest();

        // It uses the same app and shop as the save, so the list reads what the save stored on the
        // shared server.
        ActFullDiscountListRequest list = new ActFullDiscountListRequest(new SystemParam("4021", "secret"));
        list.setApp_poi_code("shop-1");
        String answer = list.doRequest();
        assertTrue(answer, answer.contains("满30减5"));
    }

    @Test(expected = SgOpenException.class)
    public void wrongSecretIsRefused() throws Exception {
        // The app id matches the server's but the secret does not, so the signature check fails
        // and doRequest throws.
        ActFullDiscountListRequest list = new ActFullDiscountListRequest(new SystemParam("4021", "wrong"));
        list.setApp_poi_code("shop-1");
        list.doRequest();
    }
}
