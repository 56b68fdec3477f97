/*
 * Holds a single message record that Gson parses from flat JSON, with each camelCase property
 * bound to its snake_case key.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

/**
 * Times, ids and type codes all stay raw strings, so callers must convert them.
 */
data class MeituanMessageBean(
    @SerializedName("app_poi_code") var appPoiCode: String,
    @SerializedName("app_poi_name") var appPoiName: String,
    @SerializedName("group_id") var groupId: String,
    @SerializedName("id") var id: String,
    @SerializedName("msg_content") var msgContent: String,
    @SerializedName("msg_source") var msgSource: String,
    @SerializedName("msg_type") var msgType: String,
    @SerializedName("open_user_id") var openUserId: String,
    @SerializedName("order_id") var orderId: String,
    @SerializedName("time") var time: String
)
