/*
 * A no-argument dialog callback whose body does nothing when invoked.
 */
package com.garrilix.jxjb.withdraw.fragment

private object RandomTxUnlockedDialogCallback : () -> Unit {
    override fun invoke() {
    }
}
