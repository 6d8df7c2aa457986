package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：看图猜成语
 */
class GuessIdiomFragment : PlayFragment(Config("guess_idiom", R.string.walk_play_guess_idiom))
