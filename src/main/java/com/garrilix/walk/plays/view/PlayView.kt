package com.garrilix.walk.plays.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.garrilix.common.bean.walk.CircleLotteryPageData
import com.garrilix.common.bean.walk.CircleLotteryResultData
import com.garrilix.walk.R
import unnamed.Config
import unnamed.LotteryPresenter

/**
 * 小游戏页面：标题、加载状态与本次结果；withAnimation 为 true 时显示返回按钮
 */
class PlayView(
    context: Context,
    withAnimation: Boolean,
    @Suppress("UNUSED_PARAMETER") presenter: LotteryPresenter,
    config: Config
) {

    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.view_play, null)
    private val stateTv: TextView = rootView.findViewById(R.id.playStateTv)

    init {
        rootView.findViewById<TextView>(R.id.playTitleTv).setText(config.titleRes)
        rootView.findViewById<View>(R.id.playBackTv).apply {
            visibility = if (withAnimation) View.VISIBLE else View.GONE
            setOnClickListener { (context as? Activity)?.finish() }
        }
        stateTv.setText(R.string.walk_play_loading)
    }

    fun getRootView(): View = rootView

    fun showPage(data: CircleLotteryPageData) {
        stateTv.setText(R.string.walk_play_ready)
    }

    fun showResult(data: CircleLotteryResultData) {
        stateTv.setText(R.string.walk_play_result)
    }

    fun showError(msg: String?) {
        stateTv.text = msg
    }

    fun restoreState(savedInstanceState: Bundle?) {}

    fun start() {
        rootView.visibility = View.VISIBLE
    }

    fun stop() {}

    fun resume() {}

    fun pause() {}

    fun refresh() {
        stateTv.setText(R.string.walk_play_loading)
    }

    fun hide() {
        rootView.visibility = View.GONE
    }

    fun detach() {
        (rootView.parent as? android.view.ViewGroup)?.removeView(rootView)
    }

    fun release() {}
}
