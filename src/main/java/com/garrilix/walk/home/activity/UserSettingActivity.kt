/*
 * Hosts the settings fragment in the shared content container. The fragment is added only on a
 * fresh start, because after recreation the framework restores the existing one.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.scan_smzs.ui.fragment.SettingFragment
import com.garrilix.walk.R

/**
 * 设置页：承载设置列表（关于我们、清除缓存、注销等）
 */
class UserSettingActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        if (savedInstanceState == null) replaceFragment(SettingFragment(), R.id.content)
    }
}
