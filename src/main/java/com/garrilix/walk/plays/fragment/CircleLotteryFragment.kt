package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：幸运大转盘
 */
class CircleLotteryFragment : PlayFragment(Config("circle_lottery", R.string.walk_play_circle_lottery))
