package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：红包雨
 */
class HbyFragment : PlayFragment(Config("hby", R.string.walk_play_hby))
