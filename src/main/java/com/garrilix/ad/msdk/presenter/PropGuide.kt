package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import unnamed.SpUtils

/**
 * 道具引导
 *
 * A tip bubble under a view, shown at most the set number of times; a tap closes it, and it leaves
 * with the page of its view.
 */
class PropGuide(activity: Activity) {

    private var maxTimes = 0
    private var tip = ""

    fun setTip(maxTimes: Int, tip: String) {
        this.maxTimes = maxTimes
        this.tip = tip
    }

    fun show(anchor: View, activity: Activity) {
        val key = "KEY_PROP_GUIDE_$tip"
        val times = SpUtils.getInt(key, 0)
        if (times >= maxTimes || activity.isFinishing) return
        SpUtils.putInt(key, times + 1)
        val density = activity.resources.displayMetrics.density
        val padding = (8 * density).toInt()
        val bubble = TextView(activity).apply {
            text = tip
            setTextColor(Color.WHITE)
            setPadding(padding * 2, padding, padding * 2, padding)
            background = GradientDrawable().apply {
                setColor(Color.rgb(0xE6, 0x5A, 0x1E))
                cornerRadius = 12 * density
            }
        }
        val popup = PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.isOutsideTouchable = true
        bubble.setOnClickListener { popup.dismiss() }
        anchor.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) popup.dismiss()
        })
        anchor.post { if (!activity.isFinishing) popup.showAsDropDown(anchor) }
    }
}
