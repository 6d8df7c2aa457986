/*
 * Reports screen and click events for tools. Each event name is a per-tool prefix followed by a
 * fixed suffix. toEventPrefix turns the numeric tool ID into that prefix, and for IDs it does not
 * list the prefix is empty, so every report method then sends nothing.
 */
package com.garrilix.smzs.utils

import com.garrilix.common.app.AppContext
import unnamed.EventTracker

object ToolEventTracker {
    fun reportCameraShow(toolId: Int) {
        val eventPrefix = toEventPrefix(toolId)
        if (eventPrefix.isNotEmpty()) {
            // For example, toolId 102 produces the event "ewmsb-camera-show".
            EventTracker.getInstance().report(AppContext.instance, "$eventPrefix-camera-show")
        }
    }

    fun reportResultShow(toolId: Int) {
        val eventPrefix = toEventPrefix(toolId)
        if (eventPrefix.isNotEmpty()) {
            EventTracker.getInstance().report(AppContext.instance, "$eventPrefix-result-show")
        }
    }

    fun reportEditShow(toolId: Int) {
        val eventPrefix = toEventPrefix(toolId)
        if (eventPrefix.isNotEmpty()) {
            EventTracker.getInstance().report(AppContext.instance, "$eventPrefix-edit-show")
        }
    }

    fun reportIdentifyClick(toolId: Int) {
        val eventPrefix = toEventPrefix(toolId)
        if (eventPrefix.isNotEmpty()) {
            EventTracker.getInstance().report(AppContext.instance, "$eventPrefix-identify-click")
        }
    }

    fun reportCameraClick(toolId: Int) {
        val eventPrefix = toEventPrefix(toolId)
        if (eventPrefix.isNotEmpty()) {
            EventTracker.getInstance().report(AppContext.instance, "$eventPrefix-camera-click")
        }
    }

    /**
     * Only the IDs listed below have a prefix. For example, 103 and 204 fall to the else branch
     * and are never reported.
     */
    private fun toEventPrefix(toolId: Int): String {
        return when (toolId) {
            101 -> "tywzsb"

            102 -> "ewmsb"

            104 -> "cpsb"

            105 -> "dbsb"

            106 -> "zwsb"

            107 -> "dwsb"

            108 -> "wwsb"

            109 -> "znss"

            110 -> "dztsb"

            111 -> "sxwzsb"

            112 -> "gssb"

            113 -> "hbsb"

            201 -> "sdz"

            202 -> "szq"

            203 -> "sgj"

            206 -> "clsxsb"

            207 -> "cxsb"

            else -> ""
        }
    }

}
