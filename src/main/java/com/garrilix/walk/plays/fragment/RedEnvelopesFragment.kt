package com.garrilix.walk.plays.fragment

import android.os.Bundle
import com.garrilix.walk.R
import unnamed.Config

/**
 * 小游戏：群红包
 */
class RedEnvelopesFragment : PlayFragment(Config("red_envelopes", R.string.walk_play_red_envelopes)) {
    companion object {
        @JvmStatic
        fun newInstance(showBack: Boolean) = RedEnvelopesFragment().apply {
            arguments = Bundle().apply { putBoolean("show_back", showBack) }
        }
    }
}
