// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): one loaded native ad.
// render() builds its view from the request: a plain grey panel of the slot's size (a 16:9 panel
// when no height was asked for) labelled with the slot id. Its first attachment to a window counts
// as the show.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class GMNativeAd {
    private final Context context;
    private final String adUnitId;
    private final int width;
    private final int height;
    private GMNativeExpressAdListener listener;
    private TextView expressView;
    private boolean shown;

    GMNativeAd(Context context, String adUnitId, int width, int height) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height > 0 ? height : width * 9 / 16;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        expressView = new TextView(context);
        expressView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        expressView.setGravity(Gravity.CENTER);
        expressView.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
        expressView.setTextColor(Color.rgb(0x42, 0x42, 0x42));
        expressView.setText("广告 " + adUnitId);
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || listener == null) return;
                shown = true;
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onRenderSuccess(width, height);
        });
    }

    public View getExpressView() {
        return expressView;
    }

    public void destroy() {
        listener = null;
    }
}
