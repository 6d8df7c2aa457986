package com.garrilix.walk.utils

import android.content.Context
import android.widget.Toast

/**
 * 金币提示：短时 Toast
 */
object CoinToast {

    /** Java callers reach the same object as CoinToast.instance. */
    @JvmField
    val instance: CoinToast = this

    fun show(context: Context, msg: String?) {
        Toast.makeText(context.applicationContext, msg, Toast.LENGTH_SHORT).show()
    }
}
