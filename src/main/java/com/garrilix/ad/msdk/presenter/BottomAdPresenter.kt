package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup

/**
 * The feed ad at the bottom of a popup, shown through AdPresenter2.
 */
class BottomAdPresenter private constructor(private val presenter: AdPresenter2) {

    fun setParams(isDialog: Boolean, moduleType: String?, did: String?) = presenter.configure(isDialog, moduleType, did)

    fun show(activity: Activity?, container: ViewGroup?) = presenter.show(activity, container)

    companion object {
        @JvmStatic
        fun create(activity: Activity?) = BottomAdPresenter(AdPresenter2.create(activity))
    }
}
