/*
 * A function object that returns a new ToolCardScanListAdapter on every call, so callers never
 * share an adapter.
 */
package com.garrilix.smzs.ui.fragment

import com.garrilix.smzs.ui.adapter.ToolCardScanListAdapter

internal object TypeAdapterProvider : () -> ToolCardScanListAdapter {
    override fun invoke(): ToolCardScanListAdapter {
        return ToolCardScanListAdapter()
    }

}
