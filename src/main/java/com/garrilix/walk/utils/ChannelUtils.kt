/*
 * Adds or removes a daily sign-in event in the device calendar. The inserted event's id is kept
 * under KEY_EVENT_ID, and that stored id is the only record that the reminder exists. A request
 * either acts at once or, without permission, parks the wanted state in pending and asks for
 * permission, and onPermissionResult later resumes it. apply does the calendar work, turns any
 * exception into a failure and posts the outcome.
 */
package com.garrilix.walk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import unnamed.SpUtils
import java.util.Calendar
import java.util.TimeZone

/**
 * 签到日历提醒：在系统日历里加一条每天重复的签到提醒，或删除它
 *
 * Each change ends in a CalendarRemindEvent. Without calendar permission it is asked for with the
 * caller's request code, and the change is made when the host activity hands the answer to
 * onPermissionResult.
 */
class ChannelUtils {

    /**
     * A null or non-Activity context returns at once, with no permission request and no event
     * posted.
     */
    fun setReminder(requestCode: Int, context: Context?, enable: Boolean) {
        val activity = context as? Activity ?: return
        if (hasCalendarPermission(activity)) {
            apply(activity, enable)
        } else {
            // Saved before asking, because the answer arrives later through onPermissionResult.
            // pending is shared by all instances, so a second call before that answer overwrites
            // it.
            pending = enable
            ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode)
        }
    }

    /**
     * Same as setReminder.
     */
    fun setSignRemind(requestCode: Int, context: Context?, enable: Boolean) = setReminder(requestCode, context, enable)

    fun requestPermission(requestCode: Int, context: Context?, enable: Boolean) = setReminder(requestCode, context, enable)

    fun handleAction(requestCode: Int, context: Context?, enable: Boolean) = setReminder(requestCode, context, enable)

    fun bindPay(requestCode: Int, context: Context?, enable: Boolean) = setReminder(requestCode, context, enable)

    companion object {
        /** The request code the sign-in dialogs ask for calendar permission with. */
        const val REQUEST_CODE = 39321
        // Holds the stored event id, or -1 for none, which addEvent, removeEvent and
        // isSignRemindOn read.
        private const val KEY_EVENT_ID = "KEY_SIGN_REMIND_EVENT_ID"
        private const val TITLE = "签到提醒"
        // Both are needed, since addEvent queries calendars and both addEvent and removeEvent
        // write events.
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

        /** Java callers reach these through ChannelUtils.INSTANCE or ChannelUtils.instance. */
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        /** What the last permission request was for: true to add the reminder, false to remove it. */
        private var pending: Boolean? = null

        // True only when every permission in PERMISSIONS is granted, so read access alone counts
        // as no permission.
        private fun hasCalendarPermission(context: Context) = PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /** True while the reminder stands in the calendar. */
        @JvmStatic
        fun isSignRemindOn(context: Context?): Boolean =
            context != null && hasCalendarPermission(context) && SpUtils.getLong(KEY_EVENT_ID, -1L) >= 0

        @JvmStatic
        fun getReminderEnabled(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun checkEnabled(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun isPayBindOk(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun isInstalled(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun isWechatInstalled(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun isSupported(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun isTargetChannel(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun hasPermission(context: Context?) = isSignRemindOn(context)

        @JvmStatic
        fun hasRemindPermission(context: Context?) = isSignRemindOn(context)

        /** The host activity's permission answer for requestCode; a refusal reports a failed change. */
        @JvmStatic
        fun onPermissionResult(activity: Activity, requestCode: Int, grantResults: IntArray) {
            // An answer with nothing pending is ignored. When pending is set but the code is not
            // REQUEST_CODE, pending is kept, so callers must ask with REQUEST_CODE for the change
            // to happen.
            val enable = pending ?: return
            if (requestCode != REQUEST_CODE) return
            // Cleared before acting, so a repeated answer cannot apply the change twice.
            pending = null
            // An empty grantResults, which Android gives when the request is interrupted, counts
            // as a refusal.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                apply(activity, enable)
            } else {
                EventBus.getDefault().post(CalendarRemindEvent(enable, false))
            }
        }

        private fun apply(context: Context, enable: Boolean) {
            // Any exception from the resolver, such as a revoked permission, becomes a failure
            // here instead of reaching the caller.
            val success = try {
                if (enable) addEvent(context) else removeEvent(context)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            // Posted for success and failure alike, always with the state that was asked for.
            EventBus.getDefault().post(CalendarRemindEvent(enable, success))
        }

        /** A daily 20:00 event with a reminder at its start, in the first calendar on the device. */
        private fun addEvent(context: Context): Boolean {
            // When an id is already stored, reports success without inserting a second event.
            if (SpUtils.getLong(KEY_EVENT_ID, -1L) >= 0) return true
            val resolver = context.contentResolver
            // Takes the first row of the calendars query, and use closes the cursor. A null cursor
            // or a device with no calendars gives false.
            val calendarId = resolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID), null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
            // Today at 20:00 local time. If that hour has passed, the first occurrence lies in the
            // past and the daily rule supplies the next one.
            val start = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 20)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, TITLE)
                put(CalendarContract.Events.DTSTART, start)
                // A recurring event takes a DURATION instead of an end time; here it is ten
                // minutes.
                put(CalendarContract.Events.DURATION, "PT10M")
                put(CalendarContract.Events.RRULE, "FREQ=DAILY")
                // The provider requires a time zone on each event, and the device default is used.
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1)
            }
            // The insert's Uri ends in the new row's id. A null Uri or a non-numeric segment
            // returns false before any reminder is added.
            val eventId = resolver.insert(CalendarContract.Events.CONTENT_URI, event)?.lastPathSegment?.toLongOrNull()
                ?: return false
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                // MINUTES 0 makes the alert fire at the event's start.
                put(CalendarContract.Reminders.MINUTES, 0)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            })
            // Stored last, so any earlier failure leaves no id and a later call tries again.
            SpUtils.putLong(KEY_EVENT_ID, eventId)
            return true
        }

        private fun removeEvent(context: Context): Boolean {
            val eventId = SpUtils.getLong(KEY_EVENT_ID, -1L)
            if (eventId >= 0) {
                context.contentResolver.delete(
                    CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID + "=?", arrayOf(eventId.toString())
                )
            }
            // Cleared even when no row was deleted, so the state always ends off. The method
            // reports true unless the delete throws.
            SpUtils.putLong(KEY_EVENT_ID, -1L)
            return true
        }
    }
}
