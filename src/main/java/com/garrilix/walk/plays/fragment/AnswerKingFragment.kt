package com.garrilix.walk.plays.fragment

import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：答题王
 */
class AnswerKingFragment : PlayFragment(Config("answer_king", R.string.walk_play_answer_king))
