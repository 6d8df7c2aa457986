/*
 * Gson fills one home list item from JSON; the key use_num lands in free_use_count, and the
 * numeric fields default to 0.
 */
package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

import unnamed.ItemTypeProvider

/**
 * itemType has no SerializedName, so Gson matches the key itemType itself; it defaults to 0.
 */
data class HomeItemBean(
    @SerializedName("type_title")
    var type_title: String?=null,// 标题
    @SerializedName("top_text")
    var top_text: String?=null,//顶部文字
    @SerializedName("bottom_text")
    var bottom_text: String?=null,//底部文字
    @SerializedName("pic")
    var pic: String?=null,//图片
    @SerializedName("type")
    var type: Int?=0,//类型
    @SerializedName("ai_type")
    var ai_type: Int?=0,// AI类型
    @SerializedName("ad_type")
    var ad_type: Int?=0,// 广告类型
    @SerializedName("use_num")
    var free_use_count:Int?=0,//使用次数
    @SerializedName("unlock_num")
    var unlock_num:Int?=0,//解锁次数
    override var itemType: Int=0,
    ) : ItemTypeProvider
