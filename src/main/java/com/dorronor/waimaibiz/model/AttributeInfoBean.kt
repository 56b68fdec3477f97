package com.dorronor.waimaibiz.model

import org.json.JSONArray
import org.json.JSONObject

import java.io.Serializable

/** An attribute of a goods (its specification): the name (key) and its values (val), e.g. 辣度: 微辣, 中辣. */
class AttributeInfoBean(
    var key: String = "",
    var `val`: ArrayList<String> = ArrayList()
) : Serializable {
    /** As the goods create and edit calls send it: {"key": .., "val": [..]}. */
    fun toJson(): JSONObject = JSONObject().put("key", key).put("val", JSONArray(`val`))
}
