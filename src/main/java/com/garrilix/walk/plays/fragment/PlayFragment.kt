/*
 * Runs one mini game described by config. A new LotteryPresenter is built each time the view is
 * created, and its view becomes the fragment's view. From then until onDestroy the fragment only
 * relays callbacks, so any behaviour change belongs in the presenter.
 */
package com.garrilix.walk.plays.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import unnamed.Config
import unnamed.LotteryPresenter

/**
 * 小游戏页基类：持有 LotteryPresenter，页面由它的 PlayView 提供，生命周期原样转给它；
 * 参数 show_back 为 true 时显示返回按钮，参数 url 不为空时显示打开该网页的“活动详情”
 */
abstract class PlayFragment(private val config: Config) : Fragment() {

    /**
     * Null until onCreateView; every use is null-safe, so callbacks before then do nothing.
     */
    private var presenter: LotteryPresenter? = null

    /** Back may always leave a play. */
    val isBackHandled: Boolean
        get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Missing arguments or a missing key both mean no back button.
        val showBack = arguments?.getBoolean("show_back", false) ?: false
        // Rebuilt on every onCreateView, for example after a return from the back stack, replacing
        // the earlier presenter.
        presenter = LotteryPresenter(requireContext(), showBack, config)
        val url = arguments?.getString("url")
        if (!url.isNullOrEmpty()) presenter?.view?.findViewById<View>(R.id.playUrlTv)?.apply {
            visibility = View.VISIBLE
            // Opens the url in WebViewActivity, titled with this game's name.
            setOnClickListener { WebViewActivity.start(context, url, getString(config.titleRes), true) }
        }
        return presenter?.view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onRestoreState(savedInstanceState)
        // Reported after state is restored, and again each time a hidden page is shown.
        presenter?.reportLoad()
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onPause() {
        // Relayed before super on the way down, mirroring the after-super order on the way up.
        presenter?.onPause()
        super.onPause()
    }

    override fun onStop() {
        presenter?.onStop()
        super.onStop()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) presenter?.onHide() else {
            // Showing the page again reloads it and reports another load, as onViewCreated does.
            presenter?.onRefresh()
            presenter?.reportLoad()
        }
    }

    override fun onDestroyView() {
        // Detached here rather than in onDestroy, because the view goes away while the fragment
        // may live on.
        presenter?.onDetach()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }
}
