/*
 * Holds a text-correction result that Gson fills from JSON: the image URL, the record id and one
 * QueryCorrectionList, whose optional VecFragment entries pair an original fragment with its
 * correction and begin and end positions. Every constructor parameter has a default, so Kotlin
 * emits a no-arg constructor and any key missing from the JSON keeps its default.
 */
package com.garrilix.common.model.scan

import com.google.gson.annotations.SerializedName

data class ToolScanResult(
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("list")
    val list: QueryCorrectionList = QueryCorrectionList(),
    @SerializedName("record_id")
    val recordId: String = ""
) {


    override fun toString(): String {
        return "Result(imgUrl=$imgUrl, list=$list, recordId=$recordId)"
    }

    data class QueryCorrectionList(
        @SerializedName("correct_query")
        val correctQuery: String = "",

        @SerializedName("probability")
        val probability: Double = 0.0,

        @SerializedName("text")
        val text: String = "",

        @SerializedName("vec_fragment")
        val vecFragment: List<VecFragment>? = null

    ) {
        override fun toString(): String {
            // vecFragment stays null when its key is absent, so this string shows null rather than
            // an empty list.
            return "MyList(correctQuery=$correctQuery, probability=$probability, text=$text, vecFragment=$vecFragment)"
        }

        data class VecFragment(
            @SerializedName("begin_pos")
            val beginPos: Int = 0,
            @SerializedName("correct_frag")
            val correctFrag: String = "",
            @SerializedName("end_pos")
            val endPos: Int = 0,
            @SerializedName("ori_frag")
            val oriFrag: String = ""

        ) {
            override fun toString(): String {
                return "VecFragment(beginPos=$beginPos, correctFrag=$correctFrag, endPos=$endPos, oriFrag=$oriFrag)"
            }
        }
    }
}
