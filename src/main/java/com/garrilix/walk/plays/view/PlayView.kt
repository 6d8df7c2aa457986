/*
 * Builds the mini game screen from view_play and updates it from the presenter. showPage and
 * showResult fill in the remaining count, the prizes and the result, and showError puts the
 * message in the state line. start, refresh and hide only change visibility or text, detach frees
 * the view for a new parent, and the other hooks do nothing.
 */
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
 * 小游戏页面：标题、剩余次数与奖品、开始按钮与本次结果；withAnimation 为 true 时显示返回按钮
 */
class PlayView(
    context: Context,
    withAnimation: Boolean,
    presenter: LotteryPresenter,
    config: Config
) {

    /**
     * Inflated with no parent, so it can be attached wherever the fragment returns it.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.view_play, null)
    private val stateTv: TextView = rootView.findViewById(R.id.playStateTv)
    private val prizesTv: TextView = rootView.findViewById(R.id.playPrizesTv)
    private val resultTv: TextView = rootView.findViewById(R.id.playResultTv)

    init {
        rootView.findViewById<TextView>(R.id.playTitleTv).setText(config.titleRes)
        rootView.findViewById<View>(R.id.playBackTv).apply {
            visibility = if (withAnimation) View.VISIBLE else View.GONE
            // Back finishes only when the context is an Activity; otherwise the tap does nothing.
            setOnClickListener { (context as? Activity)?.finish() }
        }
        stateTv.setText(R.string.walk_play_loading)
        // 每点一次玩一次，结果由 showResult 或 showError 给出
        rootView.findViewById<View>(R.id.playGoTv).setOnClickListener { presenter.onShow() }
    }

    fun getRootView(): View = rootView

    fun showPage(data: CircleLotteryPageData) {
        stateTv.text = stateTv.context.getString(R.string.walk_play_remain, data.remainNum)
        // Null prizes show as empty, and the prizes are joined with spaces, so [a, b] reads "a b".
        prizesTv.text = stateTv.context.getString(R.string.walk_play_prizes, data.prizes.orEmpty().joinToString(" "))
    }

    fun showResult(data: CircleLotteryResultData) {
        stateTv.text = stateTv.context.getString(R.string.walk_play_remain, data.remainNum)
        // index is shown plus one, so index 0 is displayed as 1.
        resultTv.text = stateTv.context.getString(R.string.walk_play_result, data.money, data.index + 1)
    }

    fun showError(msg: String?) {
        stateTv.text = msg
        // Clears the last result, so an old result doesn't stay beside the error.
        resultTv.text = null
    }

    fun restoreState(savedInstanceState: Bundle?) {}

    fun start() {
        rootView.visibility = View.VISIBLE
    }

    fun stop() {}

    fun resume() {}

    fun pause() {}

    fun refresh() {
        rootView.visibility = View.VISIBLE
        // Resets the state line to loading until the next showPage or showError.
        stateTv.setText(R.string.walk_play_loading)
    }

    fun hide() {
        rootView.visibility = View.GONE
    }

    /**
     * Removes the view from its parent so it can be attached again, since Android refuses to add a
     * child that still has a parent.
     */
    fun detach() {
        (rootView.parent as? android.view.ViewGroup)?.removeView(rootView)
    }

    fun release() {}
}
