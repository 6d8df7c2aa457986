/*
 * Hosts a JLWebView under a title bar whose text and background come from intent extras. start
 * builds the intent; onCreate reads it, fills the layout and loads the address. Back walks the
 * page history before closing, and onDestroy frees the web view.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.common.R
import com.garrilix.common.base.BaseActivity

/**
 * 网页页面：展示 web_url，标题为 web_title；web_titlebar_bg_is_alpha 为 true 时标题栏背景透明
 */
class WebActivity : BaseActivity() {

    private var webView: JLWebView? = null

    companion object {
        const val KEY_URL = "web_url"
        const val KEY_TITLE = "web_title"
        const val KEY_TITLE_BAR_ALPHA = "web_titlebar_bg_is_alpha"

        @JvmStatic
        fun start(context: Context?, url: String?, title: String?) {
            // A null context starts nothing and raises no error.
            if (context == null) return
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
            // Starting from a non-activity context needs a new task, or Android throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openUrl(context: Context?, url: String?, title: String?) {
            start(context, url, title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // A missing title extra leaves the text empty; the page's own title is never used on this
        // screen.
        findViewById<TextView>(R.id.tv_title)?.text = intent.getStringExtra(KEY_TITLE)
        if (intent.getBooleanExtra(KEY_TITLE_BAR_ALPHA, false)) {
            findViewById<View>(R.id.fl_title_bar)?.setBackgroundColor(Color.TRANSPARENT)
        }
        findViewById<View>(R.id.iv_back)?.setOnClickListener { onBackPressed() }
        // The close button is always hidden here, so back is the only way out.
        findViewById<View>(R.id.iv_close)?.visibility = View.GONE
        // Passing this as the activity lets links of other schemes start from it without a new
        // task.
        webView = JLWebView(this, this).also {
            findViewById<FrameLayout>(R.id.fl_web)?.addView(
                it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        webView?.loadUrl(intent.getStringExtra(KEY_URL) ?: "")
    }

    /** Back first walks the page history, then leaves. */
    override fun onBackPressed() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Destroyed before super, then cleared so the activity no longer holds the view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
