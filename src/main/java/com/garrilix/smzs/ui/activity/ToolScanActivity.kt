/*
 * Scan screen whose only own setup is the StatusBarHelper.adjust call; view model and binding
 * types come through BaseDbActivity's generics.
 */
package com.garrilix.smzs.ui.activity

import android.os.Bundle
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.smzs.viewmodel.ToolScanViewModel
import com.garrilix.tool.scan.databinding.ToolActivityScanBinding
import unnamed.StatusBarHelper

class ToolScanActivity : BaseDbActivity<ToolScanViewModel, ToolActivityScanBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.adjust(this)
    }
}
