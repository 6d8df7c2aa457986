/*
 * A FrameLayout with no behaviour of its own beyond the constructor; it declares the one-method
 * listener type for touch-down events.
 */
package com.garrilix.znsm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 微信录音面板的父布局，录制按键按下时通知 OnVoiceTouchListener
 */
public class WeChatParentViewGroup extends FrameLayout {

    /**
     * Only the inflation constructor is provided, so the view is meant to be created from XML.
     */
    public WeChatParentViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnVoiceTouchListener {
        void onTouchDown();
    }
}
