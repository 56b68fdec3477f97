/*
 * Runnable example that starts a local SgOpenServer holding one app id and secret and points the
 * SDK at it through the sg.open.url system property. It saves a retail discount for shop-1, lists
 * that shop's discounts, and prints both raw answers. The server is stopped in finally, so it
 * shuts down even if a request throws.
 */
package com.sankuai.meituan.shangou.open.sdk;

import com.sankuai.meituan.shangou.open.sdk.domain.SystemParam;
import com.sankuai.meituan.shangou.open.sdk.request.ActRetailDiscountBatchSaveRequest;
import com.sankuai.meituan.shangou.open.sdk.request.ActRetailDiscountListRequest;

import java.util.Collections;

import sgopen.SgOpenServer;

/**
 * README's example: starts the stand-in server, saves a shop's discount through the SDK, reads it back and
 * prints both answers.
 */
public class SgOpenExample {

    public static void main(String[] args) throws Exception {
        SgOpenServer server = new SgOpenServer(Collections.singletonMap("4021", "example-secret"));
        // The requests below reach the local server through this property, so it must be set
        // before they run.
        System.setProperty("sg.open.url", server.getBaseUrl());
        try {
            // The app id and secret must match the pair the server was built with, or its
            // signature check refuses the call.
            SystemParam app = new SystemParam("4021", "example-secret");
            ActRetailDiscountBatchSaveRequest save = new ActRetailDiscountBatchSaveRequest(app);
            save.setApp_poi_code("shop-1");
            save.setAct_type(1);
            // act_data is a JSON array string with one entry per product, each giving its code and
            // discount price.
            save.setAct_data("[{\"app_food_code\":\"milk\",\"act_price\":\"9.9\"}]");
            System.out.println("write: " + save.doRequest());

            ActRetailDiscountListRequest list = new ActRetailDiscountListRequest(app);
            list.setApp_poi_code("shop-1");
            list.setAct_type(1);
            System.out.println("read: " + list.doRequest());
        } finally {
            server.stop();
        }
    }
}
