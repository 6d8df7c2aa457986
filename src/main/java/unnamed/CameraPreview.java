package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A camera preview surface: a view of type T created in the parent, giving the engine an output of
 * type Output. It tracks the surface size and the preview (stream) size, and subclasses compute the
 * crop that fits one into the other.
 */
public abstract class CameraPreview<T extends View, Output> {

    /** Called once the crop scale has been recomputed. */
    public interface SizeCallback {
        void onCropUpdated();
    }

    private final T view;
    protected int surfaceWidth;
    protected int surfaceHeight;
    protected int previewWidth;
    protected int previewHeight;
    protected int rotation;
    protected boolean cropping;

    public CameraPreview(@NonNull Context context, @NonNull ViewGroup parent) {
        view = createView(context, parent);
    }

    @NonNull
    protected abstract T createView(@NonNull Context context, @NonNull ViewGroup parent);

    @NonNull
    public abstract View getView();

    @NonNull
    public abstract Class<Output> getOutputClass();

    @NonNull
    public abstract Output getOutput();

    protected abstract void updateCropScale(@Nullable SizeCallback callback);

    public abstract boolean isCropSupported();

    @NonNull
    public final T getGlView() {
        return view;
    }

    public void onResume2() {
    }

    public void onPause2() {
    }

    public void onDestroy() {
    }

    protected final void onSurfaceAvailable(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        updateCropScale(null);
    }

    protected final void setSurfaceSize(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        updateCropScale(null);
    }

    protected final void onSurfaceDestroyed() {
        surfaceWidth = 0;
        surfaceHeight = 0;
    }

    public final boolean hasSurfaceSize() {
        return surfaceWidth > 0 && surfaceHeight > 0;
    }

    public final boolean isCropping() {
        return cropping;
    }
}
