/*
 * Receives the image-load result for a splash ad and reports it with the slot and material ids:
 * status 1 with a render duration on success, status 2 on failure. On failure the splash view's
 * listener is told; on success a RenderLayoutTask is posted to the TaskExecutor handler to attach
 * the view.
 */
package com.valdanor.amiibo.splashAD;

import android.view.ViewGroup;

import unnamed.RenderCallback;
import unnamed.RenderInfo;
import unnamed.ReportManager;
import unnamed.TaskExecutor;

class SplashRenderCallback implements RenderCallback {
    final SplashView splashView;
    final String slotId;
    final String materialId;
    final long startTime;
    final ViewGroup container;

    SplashRenderCallback(SplashView splashView, String slotId, String materialId, long startTime, ViewGroup container) {
        this.splashView = splashView;
        this.slotId = slotId;
        this.materialId = materialId;
        this.startTime = startTime;
        this.container = container;
    }

    @Override
    public void onRenderFailed() {
        RenderInfo renderInfo = new RenderInfo();
        renderInfo.setStatus(2); // 渲染失败
        ReportManager.getInstance().reportRenderInfo(slotId, materialId, renderInfo);
        this.splashView.adListener.onRenderFailed();
    }

    @Override
    public void onRenderSuccess(long renderFinishTime) {
        RenderInfo renderInfo = new RenderInfo();
        // Duration is the finish time minus the start time taken in bindAndShow, cut to int; e.g.
        // start 1000 and finish 1350 give 350 ms.
        renderInfo.setRenderDuration((int) (renderFinishTime - startTime));
        renderInfo.setStatus(1); // 渲染成功
        ReportManager.getInstance().reportRenderInfo(slotId, materialId, renderInfo);
        TaskExecutor.getHandler().post(new RenderLayoutTask(this));
    }
}
