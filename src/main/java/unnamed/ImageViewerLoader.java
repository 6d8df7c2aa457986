package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.File;

/**
 * Loads images for the viewer popup. Data is typed as Object, so each implementation decides which
 * data types it accepts.
 */
public interface ImageViewerLoader {
    /**
     * Loads the given data into the photo view.
     */
    void load(@NonNull Object data, @NonNull PhotoView photoView, @Nullable ImageView animatorTarget);

    /**
     * Creates the view shown for the item at the given position.
     */
    View createImageView(
            int position,
            @NonNull Object data,
            @NonNull ImageViewerPopupView popupView,
            @NonNull PhotoView photoView,
            @NonNull ProgressBar progressBar);

    /**
     * Returns the cached file for the given data.
     */
    File getCacheFile(@NonNull Context context, @NonNull Object data);
}
