/*
 * A DelayedTask that stops all the home fragment's animations when it runs.
 */
package com.garrilix.answer.mvvm.ui.fragment

import unnamed.DelayedTask

internal class StopAnimsOnRunTask(
    private val fragment: AnswerHomeFragment,
) : DelayedTask() {
    override fun run() {
        fragment.stopAllAnims()
    }
}
