/*
 * Gson fills typeList and zfbUrl from the home JSON; absent keys leave null.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

data class HomeInfoBean(
    @SerializedName("type_list")
    var typeList: List<TypeData>? =null,
    @SerializedName("zfb_icon_activist_url")
    var zfbUrl: String? = null
)
