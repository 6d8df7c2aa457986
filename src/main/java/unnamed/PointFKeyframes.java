/*
 * Wraps a list of Lottie PointF keyframes as an animatable value and chooses the animation that
 * drives it. createAnimation looks only at the first keyframe: a static one yields a
 * PointKeyframeAnimation, anything else a PathKeyframeAnimation. createAnimation reads index 0
 * without a size check, so an empty list throws there.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * 点位动画
 */
public class PointFKeyframes implements AnimatableValue<PointF, PointF> {

    private final List<Keyframe<PointF>> keyframes;

    // 关键帧
    public PointFKeyframes(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        if (keyframes.get(0).isStatic()) {
            // 静态动画，静止
            return new PointKeyframeAnimation(keyframes);
        }
        // 点位关键帧
        return new PathKeyframeAnimation(keyframes);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // True only for exactly one keyframe that is itself static. Two static keyframes give
        // false here, although createAnimation would still pick the point animation.
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
