// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): HTML text to Spanned.
package me.hgj.jetpackmvvm.ext.util

import android.text.Html
import android.text.Spanned

fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
