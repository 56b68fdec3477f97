/*
 * Maps a JSON response with Gson. An envelope of error and message strings wraps a Data object.
 * Data holds per-status counts, two income figures, an untyped item list and a total count.
 */
package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection rather than through this constructor, so a key absent from
 * the JSON leaves its field null despite the non-null type.
 */
data class ShopManagerTotalModel(
        @SerializedName("data")
        var `data`: Data,
        @SerializedName("error")
        var error: String,
        @SerializedName("message")
        var message: String
) {
    /**
     * Because items is List<Any>, Gson yields generic maps, lists and primitives for its elements.
     */
    data class Data(
            @SerializedName("count_obj")
            var countObj: CountObj,
            @SerializedName("income_obj")
            var incomeObj: IncomeObj,
            @SerializedName("items")
            var items: List<Any>,
            @SerializedName("total_count")
            var totalCount: String
    ) {
        /**
         * Every count is a String, so callers must parse it before adding or comparing.
         */
        data class CountObj(
                @SerializedName("cancelled")
                var cancelled: String,
                @SerializedName("cui")
                var cui: String,
                @SerializedName("finished")
                var finished: String,
                @SerializedName("ing")
                var ing: String,
                @SerializedName("refund")
                var refund: String,
                @SerializedName("wait_jiedan")
                var waitJiedan: String,
                @SerializedName("wait_pei")
                var waitPei: String,
                @SerializedName("wait_ziti")
                var waitZiti: String,
                @SerializedName("yuding")
                var yuding: String
        )

        /**
         * Both income values are Strings, and no combined total is computed here.
         */
        data class IncomeObj(
                @SerializedName("elm_income")
                var elmIncome: String,
                @SerializedName("meituan_income")
                var meituanIncome: String
        )
    }
}
