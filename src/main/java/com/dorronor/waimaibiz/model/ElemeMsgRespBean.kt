/*
 * Maps a JSON message response into Kotlin objects through Gson. It holds error and message text
 * wrapping a list of message records, each bound to its snake_case key.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave these non-null Kotlin
 * properties null.
 */
data class ElemeMsgRespBean(
    @SerializedName("data") var data: ArrayList<Data>,
    @SerializedName("error") var error: String,
    @SerializedName("message") var message: String
) {
    /**
     * Keys such as recieve_time are matched by their exact JSON spelling, so renaming one stops
     * Gson from filling that field.
     */
    data class Data(
        @SerializedName("content") var content: String,
        @SerializedName("content_text") var contentText: String,
        @SerializedName("content_type") var contentType: String,
        @SerializedName("create_time") var createTime: String,
        @SerializedName("group_id") var groupId: String,
        @SerializedName("id") var id: String,
        @SerializedName("msg_id") var msgId: String,
        @SerializedName("platform_shop_id") var platformShopId: String,
        @SerializedName("receiver_ids") var receiverIds: String,
        @SerializedName("recieve_time") var recieveTime: String,
        @SerializedName("sender_id") var senderId: String,
        @SerializedName("user_id") var userId: String
    )
}
