/*
 * Supplies a value for an animation property on each frame. compute loads the frame range,
 * keyframe values and progress figures into one reused LottieFrameInfo and returns what getValue
 * gives. By default that is the fixed value set at construction, or null with the no-argument
 * constructor. Subclasses override getValue to derive a value, and must not keep the frame info,
 * since the next compute overwrites it.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieFrameInfo;

public class ValueCallback<T> {
    private final LottieFrameInfo<T> helper = new LottieFrameInfo<>();
    @Nullable
    protected T value = null;

    public ValueCallback() {
    }

    @Nullable public T getValue(LottieFrameInfo<T> frameInfo) {
        return value;
    }

    // fills the shared holder with the frame data and lets getValue decide the result
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T compute(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        helper.set(startFrame, endFrame, startValue, endValue, linearKeyframeProgress, interpolatedKeyframeProgress, overallProgress);
        return getValue(helper);
    }

    public ValueCallback(@Nullable T value) {
        this.value = value;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final void attachListener(@Nullable BaseKeyframeAnimation<?, ?> wrapper) {
    }
}
