/*
 * Groups MineItem entries, each with a type (default -1), text, icon and url, alongside one zx_url
 * string.
 */
package com.garrilix.common.bean.aiznsm

data class ToolAISMUserBean(
    var aboutList: List<MineItem> = listOf(),
    var zx_url: String? = ""
) {
    data class MineItem(
        var type: Int? = -1,
        var text: String? = "",
        var icon_url: String? = "",
        var url: String? = ""
    )


}
