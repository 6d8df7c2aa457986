package unnamed;

import com.otaliastudios.cameraview.filter.Filter;

/**
 * The GL program a preview draws each camera frame through; the texture drawer takes it as its
 * filter.
 */
public interface FramePipeline extends Filter {
}
