package com.garrilix.common.model.walk

import com.garrilix.common.bean.xyjb.NewerSevenSignInBean

/**
 * "Mine" page blocks. type picks the block: 2 user header and sign-in, 4 two-column grid,
 * 5 one-column menu.
 */
class NewUserModel {
    data class Result(
        val list: List<MyList> = listOf()
    ) {
        data class MyList(
            val type: Int = 0,
            val data: Data = Data()
        ) {
            data class Data(
                val userhead: String = "",
                val gold: Int = 0,
                val money: String = "",
                val signData: NewerSevenSignInBean = NewerSevenSignInBean(),
                val list: List<NewList> = listOf()
            ) {
                /**
                 * A menu or grid entry; isEnd is set locally on the last menu row.
                 */
                data class NewList(
                    val title: String = "",
                    val text: String = "",
                    val url: String = "",
                    val style: Int = 0,
                    var isEnd: Boolean = false
                )
            }
        }
    }
}
