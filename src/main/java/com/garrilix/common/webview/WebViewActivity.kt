/*
 * Hosts a JLWebView under a title bar set from the extras Url, Title and isShowClose. start builds
 * the intent; onCreate sets the title, the close button and the web view, then loads the address.
 * With no title given, the page's own title takes its place as pages load. Back walks the page
 * history first, while close finishes at once.
 */
package com.garrilix.common.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garrilix.common.R
import com.garrilix.common.base.BaseActivity

/**
 * H5 页面：展示 Url，标题为 Title（为空时用网页自己的标题）；isShowClose 为 true 时显示关闭按钮
 */
class WebViewActivity : BaseActivity() {

    private var webView: JLWebView? = null

    companion object {
        const val KEY_URL = "Url"
        const val KEY_TITLE = "Title"
        const val KEY_SHOW_CLOSE = "isShowClose"

        @JvmStatic
        fun start(context: Context?, url: String?, title: String?, isShowClose: Boolean) {
            // A null context starts nothing and raises no error.
            if (context == null) return
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_SHOW_CLOSE, isShowClose)
            // Starting from a non-activity context needs a new task, or Android throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context?, url: String?, title: String?, isShowClose: Boolean) {
            start(context, url, title, isShowClose)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val titleView = findViewById<TextView>(R.id.tv_title)
        val title = intent.getStringExtra(KEY_TITLE)
        titleView?.text = title
        findViewById<View>(R.id.iv_back)?.setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.iv_close)?.run {
            visibility = if (intent.getBooleanExtra(KEY_SHOW_CLOSE, false)) View.VISIBLE else View.GONE
            // Close skips the history walk and finishes even when the page could go back.
            setOnClickListener { finish() }
        }
        webView = JLWebView(this, this).also {
            findViewById<FrameLayout>(R.id.fl_web)?.addView(
                it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            // Without a given title the page's own title is shown.
            if (TextUtils.isEmpty(title)) {
                // Set before loadUrl runs, so the first page's title is not missed.
                it.onTitleChanged = { pageTitle -> titleView?.text = pageTitle }
            }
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
