package com.garrilix.common.model.scan

//文字情绪 场景选项; text and isSelected are the adapter's names for title and checked
data class EmotionItem(
    var title: String = "",
    var value: String = "",
    var checked: Boolean = false
) {
    val text: String
        get() = title

    val isSelected: Boolean
        get() = checked
}
