package com.garrilix.jxjb.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行滚动显示的文本：内容超出宽度时以跑马灯方式一直滚动。
 */
public class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * The marquee only runs on a focused view, so this one always reports focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
