/*
 * Press-to-talk button: on touch down it vibrates for 100 ms, notifies the listener and shows the
 * release prompt, and on up or cancel it restores the idle label.
 */
package com.garrilix.znsm.widget;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 微信开始录制按键
 */
public class WeChatVoiceTextView extends AppCompatTextView {

    protected WeChatVoiceTextView() {
        super(null);
    }

    private WeChatParentViewGroup.OnVoiceTouchListener listener;


    public void setListener(WeChatParentViewGroup.OnVoiceTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the whole gesture on this view after the down.
        super.dispatchTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            vibrateShort(getContext());
            // Called without a null check, so setListener must run before the first press.
            listener.onTouchDown();
            setText("松开 结束");
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            setText("长按输入语音");
        }
        return true;
    }

    /**
     * 震动
     *
     * @param context
     */
    private void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
        //立即震动100毫秒，不重复
        long[] pattern = {0, 100};
        vibrator.vibrate(pattern, -1);
    }

}
