/*
 * Shows rules as a web page in a dialog. showWithUrl stores the url, marks the dialog as showing
 * and calls show; onCreateView later builds a JLWebView into the layout's frame and loads that
 * url. onStart sizes the window to a share of the screen, and onDestroyView destroys the web view.
 * The showing flag is cleared by onDismiss and by the close icon.
 */
package com.garrilix.common.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.R
import com.garrilix.common.webview.JLWebView

/**
 * 描述：以网页展示活动规则的弹框
 */
class RulesH5DialogFragment : DialogFragment() {

    /**
     * Set by showWithUrl before show, so it is in place when onCreateView loads the page.
     */
    private var url: String? = null
    /**
     * Set before show commits, so isShowing is true at once and callers can avoid a second show.
     */
    private var showing = false
    /**
     * Held only between onCreateView and onDestroyView.
     */
    private var webView: JLWebView? = null

    companion object {
        @JvmStatic
        fun newInstance(): RulesH5DialogFragment {
            // The empty Bundle carries nothing; the url comes only through showWithUrl.
            val fragment = RulesH5DialogFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_rules_h5, container, false)
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener { dismissSafely() }
        // The web view is created in code and added to fl_web to fill it; without that frame it is
        // created but never attached.
        webView = JLWebView(requireContext(), activity).also {
            view.findViewById<FrameLayout>(R.id.fl_web)?.addView(
                it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // A null url loads an empty page rather than failing.
        webView?.loadUrl(url ?: "")
        return view
    }

    override fun onStart() {
        super.onStart()
        // 85% of the screen width and 70% of its height.
        val metrics = resources.displayMetrics
        // For a 1080 by 2400 pixel screen this sets a window of 918 by 1680.
        dialog?.window?.setLayout((metrics.widthPixels * 0.85f).toInt(), (metrics.heightPixels * 0.7f).toInt())
    }

    override fun onDestroyView() {
        // Destroying before super and then nulling the field leaves later calls with nothing to
        // act on.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers every dismissal path, including back and outside touches, not only the close
        // icon.
        showing = false
    }

    fun showWithUrl(manager: FragmentManager, url: String?, tag: String?) {
        this.url = url
        showing = true
        show(manager, tag)
    }

    fun isShowing(): Boolean = showing

    /**
     * Dismisses with state loss allowed; showing is cleared even if that fails.
     */
    private fun dismissSafely() {
        runCatching { dismissAllowingStateLoss() }
        showing = false
    }
}
