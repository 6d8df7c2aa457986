package unnamed;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.BaseFilter;

/**
 * The default frame pipeline: draws the camera texture unchanged.
 */
public class GlFrameProcessor extends BaseFilter implements FramePipeline {
    @NonNull
    @Override
    public String getFragmentShader() {
        return createDefaultFragmentShader();
    }
}
