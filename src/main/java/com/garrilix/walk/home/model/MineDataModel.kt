/*
 * Parses the payload into rows and passes page type 1 to showList whatever type was requested.
 * Failures reach onError with the requested type as their code.
 */
package com.garrilix.walk.home.model

import com.garrilix.walk.home.presenter.HomeMePresenter
import com.google.gson.JsonElement

/**
 * "我的"页各行数据，格式同 HomeRows
 */
class MineDataModel(presenter: HomeMePresenter) : HomeApiModel(
    { data, _, _ -> presenter.showList(HomeRows.parse(data), 1) },
    { msg, code -> presenter.onError(msg, code) }
) {

    fun request(userId: String?, tag: String?, type: Int) =
        post("walk/mine", JsonElement::class.java, type, "user_id" to userId, "tag" to tag, "type" to type.toString())
}
