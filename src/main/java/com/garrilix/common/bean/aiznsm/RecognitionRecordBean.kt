/*
 * Describes a page of recognition records: list holds the items and last_page is kept beside it.
 * Every parameter has a default, so both classes can be built with no arguments.
 */
package com.garrilix.common.bean.aiznsm

import com.garrilix.mvvm.room.entity.ScanRecordEntity

/**
 * 搜索记录的列表
 */
data class RecognitionRecordBean(
    var list: MutableList<RecordItemBean>? = ArrayList<RecordItemBean>(),

    var last_page: Int? = 0


) {


    /**
     * One record. Besides id, the fields imaUrlFace, imaUrlBack and scanRecordEntity are var, so
     * they can change after the record is created.
     */
    data class RecordItemBean(
        var id: Int? = 0,
        val create_time: String? = "",
        val app_id: Int? = 0,
        val uid: Int? = 0,
        val ai_type: Int? = 0,
        val img_url: String? = "",
        val thum_imgurl: String? = "",
        val ai_res: String? = "",
        val title_res: String? = "",
        val status: String? = "",
        val date: String? = "",
        val name: String? = "",
        val ai_type_name: String? = "",
        val dataType: Int? = 0,
        var imaUrlFace: String = "",//选择的图片地址
        var imaUrlBack: String = "",//选择的图片地址
        var scanRecordEntity: ScanRecordEntity? = null,


        ) {


    }


}
