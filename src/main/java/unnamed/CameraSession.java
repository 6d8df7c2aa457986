package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The camera2 session a CaptureListener runs against. Attached listeners are given its captures;
 * getCurrentRequest is null while no request has been sent yet.
 */
public interface CameraSession {
    void attach(@NonNull CaptureListener action);

    void detach(@NonNull CaptureListener action);

    @Nullable
    CaptureRequest getCurrentRequest(@NonNull CaptureListener action);

    @NonNull
    CameraCharacteristics getCharacteristics(@NonNull CaptureListener action);
}
