/*
 * Holds a selected language as a string, empty by default.
 */
package com.garrilix.common.model.scan

data class ToolSelectLanguageModel(
    val language: String = ""
)
