package com.garrilix.common.bean

import com.google.gson.annotations.SerializedName

/**
 *首次进入信息
 */
data class FirstEnterInfoBean(
    @SerializedName("first_enter")
    var firstEnter: Int?=0,//是否首次进入
    @SerializedName("is_wx")
    var isWx:Boolean?=false,
    @SerializedName("is_zf")
    var isZf:Boolean?=false,
    @SerializedName("user_name")
    var userName:String?=null,
    @SerializedName("user_pic")
    var userPic:String?=null,//用户头像
    @SerializedName("bm_num")
    var bmNum:Int?=-1,//报名人数
    @SerializedName("btn_text")
    var btn_text:String="",//按钮文字
    @SerializedName("bottom_text")
    var bottom_text: String="",//底部文字
)
