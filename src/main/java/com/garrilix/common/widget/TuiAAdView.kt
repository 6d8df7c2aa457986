package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout

/**
 * 推啊广告位
 *
 * The slot of a TuiA icon ad. No TuiA SDK is linked into this build, so a load finds no ad and
 * the slot hides itself, as it does whenever TuiA returns none.
 */
class TuiAAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Loads the ad of slotId; desc only names the slot in the log.
     */
    @JvmOverloads
    fun loadAd(slotId: String, desc: String = "") {
        Log.d(TAG, "loadAd slotId=$slotId $desc: no ad")
        onAdFailed()
    }

    private fun onAdFailed() {
        removeAllViews()
        visibility = View.GONE
    }

    companion object {
        private const val TAG = "TuiAAdView"
    }
}
