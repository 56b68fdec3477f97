package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

//饿了么消息的实体类
data class ElemeMessageBean(
        @SerializedName("app_poi_code")
        var appPoiCode: String,
        @SerializedName("app_poi_name")
        var appPoiName: String,
        @SerializedName("content_type")
        var contentType: String,
        @SerializedName("group_id")
        var groupId: String,
        @SerializedName("id")
        var id: String,
        @SerializedName("msg_content")
        var msgContent: String,
        @SerializedName("receiver_ids")
        var receiverIds: String,
        @SerializedName("sender_id")
        var senderId: String,
        @SerializedName("time")
        var time: String,
        @SerializedName("user_id")
        var userId: String
)
