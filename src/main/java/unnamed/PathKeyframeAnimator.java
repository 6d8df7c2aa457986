/*
 * Keyframe animation over ShapeData; createAnimator wraps the inherited keyframes in a new
 * ShapeKeyframeValue on each call.
 */
package unnamed;

import java.util.List;

public class PathKeyframeAnimator extends KeyframeAnimation<ShapeData, ShapeData> {

  public PathKeyframeAnimator(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public KeyframeValue<ShapeData, ShapeData> createAnimator() {
    return new ShapeKeyframeValue(keyframes);
  }
}
