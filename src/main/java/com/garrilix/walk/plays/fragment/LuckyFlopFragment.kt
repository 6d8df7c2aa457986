package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：幸运翻牌
 */
class LuckyFlopFragment : PlayFragment(Config("lucky_flop", R.string.walk_play_lucky_flop))
