/*
 * A dialog callback that takes an Int, ignores it and does nothing.
 */
package com.garrilix.jxjb.withdraw.fragment

private object ErrorTipDialogCallback : (Int) -> Unit {
    override fun invoke(it: Int) {

    }
}
