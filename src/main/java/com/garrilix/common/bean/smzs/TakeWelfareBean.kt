/*
 * Models a welfare page's data as mutable data classes: a top-level bean with nested user, banner
 * and list-entry types, plus a reused seven-day sign-in bean. Every field is nullable but defaults
 * to an empty string, false, zero, a fresh instance or an empty list, so a no-argument
 * construction yields a fully filled object.
 */
package com.garrilix.common.bean.smzs

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * As a data class, copy is shallow, so copies share the nested beans and the same xsfl_list
 * instance.
 */
data class TakeWelfareBean(
    /**
     * 用户信息
     */
    var user_data: TakeWelfareBean.User_data? = User_data(),
    /**
     * banner中间位置
     */
    var banner_list: TakeWelfareBean.Banner_list? = Banner_list(),
    /**
     * 新手福利
     */
    var xsfl_list: MutableList<TakeWelfareBean.Xsfl_list>? = ArrayList(),

    /**
     * 微信是否已绑定
     */
    var bind_wx: Boolean? = false,
    /**
     * 支付宝是否已绑定
     */
    var bind_ali: Boolean? = false,
    /**
     * 今日是否已签到
     */
    var is_sign: Boolean? = false,

    /**
     * 7日签到数据
     */
    var sign_data: NewerSevenSignInBean? = NewerSevenSignInBean(),
    /**
     * 领取流程url
     */
    var txguize_url: String? = "",
    /**
     * true:触发弹窗逻辑
     * false:不触发
     */
    var zfb_auto_frame: Boolean? = false
){
    /**
     * 用户信息
     */
    data class User_data(
        /**
         * 用户id
         */
        var uid: String? = "",

        /**
         * 用户昵称
         */
        var nickname: String? = "",
        /**
         * 用户头像
         */
        var userhead: String? = "",
        /**
         * 注册时间
         */
        var reg_time: String? = "",

        )

    /**
     * banner中间位置
     */
    data class Banner_list(
        /**图片地址*/
        var img: String? = "",
        /**路跳链接*/
        var url: String? = ""
    )

    /**
     * An entry built without type, is_lq or djs_time cannot be told apart from one explicitly
     * given 0, false and 0.
     */
    data class Xsfl_list(
        /**标题*/
        var title: String? = "",
        /**图片地址*/
        var img: String? = "",
        /**按钮文字（可存在）*/
        var btn_text: String? = "",
        /**路跳链接*/
        var url: String? = "",
        /**类型*/
        var type: Int? = 0,
        /**是否已领取（可存在）*/
        var is_lq: Boolean? = false,
        /**倒计时时间（可存在）*/
        var djs_time: Int? = 0,
        /**是否战队*/
        var is_join_hby: Boolean? = false
    )

}
