package com.binioter.guideview;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Stand-in for the obfuscated class of GuideView (com.binioter.guideview, served by no registry)
 * holding the default body of {@link GuideBuilder.u1898#ᢘ(RectF, MotionEvent)}, called the way Java
 * calls a Kotlin interface's default: a tap on the highlighted target counts as the user taking the
 * guide's step, reported through {@link GuideBuilder.u1898#onSkip()}.
 */
public final class u170a {

    private u170a() {
    }

    public static void ᎀ(GuideBuilder.u1898 listener, RectF targetRect, MotionEvent event) {
        listener.onSkip();
    }
}
