/*
 * Callback that takes an Int result and ignores it entirely.
 */
package com.garrilix.walk.home.fragment

object LmkHongbaoResultCallback : (Int) -> Unit {
    override fun invoke(t: Int) {
        // do nothing
    }
}
