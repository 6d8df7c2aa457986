/*
 * Holds a user profile with two nested lists, one of MineItem and one of ScanRecordItem. Every
 * field is a mutable var with a default, so an instance can be built empty and then filled in
 * field by field.
 */
package com.garrilix.common.bean.smzs

/**
 * The nullable fields start as 0, false or an empty string, so they read as null only if null is
 * assigned.
 */
data class ToolUserBean(
    var list_two: List<MineItem> = listOf(),
    var sao_miao_ji_lu: List<ScanRecordItem> = listOf(),
    var user_id: Int? = 0,
    var user_pic: String? = "",
    var user_name: String? = "",
    var ljxcy_num: Int? = 0,
    var shou_chang: Int? = 0,
    var lj_sign_num: Int? = 0,
    var bind_wx: Boolean? = false,
    var zx_url: String? = ""
) {
    /**
     * Type defaults to -1, unlike the 0 used for the other numeric fields.
     */
    data class MineItem(
        var type: Int? = -1,
        var title: String? = "",
        var icon: String? = "",
        var url: String? = ""
    )

    /**
     * As a data class, equality and hashing use all eight properties.
     */
    data class ScanRecordItem(
        var id: Int? = 0,
        var create_time: String? = "",
        var img_url: String? = "",
        var thum_imgurl: String? = "",
        var ai_type_name: String? = "",
        var ai_type: Int? = 0,
        var ai_res: String? = "",
        var name: String? = ""
    )
}
