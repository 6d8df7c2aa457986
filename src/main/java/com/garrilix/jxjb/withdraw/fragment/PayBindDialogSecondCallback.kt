/*
 * A no-argument dialog callback with an empty body, tagged with a tracking annotation.
 */
package com.garrilix.jxjb.withdraw.fragment

import unnamed.TrackAnnotation

object PayBindDialogSecondCallback : () -> Unit {
    @TrackAnnotation(key = "cashout-popup-click", name = "cashout", desc = "打款失败弹窗-关闭")
    override fun invoke() {
    }
}
