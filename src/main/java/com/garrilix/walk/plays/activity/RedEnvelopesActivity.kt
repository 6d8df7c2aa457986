/*
 * Hosts one card-flipping fragment on a kept-on screen: onCreate inflates a container layout, puts
 * a RedEnvelopesFragment built with false into R.id.content, then logs an entry event.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.WindowManager
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.RedEnvelopesFragment
import unnamed.EventTracker

/**
 * 翻牌界面
 */
class RedEnvelopesActivity : BaseFragmentActivity() {

    private var fragment: RedEnvelopesFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showFragment()
        EventTracker.instance().onEvent(this, "count_into_fanpai")
    }

    private fun showFragment() {
        // The fragment is created once per activity instance, so a later call reuses it rather
        // than building a new one.
        if (fragment == null)
            fragment = RedEnvelopesFragment.newInstance(false)
        replaceFragment(fragment, R.id.content)
    }
}
