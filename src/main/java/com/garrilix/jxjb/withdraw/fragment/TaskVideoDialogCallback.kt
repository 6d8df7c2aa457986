/*
 * Forwards a dialog result to the fragment: only type 1 calls triggerGoToFinishTask, and other
 * values are ignored.
 */
package com.garrilix.jxjb.withdraw.fragment

class TaskVideoDialogCallback(
    private val fragment: WithdrawFragment
) : (Int) -> Unit {
    override fun invoke(type: Int) {
        if (type == 1) {
            fragment.triggerGoToFinishTask()
        }
    }
}
