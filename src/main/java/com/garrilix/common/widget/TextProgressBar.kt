package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The "progress/max" progress bar of [com.garrilix.answer.widget.TextProgressBar], under the name
 * the widget package's callers import.
 */
class TextProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : com.garrilix.answer.widget.TextProgressBar(context, attrs, defStyleAttr)
