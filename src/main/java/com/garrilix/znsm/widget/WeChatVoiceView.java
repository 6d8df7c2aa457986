/*
 * Recording overlay that takes every touch from its children and, on each event, checks whether
 * the finger is over the bottom arc. Inside, it plays the enter animation, shrinks the left label
 * and sets the bubble to mode 101; outside, it plays the exit animation, enlarges the label and
 * sets mode 102. Boolean flags make each arc animation start once per crossing and keep a label
 * animation from starting while another runs.
 */
package com.garrilix.znsm.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrilix.znsm.R;

public class WeChatVoiceView extends FrameLayout {


    private TextView hintView;
    private WeChatVoiceBottomArc bottomArc;//底部弧形背景
    private WeChatVoiceBottomArc hintArc;


    private WeChatVoiceBubble voiceBubble;//气泡
    private TextView leftLabel;
    private TextView sideLabel;

    private ObjectAnimator exitAnimator;
    private ObjectAnimator enterAnimator;

    private AnimatorSet expandAnimator;//展开
    private AnimatorSet collapseAnimator;//收缩


    private int arcTranslationY;//弧形面板的Y偏移
    /**
     * inArea, entering and leftAnimated alternate the two arc animators: enter needs !inArea, exit
     * needs inArea, so a first touch outside the arc starts nothing.
     */
    boolean leftActive;
    boolean inArea;
    boolean leftAnimated;
    boolean entering;
    /**
     * Set when a label animation starts and cleared lazily by updateAnimating once neither
     * AnimatorSet reports started.
     */
    boolean animating;

    protected WeChatVoiceView() {
        super(null);
    }


    private void setTextBigger(TextView view) {
        view.setTextColor(getResources().getColor(R.color.black));
        view.setBackgroundResource(R.drawable.bg_trans_oval_white);
    }

    private void setTextSmall(TextView view) {
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.bg_trans_oval);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event sends the whole gesture to onTouchEvent, so children never
        // receive it.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float ex = event.getX();
        float ey = event.getY();

        //true在面板上

        if (bottomArc.isTouchInArc(ex, ey)) {
            startEnterAnimation();
            collapseLabel();
            hintView.setVisibility(VISIBLE);
            voiceBubble.setShowType(101);
        } else {

            startExitAnimation();
            expandLabel();
            voiceBubble.setShowType(102);
            hintView.setVisibility(GONE);

        }
        return true;
    }

    public void resetArc() {
        bottomArc.setTranslationY(arcTranslationY);
        hintArc.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    private void startExitAnimation() {
        if (inArea && !leftAnimated) {
            leftAnimated = true;
            inArea = false;
            entering = false;
            exitAnimator.start();
        }
    }

    private void startEnterAnimation() {
        if (!inArea && !entering) {
            entering = true;
            inArea = true;
            leftAnimated = false;
            enterAnimator.start();
        }
    }

    /**
     * 展开左侧，将文字变大，显示侧边标签
     */
    private void expandLabel() {

        updateAnimating();
        // Expands only from the collapsed state; collapseLabel needs leftActive, so the label
        // starts collapsed.
        if (!leftActive && !animating) {
            animating = true;
            leftActive = true;
            setTextBigger(leftLabel);
            sideLabel.setVisibility(VISIBLE);
            expandAnimator.start();
        }
    }

    private void collapseLabel() {
        updateAnimating();
        if (leftActive && !animating) {
            leftActive = false;
            sideLabel.setVisibility(GONE);
            animating = true;
            setTextSmall(leftLabel);
            collapseAnimator.start();
        }
    }

    private void updateAnimating() {
        if (animating && !expandAnimator.isStarted() && !collapseAnimator.isStarted()) {
            animating = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
