/*
 * Gson maps the JSON keys value and value_id onto these two mutable string fields.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

data class BrandSearchModel(@SerializedName("value")
                            var value: String,
                            @SerializedName("value_id")
                            var valueId: String)
