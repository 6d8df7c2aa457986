package com.garrilix.common.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garrilix.common.app.AppContext
import unnamed.LogUtils2

/**
 * 项目内的 WebView：开启 JS 与 DOM 存储；http(s) 链接在本控件内打开，其他协议（支付宝、微信等）
 * 交给系统打开对应的应用
 *
 * Without a context the view is made on the application context.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
open class JLWebView(context: Context?, private val activity: Activity?) : WebView(context ?: AppContext.context) {

    /** 页面标题变化时回调 */
    var onTitleChanged: ((String?) -> Unit)? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return openOutside(request.url)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                onTitleChanged?.invoke(title)
            }
        }
    }

    /**
     * Returns false for http(s), which this view loads itself. Any other scheme is started as an
     * ACTION_VIEW intent from the activity (or this view's context); a missing app is only logged.
     */
    private fun openOutside(uri: Uri): Boolean {
        val scheme = uri.scheme
        if (scheme == "http" || scheme == "https") return false
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val starter: Context = activity ?: context
        if (starter !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            starter.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtils2.d("JLWebView", "no app for $uri")
        }
        return true
    }
}
