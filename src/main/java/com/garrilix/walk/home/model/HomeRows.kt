/*
 * Turns one JSON array into a list of typed beans. Each object's string row field picks a class
 * from the kinds table, and Gson fills that class from the whole object. The mine, home and step
 * models pass their JsonElement payloads here.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeBannerInfo
import com.garrilix.common.bean.walk.HomeImageAdTask
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeMeCompany
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.common.bean.walk.HomeMeUserInfo
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.google.gson.Gson
import com.google.gson.JsonElement

/**
 * The rows of the home and "me" lists as the backend sends them: an array of objects, each naming
 * its kind under "row" and otherwise holding the fields of that kind's bean. Rows of an unknown
 * kind are left out.
 */
internal object HomeRows {

    /**
     * One Gson instance serves every parse. Gson instances are thread-safe.
     */
    private val gson = Gson()

    /**
     * Keys must match the row strings exactly, including case, and rows of a kind missing here are
     * dropped. The row field also goes to Gson, which ignores it unless the bean has a field with
     * that name.
     */
    private val kinds: Map<String, Class<*>> = mapOf(
        "user" to NewHomeMainUserInfo::class.java,
        "header" to HomeMainUserInfo::class.java,
        "me_user" to HomeMeUserInfo::class.java,
        "task_list" to HomeTask::class.java,
        "task" to HomeTask.DataBean.ListBean::class.java,
        "single_task" to NewHomeSingleTask::class.java,
        "double_task" to NewHomeDoubleTask::class.java,
        "video" to VideoTaskInfo::class.java,
        "atm" to ATMTaskInfo::class.java,
        "lottery" to HomeLotteryTask::class.java,
        "image" to HomeImageTask::class.java,
        "image_ad" to HomeImageAdTask::class.java,
        "single_image" to HomeSingleImageTask::class.java,
        "tool_image" to HomeToolImageTask::class.java,
        "category_title" to HomeTaskCategoryTitle::class.java,
        "divider" to HomeMeDivider::class.java,
        "banner" to HomeBannerInfo::class.java,
        "feature" to HomeMeFeatures.DataBean.ListBean::class.java,
        "company" to HomeMeCompany::class.java
    )

    fun parse(json: Any?): List<Any> {
        // Anything other than a JsonElement array, including null or a single object, yields an
        // empty list.
        val rows = (json as? JsonElement)?.takeIf { it.isJsonArray }?.asJsonArray ?: return emptyList()
        return rows.mapNotNull { row ->
            if (!row.isJsonObject) return@mapNotNull null
            // A missing row field, an explicit null or an object value gives a null kind.
            val kind = row.asJsonObject.get("row")?.takeIf { it.isJsonPrimitive }?.asString
            // A null or unknown kind finds no class, so the row is dropped, and kept rows stay in
            // array order. For example, [{"row":"banner"},{"row":"x"},3] gives one HomeBannerInfo.
            // A row whose field types do not match its bean makes Gson throw.
            kinds[kind]?.let { gson.fromJson(row, it) }
        }
    }
}
