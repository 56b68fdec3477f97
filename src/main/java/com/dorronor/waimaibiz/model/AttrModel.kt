/*
 * Holds one attribute definition that Gson builds from JSON, mapping snake_case keys to camelCase
 * properties through @SerializedName. Its selectable choices sit in a nested list of Option
 * objects. Every scalar field, including ids, flags and timestamps, is typed String, so numbers
 * and booleans arrive as text for callers to convert. Both classes implement Serializable so
 * instances can go through Java serialization.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson sets fields reflectively without this constructor, so a missing key leaves that non-null
 * property null at runtime. valueList is a single String, not an array like optionList.
 */
data class AttrModel(
    @SerializedName("attr_id")
    var attrId: String,
    @SerializedName("attr_name")
    var attrName: String,
    @SerializedName("attr_value_type")
    var attrValueType: String,
    @SerializedName("category_id")
    var categoryId: String,
    @SerializedName("character_type")
    var characterType: String,
    @SerializedName("create_time")
    var createTime: String,
    @SerializedName("default_value")
    var defaultValue: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("is_delete")
    var isDelete: String,
    @SerializedName("is_meituan")
    var isMeituan: String,
    @SerializedName("is_sale")
    var isSale: String,
    @SerializedName("need")
    var need: String,
    @SerializedName("option_list")
    var optionList: List<Option>,
    @SerializedName("orderby")
    var orderby: String,
    @SerializedName("sequence")
    var sequence: String,
    @SerializedName("support_extend")
    var supportExtend: String,
    @SerializedName("text_max_length")
    var textMaxLength: String,
    @SerializedName("update_time")
    var updateTime: String,
    @SerializedName("value_list")
    var valueList: String
) : Serializable {

    /**
     * Must stay Serializable itself, since serializing the parent also writes each element of
     * optionList.
     */
    data class Option(
        @SerializedName("attr_id")
        var attrId: String,
        @SerializedName("create_time")
        var createTime: String,
        @SerializedName("id")
        var id: String,
        @SerializedName("is_delete")
        var isDelete: String,
        @SerializedName("is_meituan")
        var isMeituan: String,
        @SerializedName("orderby")
        var orderby: String,
        @SerializedName("update_time")
        var updateTime: String,
        @SerializedName("value")
        var value: String,
        @SerializedName("value_id")
        var valueId: String
    ) : Serializable
}
