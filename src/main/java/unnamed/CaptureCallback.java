package unnamed;

import androidx.annotation.NonNull;

/**
 * Told each new state of a CaptureListener, and its current state when added.
 */
public interface CaptureCallback {
    void onStateChanged(@NonNull CaptureListener action, int state);
}
