/*
 * Gson fills one category record from JSON, matching each snake_case key, such as name_path or
 * path_1 to path_3, to a camelCase property. Implementing Serializable lets the record pass
 * through Java object serialization.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is a String, including id, level, orderby, the is_ flags and the times, so
 * callers must parse any number or flag themselves.
 */
data class Category2Bean(
        @SerializedName("create_time")
        var createTime: String,
        @SerializedName("id")
        var id: String,
        @SerializedName("is_delete")
        var isDelete: String,
        @SerializedName("is_meituan")
        var isMeituan: String,
        @SerializedName("level")
        var level: String,
        @SerializedName("meituan_id")
        var meituanId: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("name_path")
        var namePath: String,
        @SerializedName("orderby")
        var orderby: String,
        @SerializedName("path_1")
        var path1: String,
        @SerializedName("path_2")
        var path2: String,
        @SerializedName("path_3")
        var path3: String,
        @SerializedName("update_time")
        var updateTime: String
) : Serializable
