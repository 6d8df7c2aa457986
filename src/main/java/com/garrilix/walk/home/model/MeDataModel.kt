/*
 * Gives the base empty success and failure handlers, so the reply to reportEvent reaches no
 * caller. addListener ignores null.
 */
package com.garrilix.walk.home.model

import unnamed.EventListener

/**
 * 视频页事件上报
 */
class MeDataModel : HomeApiModel({ _, _, _ -> }, { _, _ -> }) {

    private val listeners = ArrayList<EventListener>()

    fun reportEvent(userId: String?, eventType: String?, from: String?) =
        post("walk/me-event", Any::class.java, 0, "user_id" to userId, "event_type" to eventType, "from" to from)

    fun addListener(listener: EventListener?) {
        if (listener != null) listeners.add(listener)
    }
}
