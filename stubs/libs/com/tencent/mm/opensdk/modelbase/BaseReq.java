// Stand-in for the WeChat open SDK's request base (a payment service is not rebuilt).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
