package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：每日提现
 */
class DayAtmFragment : PlayFragment(Config("day_atm", R.string.walk_play_day_atm))
