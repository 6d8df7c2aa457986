/*
 * Runnable posted after a successful render that sizes the splash view to match its parent in both
 * directions (-1 is MATCH_PARENT) and makes it the container's only child.
 */
package com.valdanor.amiibo.splashAD;

import android.widget.RelativeLayout;

class RenderLayoutTask implements Runnable {
    final SplashRenderCallback callback;

    RenderLayoutTask(SplashRenderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        this.callback.splashView.setLayoutParams(layoutParams);
        this.callback.container.removeAllViews();
        this.callback.container.addView(this.callback.splashView);
    }
}
