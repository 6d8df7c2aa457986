package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：手气红包
 */
class LuckyRedFragment : PlayFragment(Config("lucky_red", R.string.walk_play_lucky_red))
