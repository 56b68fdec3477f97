/*
 * Holds five strings that MyProtocolViewModel copies from one successful response before posting
 * the instance. No method here transforms them, and all five are null until set.
 */
package com.dorronor.waimaibiz.model;

public class ProtocolModel {
    //     * kefu, 客服
//     * privacy_protocol, 用户隐私协议
//     * privacy_protocol_content, 用户隐私协议内容
//     * privacy_policy, 隐私政策
//     * protocol 注册用户协议

    private String kefu;
    private String privacy_protocol;
    private String privacy_protocol_content;
    private String privacy_policy;
    private String protocol;

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    public void setPrivacy_protocol(String privacy_protocol) {
        this.privacy_protocol = privacy_protocol;
    }

    /**
     * Kept separately from privacy_protocol. The two are set from different response fields, and
     * neither is derived from the other.
     */
    public String getPrivacy_protocol_content() {
        return privacy_protocol_content;
    }

    public void setPrivacy_protocol_content(String privacy_protocol_content) {
        this.privacy_protocol_content = privacy_protocol_content;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
