/*
 * Shows three guide pages in the ViewPager of the data-bound layout. On Back, it routes to the
 * tool main screen and closes itself instead of returning to the previous screen.
 */
package com.weldeza.home.health.activity

import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupFragments
import com.weldeza.home.R
import com.weldeza.home.databinding.ActivityToolGuideBinding
import com.weldeza.home.health.fragment.ToolGuideFragment

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.RouterUtils
import unnamed.immersive

@Route(path = "/library_mvvm/ToolGuideActivity")
class ToolGuideActivity : BaseDbActivity<BaseViewModel, ActivityToolGuideBinding>() {

    private var fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        immersive(this)
        // newInstance receives page numbers 1 to 3, and their order in the list is the page order
        // in the pager.
        fragments.add(ToolGuideFragment.newInstance(1))
        fragments.add(ToolGuideFragment.newInstance(2))
        fragments.add(ToolGuideFragment.newInstance(3))
        mDatabind.vpGuide.setupFragments(this, fragments)
    }

    override fun layoutId(): Int {
        return R.layout.activity_tool_guide
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                RouterUtils.navigate("/library_mvvm/ToolMainActivity")
                // Finishing after navigating means Back cannot return to the guide. Returning here
                // without calling super skips the default Back handling for this key-up.
                this@ToolGuideActivity.finish()
                return false
            }
        }
        return super.onKeyUp(keyCode, event)
    }


}
