package unnamed;

import androidx.annotation.NonNull;

/**
 * Both callbacks receive a non-null PreviewListener, even on error.
 */
public interface LoadListener {
    /**
     * 准备就绪
     * @param preViewListener 预览视图
     */
    void onLoaded(@NonNull PreviewListener preViewListener);

    /**
     * 准备异常
     * @param previewListener 预览视图
     */
    void onError(@NonNull PreviewListener previewListener);


}
