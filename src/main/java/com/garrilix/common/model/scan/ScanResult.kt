package com.garrilix.common.model.scan

/**
 * Text emotion result. Every parameter has a default, so Kotlin emits a no-argument constructor
 * for Gson.
 */
data class ScanResult(
    val recordData: String = "",
    val items: List<ScanItem> = listOf()
) {
    /**
     * One emotion category (name) with its sub-emotions and reference replies.
     */
    data class ScanItem(
        val name: String = "",
        val details: List<ScanItemDetail>? = null,
        val references: List<String> = listOf()
    ) {
        data class ScanItemDetail(
            val name: String = ""
        )
    }
}
