/*
 * Fetches protocol and privacy texts from the "magic/privacy" endpoint and publishes them through
 * a LiveData held for the ViewModel's life. getContent creates the LiveData once, then starts a
 * request on every call. A successful response copies five fields into a new ProtocolModel.
 */
package com.dorronor.waimaibiz.model;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;

public class MyProtocolViewModel extends ViewModel {
    private static final String TAG = "jyw";
    private MutableLiveData<ProtocolModel> pModel;

    /**
     * Each call sends a new request even when a value is already present, so repeated calls can
     * deliver a fresh value to observers again.
     */
    public MutableLiveData<ProtocolModel> getContent() {
        if (pModel == null) {
            pModel = new MutableLiveData<>();
        }
        loadContent();
        return pModel;
    }


    private void loadContent() {
        HttpRequestUtil.httpRequest("magic/privacy", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                super.onSuccess(bizResponse);
                Log.d(TAG, "onSuccess: " + bizResponse.error);
                // Only error "0" publishes a model. Other codes and onFailure leave the LiveData
                // unchanged, so observers keep the previous value or none.
                if (bizResponse.error.equals("0")) {
                    ProtocolModel protocolModel = new ProtocolModel();
                    protocolModel.setPrivacy_policy(bizResponse.data.privacy_policy);
                    protocolModel.setPrivacy_protocol(bizResponse.data.privacy_protocol);
                    protocolModel.setPrivacy_protocol_content(bizResponse.data.privacy_protocol_content);
                    protocolModel.setProtocol(bizResponse.data.protocol);
                    protocolModel.setKefu(bizResponse.data.kefu);
                    // setValue must run on the main thread, so this depends on the callback being
                    // delivered there.
                    pModel.setValue(protocolModel);
                }
            }


            @Override
            public void onFailure(int statusCode, String error_msg) {
                super.onFailure(statusCode, error_msg);
                Log.e(TAG, "onFailure: 请求获取用户协议失败....");
            }
        });
    }
}
