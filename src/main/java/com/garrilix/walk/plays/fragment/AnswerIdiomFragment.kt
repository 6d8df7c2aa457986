package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：猜成语
 */
class AnswerIdiomFragment : PlayFragment(Config("answer_idiom", R.string.walk_play_answer_idiom))
