package com.garrilix.common.bean.ccy

/**
 * 一道成语题
 */
data class QuestionsBean(
    var id: Int = 0,
    var question_num: Int = 0,
    /** 可选的字 */
    var answer_str: List<String>? = null,
    var idiom: List<IdiomCharsBean>? = null,
)
