/*
 * Full-page host that places a ScanRecordFragment into the R.id.content container of the binding
 * layout.
 */
package com.garrilix.jxjb.ui.activity

import android.os.Bundle
import com.example.library_mvvm.R
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.jxjb.ui.fragment.ScanRecordFragment
import com.garrilix.mvvm.base.BaseDbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 我的扫描记录：承载 ScanRecordFragment
 */
class ScanRecordActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>() {

    /**
     * After a recreation the fragment manager restores the fragment itself, so the old one is kept
     * instead of being replaced by a fresh one.
     */
    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) replaceFragment(ScanRecordFragment(), R.id.content)
    }
}
