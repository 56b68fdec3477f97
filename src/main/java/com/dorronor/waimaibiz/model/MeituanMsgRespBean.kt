/*
 * Gson model of a message-list response: an error string, a message string and a data array whose
 * entries each become a Data with one message's identifiers, content and times.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

data class MeituanMsgRespBean(
    @SerializedName("data")
    var `data`: ArrayList<Data>,

    @SerializedName("error")
    var error: String,

    @SerializedName("message")
    var message: String
){
    /**
     * Every field stays a String, has_reply and cts included, so nothing is parsed as a number or
     * boolean here; the keys msgTraceId and recieve_time must keep their exact spelling.
     */
    data class Data(
        @SerializedName("app_id")
        var appId: String,

        @SerializedName("app_poi_code")
        var appPoiCode: String,

        @SerializedName("cts")
        var cts: String,

        @SerializedName("group_id")
        var groupId: String,

        @SerializedName("has_reply")
        var hasReply: String,

        @SerializedName("id")
        var id: String,

        @SerializedName("msg_content")
        var msgContent: String,

        @SerializedName("msg_content_de")
        var msgContentDe: String,

        @SerializedName("msg_id")
        var msgId: String,

        @SerializedName("msg_source")
        var msgSource: String,

        @SerializedName("msgTraceId")
        var msgTraceId: String,

        @SerializedName("msg_type")
        var msgType: String,

        @SerializedName("open_user_id")
        var openUserId: String,

        @SerializedName("order_id")
        var orderId: String,

        @SerializedName("recieve_time")
        var recieveTime: String,

        @SerializedName("relay_time")
        var relayTime: String,

        @SerializedName("scene_name")
        var sceneName: String,

        @SerializedName("scene_tag")
        var sceneTag: String
    )
}
