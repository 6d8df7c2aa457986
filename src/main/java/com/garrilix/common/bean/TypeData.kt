/*
 * Groups a titled list of HomeItemBean entries read from the JSON keys list and type_title.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class TypeData(
    @SerializedName("list")
    var list: List<HomeItemBean>? = null,
    @SerializedName("type_title")
    var typeTitle: String? = null,
)
