package com.garrilix.walk.home.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.garrilix.common.base.BaseActivity
import com.garrilix.walk.plays.activity.AnswerIdiomActivity
import com.garrilix.walk.plays.activity.AnswerKingActivity
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.plays.activity.CircleLotteryActivity
import com.garrilix.walk.plays.activity.DayAtmActivity
import com.garrilix.walk.plays.activity.GuessIdiomActivity
import com.garrilix.walk.plays.activity.HbyActivity
import com.garrilix.walk.plays.activity.LuckyFlopActivity
import com.garrilix.walk.plays.activity.LuckyRedActivity
import com.garrilix.walk.plays.activity.RedEnvelopesActivity

/**
 * 任务跳转：按任务链接的类型打开对应的玩法页，未知类型直接返回
 */
class DispatchActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ACTION = "action"
        private const val EXTRA_REWARD = "reward"
        private const val EXTRA_SOURCE = "source"

        private val targets = mapOf(
            "answer_idiom" to AnswerIdiomActivity::class.java,
            "answer_king" to AnswerKingActivity::class.java,
            "cash_red_envelope" to CashRedEnvelopeActivity::class.java,
            "circle_lottery" to CircleLotteryActivity::class.java,
            "day_atm" to DayAtmActivity::class.java,
            "guess_idiom" to GuessIdiomActivity::class.java,
            "hby" to HbyActivity::class.java,
            "lucky_flop" to LuckyFlopActivity::class.java,
            "lucky_red" to LuckyRedActivity::class.java,
            "red_envelopes" to RedEnvelopesActivity::class.java
        )

        @JvmStatic
        fun start(context: Context, action: String?, reward: String?) = start(context, action, reward, 0)

        /** reward is the task's reward text and source where the task was tapped. */
        @JvmStatic
        fun start(context: Context, action: String?, reward: String?, source: Int) {
            context.startActivity(
                Intent(context, DispatchActivity::class.java)
                    .putExtra(EXTRA_ACTION, action)
                    .putExtra(EXTRA_REWARD, reward)
                    .putExtra(EXTRA_SOURCE, source)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targets[intent.getStringExtra(EXTRA_ACTION)]?.let { startActivity(Intent(this, it)) }
        finish()
    }
}
