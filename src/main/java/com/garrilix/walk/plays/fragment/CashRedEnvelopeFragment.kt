package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：现金红包
 */
class CashRedEnvelopeFragment : PlayFragment(Config("cash_red_envelope", R.string.walk_play_cash_red_envelope))
