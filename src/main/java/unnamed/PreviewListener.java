package unnamed;

import android.graphics.SurfaceTexture;

import androidx.annotation.NonNull;

/**
 * Receives what a GL preview renders: the texture the camera writes into, the pipeline that draws
 * it, and each drawn frame with its rotation and crop scale.
 */
public interface PreviewListener {
    void onTextureId(int textureId);

    void onFramePipeline(@NonNull FramePipeline pipeline);

    void onFrame(@NonNull SurfaceTexture surfaceTexture, int rotation, float scaleX, float scaleY);
}
