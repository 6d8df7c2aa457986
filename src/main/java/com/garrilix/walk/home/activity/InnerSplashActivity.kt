/*
 * Shows an interstitial ad and, only from the ad's callback, opens the play page picked by the
 * launch extra, then closes itself.
 */
package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.base.BaseActivity
import com.garrilix.walk.R
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.DayAtmActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity

/**
 * 任务前的开屏广告页：广告结束后按 EXTRA_TYPE 打开对应玩法（0 翻牌，2 大转盘，3 抽红包，4 每日提现：首页头部的 charge_img），
 * 其余类型只看广告后返回
 */
class InnerSplashActivity : BaseActivity() {

    companion object {
        const val EXTRA_TYPE = "extra_type"
        private const val AD_CODE = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment)
        InterFullSinglePresenter.get(this).showInter(AD_CODE, { openTask() }, this)
    }

    private fun openTask() {
        // The ad callback can arrive after the page has been closed or destroyed, and then nothing
        // more is done.
        if (isFinishing || isDestroyed) return
        // A missing extra reads as -1. Like 1 or any unlisted value, it maps to null, so only
        // finish runs.
        val target = when (intent.getIntExtra(EXTRA_TYPE, -1)) {
            0 -> LuckyFlopActivity::class.java
            2 -> CircleLotteryActivity::class.java
            3 -> LuckyRedActivity::class.java
            4 -> DayAtmActivity::class.java
            else -> null
        }
        if (target != null) startActivity(Intent(this, target))
        // finish runs whether or not a page was started.
        finish()
    }
}
