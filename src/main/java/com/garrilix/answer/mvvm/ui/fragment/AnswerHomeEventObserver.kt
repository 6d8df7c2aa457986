/*
 * Forwards each ViewModelEvent's code, message and data to the home fragment's view model.
 */
package com.garrilix.answer.mvvm.ui.fragment

import com.garrilix.common.event.ViewModelEvent
import unnamed.BitmapCallback

internal class AnswerHomeEventObserver(
    private val fragment: AnswerHomeFragment,
) : BitmapCallback<ViewModelEvent, Unit> {
    override fun invoke(itT: ViewModelEvent) {
        // Events that arrive after the fragment is gone are dropped.
        if (fragment.isFragmentGone()) return
        fragment.mViewModel.onEvent(itT.code, itT.message, itT.data)
    }
}
