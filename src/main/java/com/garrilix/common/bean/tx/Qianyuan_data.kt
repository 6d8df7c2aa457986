/*
 * Plain holder of nullable texts and levels; level defaults to 1000.
 */
package com.garrilix.common.bean.tx

data class Qianyuan_data(
    var describe: String? = "",
    var btn_text: String? = "",
    var level: Int? = 1000,
    var user_level: Int? = 0,
    var jiaobiao: String? = "",
)
