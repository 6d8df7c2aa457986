/*
 * Wraps the leaderboard in a nested Result; each Rank holds rank, nickname and cg_num, the last as
 * a string.
 */
package com.garrilix.common.bean.qcjb

class RankBean {
    data class Result(
        var list: List<Rank>? = null,
    ) {
        /**
         * 排行榜的一名：名次、昵称和已闯关数
         */
        data class Rank(
            var rank: Int = 0,
            var nickname: String? = "",
            var cg_num: String? = "",
        )
    }
}
