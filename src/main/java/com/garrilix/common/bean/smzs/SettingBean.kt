/*
 * Holds settings as a mutable list of items, empty by default.
 */
package com.garrilix.common.bean.smzs

//设置
data class SettingBean(
    var list_set: MutableList<MineItem> = arrayListOf()
) {
    /**
     * Fields are nullable; type defaults to -1, strings to empty.
     */
    data class MineItem(
        var type:Int? = -1,
        var title:String? = "",
        var content:String? = "",
        var icon:String? = "",
        var url:String? = ""
    )
}
