/*
 * Data holders that Gson fills from a JSON response about shop item attributes, matching each
 * property to the snake_case key in its @SerializedName. The outer model holds a list of attribute
 * values, an attribute list and a type string. The nested classes describe attribute definitions
 * with their options, and a general-attribute payload with its selectable values. No class adds
 * behaviour beyond the generated data-class members, so parsing and all use happen in callers.
 * Every class here implements Serializable, so Java serialization can write the graph as long as
 * the types it holds are serializable too.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * attrValues and attrs are nullable, so callers must handle a response that omits either list.
 * Non-null properties such as type depend on their key being present, because Gson sets fields by
 * reflection and does not enforce Kotlin nullability.
 */
data class ShopDetailAttrsModel(
        @SerializedName("attr_values")
        var attrValues: List<AttrValue>?,
        @SerializedName("attrs")
        var attrs: List<AttrModel>?,
        @SerializedName("type")
        var type: String
) : Serializable {
    /**
     * Every field is a String, even ids and times. Gson reads a JSON number or boolean into a
     * String field as its text, so comparisons and sorting are textual; for example, "10" sorts
     * before "9".
     */
    data class AttrValue(
            @SerializedName("attr_id")
            var attrId: String,
            @SerializedName("attr_name")
            var attrName: String,
            @SerializedName("category_id")
            var categoryId: String,
            @SerializedName("create_time")
            var createTime: String,
            @SerializedName("id")
            var id: String,
            @SerializedName("product_id")
            var productId: String,
            @SerializedName("update_time")
            var updateTime: String,
            @SerializedName("value")
            var value: String,
            @SerializedName("value_name")
            var valueName: String
    ) : Serializable

    /**
     * Flags such as isDelete, isSale and need arrive as strings, so callers compare text rather
     * than booleans. Here value_list maps to a String, while GeneralAttr maps the same key to a
     * list, and Gson throws if the JSON shape differs from the declared type.
     */
    data class Attr(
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
            @SerializedName("value")
            var value: String,
            @SerializedName("value_list")
            var valueList: String,
            @SerializedName("value_name")
            var valueName: String
    ) : Serializable {
        // One choice belonging to an attribute, linked back to it by attrId, with value paired to
        // valueId.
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


    /**
     * No field of the outer model refers to this wrapper, so it is only filled when a caller
     * deserializes it as its own type.
     */
    data class Data(
            @SerializedName("general_attrs")
            var generalAttrs: List<GeneralAttr>
    ) : Serializable {
        /**
         * sequence and textMaxLength are strings and need converting before numeric use; for
         * example, toIntOrNull() gives 20 for "20" and null for a blank value.
         */
        data class GeneralAttr(
                @SerializedName("attr_id")
                var attrId: String,
                @SerializedName("attr_name")
                var attrName: String,
                @SerializedName("attr_value_type")
                var attrValueType: String,
                @SerializedName("character_type")
                var characterType: String,
                @SerializedName("need")
                var need: String,
                @SerializedName("sequence")
                var sequence: String,
                @SerializedName("support_extend")
                var supportExtend: String,
                @SerializedName("text_max_length")
                var textMaxLength: String,
                @SerializedName("value_list")
                var valueList: List<Value>
        ) : Serializable {
            /**
             * A minimal value and valueId pair listing one choice of a general attribute.
             */
            data class Value(
                    @SerializedName("value")
                    var value: String,
                    @SerializedName("value_id")
                    var valueId: String
            ) : Serializable
        }
    }
}
