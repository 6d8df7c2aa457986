/*
 * Supplies a new MutableLiveData of CardScanItem, holding no value, on each call.
 */
package com.garrilix.smzs.ui.fragment

import androidx.lifecycle.MutableLiveData
import com.garrilix.smzs.ui.adapter.ToolCardScanListAdapter.CardScanItem
import unnamed.Callback2

internal object ToolCardScanSelectType: Callback2<MutableLiveData<CardScanItem>> {
    override fun invoke():MutableLiveData<CardScanItem> {
        return MutableLiveData()
    }
}
