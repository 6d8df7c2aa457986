package com.garrilix.common.app

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 事件型 LiveData：观察者只收到开始观察之后发出的值，不会收到之前留下的旧值
 */
class EventLiveData<T> : MutableLiveData<T>() {

    // Counts every value set, so an observer can tell values set after it started from older ones
    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    /**
     * Observes for the fragment's view lifecycle, skipping the value already held.
     */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) {
        val startVersion = version
        observe(fragment.viewLifecycleOwner) {
            if (version > startVersion) observer.onChanged(it)
        }
    }
}
