package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;

/**
 * A step run against a camera2 capture session: it is told when the session is ready or closed
 * and follows each capture of it, and reports its state changes to its callbacks.
 */
public interface CaptureListener {
    void addListener(@NonNull CaptureCallback callback);

    void removeListener(@NonNull CaptureCallback callback);

    void onSessionReady(@NonNull CameraSession session);

    void onSessionClosed(@NonNull CameraSession session);

    void onCaptureStarted(@NonNull CameraSession session, @NonNull CaptureRequest request);

    void onCaptureProgressed(@NonNull CameraSession session, @NonNull CaptureRequest request,
                             @NonNull CaptureResult partialResult);

    void onCaptureCompleted(@NonNull CameraSession session, @NonNull CaptureRequest request,
                            @NonNull TotalCaptureResult totalResult);
}
