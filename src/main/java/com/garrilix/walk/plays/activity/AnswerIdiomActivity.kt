/*
 * Hosts AnswerIdiomFragment in R.id.content. It keeps the screen on, passes "show_back" as true to
 * the fragment, and logs an entry event on every onCreate, including recreation. The class is open
 * so subclasses can reuse this setup.
 */
package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.WindowManager
import com.garrilix.common.base.BaseFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.plays.fragment.AnswerIdiomFragment
import unnamed.EventTracker

open class AnswerIdiomActivity : BaseFragmentActivity() {

    private var idiomFragment: AnswerIdiomFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_fragment)
        showIdiomFragment()
        EventTracker.getInstance().onEvent(this, "count_into_fanpai")
    }

    private fun showIdiomFragment() {
        // The fragment is created at most once per activity instance. Later calls reuse it without
        // resetting its arguments.
        if (idiomFragment == null) {
            idiomFragment = AnswerIdiomFragment()
            val args = Bundle()
            args.putBoolean("show_back", true)
            idiomFragment?.setArguments(args)
        }
        replaceFragment(idiomFragment!!, R.id.content)
    }
}
