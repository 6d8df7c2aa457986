package unnamed;

import androidx.annotation.NonNull;

/**
 * A preview whose frames are drawn through a replaceable pipeline.
 */
public interface PreviewSurfaceHost {
    @NonNull
    FramePipeline getFramePipeline();

    void setFramePipeline(@NonNull FramePipeline pipeline);
}
