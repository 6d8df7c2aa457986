package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/**
 * 倒计时：在主线程按固定间隔重复执行任务，直到 cancel
 */
class CountdownTimer {

    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    /** Runs task after delayMs, then every periodMs; a new schedule replaces the running one. */
    fun schedule(delayMs: Long, periodMs: Long, task: () -> Unit) {
        cancel()
        val runnable = object : Runnable {
            override fun run() {
                task()
                if (tick === this) handler.postDelayed(this, periodMs)
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delayMs)
    }

    fun cancel() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
