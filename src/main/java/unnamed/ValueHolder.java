package unnamed;

import androidx.annotation.RestrictTo;

/**
 * The frame data a ValueCallback is asked about. ValueCallback reuses one holder and refills it
 * for every frame.
 */
public class ValueHolder<T> {
    private float startFrame;
    private float endFrame;
    private T startValue;
    private T endValue;
    private float linearKeyframeProgress;
    private float interpolatedKeyframeProgress;
    private float overallProgress;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ValueHolder<T> set(float startFrame, float endFrame, T startValue, T endValue,
                              float linearKeyframeProgress, float interpolatedKeyframeProgress,
                              float overallProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyframeProgress = linearKeyframeProgress;
        this.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.overallProgress = overallProgress;
        return this;
    }
}
