/*
 * Holds one Lottie keyframe animation per transform property (opacity, start and end opacity,
 * anchor point, position, scale, rotation, skew, skew angle), created from an AnimatableTransform,
 * and turns their current values into a Matrix. setProgress moves every present animation to the
 * same progress, addAnimationsToLayer and addListeners connect them to a layer, and getMatrix or
 * getMatrixForRepeater then read the values. Any property may be absent; the matrix, progress and
 * listener methods skip null ones. applyValueCallback can replace or add callback-driven
 * animations after construction. Both matrix getters return the same reused Matrix, so each call
 * overwrites the previous result.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

import java.util.Collections;

/**
 * 主要是管理各种动画的变化
 */
public class TransformAnimation {
    /**
     * Stays null when the transform has no opacity, until applyValueCallback fills it.
     */
    @NonNull
    private BaseKeyframeAnimation<Integer, Integer> opacity;
    @Nullable private BaseKeyframeAnimation<?, Float> startOpacity;
    @Nullable private BaseKeyframeAnimation<?, Float> endOpacity;
    @NonNull private BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    @NonNull private BaseKeyframeAnimation<?, PointF> position;
    @NonNull
    private BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    @NonNull
    private BaseKeyframeAnimation<Float, Float> rotation;
    @Nullable private FloatKeyframeAnimation skew;
    @Nullable private FloatKeyframeAnimation skewAngle;


    /**
     * Output of both getters; it is reset at the start of each call rather than reallocated.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Work matrices and the 9-entry value buffer exist only when skew is present, and getMatrix
     * uses them only inside its skew branch.
     */
    @Nullable private final Matrix skewMatrix1, skewMatrix2, skewMatrix3;
    @Nullable private final float[] skewValues;

    public TransformAnimation(AnimatableTransform transform) {
        anchorPoint = transform.getAnchorPoint() == null ? null :
                transform.getAnchorPoint().createAnimation();
        position = transform.getPosition() == null ? null :
                transform.getPosition().createAnimation();
        scale = transform.getScale() == null ? null : transform.getScale().createAnimation();
        rotation = transform.getRotation() == null ? null :
                transform.getRotation().createAnimation();

        // Cast because getMatrix reads skew through getFloatValue.
        skew = transform.getSkew() == null ? null :
                (FloatKeyframeAnimation) transform.getSkew().createAnimation();
        if (skew != null) {
            skewMatrix1 = new Matrix();
            skewMatrix2 = new Matrix();
            skewMatrix3 = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrix1 = null;
            skewMatrix2 = null;
            skewMatrix3 = null;
            skewValues = null;
        }

        skewAngle = transform.getSkewAngle() == null ? null :
                (FloatKeyframeAnimation) transform.getSkewAngle().createAnimation();

        // With no opacity the field keeps its default null, so no else branch is needed.
        if (transform.getOpacity() != null) {
            opacity = transform.getOpacity().createAnimation();
        }

        if (transform.getStartOpacity() != null) {
            startOpacity = transform.getStartOpacity().createAnimation();
        } else {
            startOpacity = null;
        }

        if (transform.getEndOpacity() != null) {
            endOpacity = transform.getEndOpacity().createAnimation();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Zeroes all nine entries so each skew matrix is built from a clean buffer; callers then set
     * MPERSP_2 to 1 themselves.
     */
    private void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0;
        }
    }

    @Nullable
    public BaseKeyframeAnimation<?, Integer> getOpacity() {
        return opacity;
    }

    /**
     * Every present animation gets the same progress, so all properties stay in step on one
     * timeline.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAngle != null) {
            skewAngle.setProgress(progress);
        }
    }

    /**
     * Scales each component by amount for a repeater copy: the position offset is multiplied, scale
     * is raised to the power amount, and rotation is multiplied. Scale 2 with amount 3 gives 8;
     * amount 0 gives 1. Rotation pivots at the anchor point value, or at (0,0) without one. Skew is
     * ignored.
     */
    public Matrix getMatrixForRepeater(float amount) {
        // Position and scale are each read once; a missing one skips its step.
        PointF position = this.position == null ? null : this.position.getValue();
        ScaleXY scale = this.scale == null ? null : this.scale.getValue();
        matrix.reset();

        if (position != null) {
            matrix.preTranslate(position.x * amount, position.y * amount);
        }

        if (scale != null) {
            matrix.preScale((float) Math.pow(scale.getScaleX(), amount), (float) Math.pow(scale.getScaleY(), amount));
        }

        if (rotation != null) {
            float rotation = this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : this.anchorPoint.getValue();
            matrix.preRotate(rotation * amount, anchorPoint == null ? 0 : anchorPoint.x,
                    anchorPoint == null ? 0 : anchorPoint.y);
        }

        return matrix;
    }

    /**
     * Built with pre-operations, so points are transformed in reverse order: translate by
     * -anchorPoint, scale, skew, rotate, then translate by the position value. Zero offsets, zero
     * rotation and unit scale are skipped.
     */
    public Matrix getMatrix() {
        matrix.reset();

        // Steps are added with pre-operations from last to first, so the translation added here is
        // applied to points last.
        if (position != null) {
            PointF position = this.position.getValue();
            if (position.x != 0 || position.y != 0) {
                matrix.preTranslate(position.x, position.y);
            }
        }

        if (rotation != null) {
            float rotationValue;
            // A callback-driven rotation is not a FloatKeyframeAnimation, so it is read through
            // getValue; otherwise the cast gives the primitive float.
            if (rotation instanceof ValueCallbackKeyframeAnimation) {
                rotationValue = rotation.getValue();
            } else {
                rotationValue = ((FloatKeyframeAnimation) rotation).getFloatValue();
            }
            if (rotationValue != 0f) {
                matrix.preRotate((float) rotationValue);
            }
        }

        if (skew != null) {
            // For skew angle a, angle holds cos(90 - a) = sin a and skewX holds sin(90 - a) = cos
            // a. With no skew angle they are 0 and 1, the same as a = 0; with a = 90 they are 1
            // and 0.
            float angle = skewAngle == null ? 0 : (float) Math.cos(Math.toRadians(-skewAngle.getFloatValue() + 90f));
            float skewX = skewAngle == null ? 1 : (float) Math.sin(Math.toRadians(-skewAngle.getFloatValue() + 90f));
            float skewTan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            resetSkewValues();
            //noinspection ConstantConditions Initialized with the skew != null.
            skewValues[Matrix.MSCALE_X] = angle;
            skewValues[Matrix.MSKEW_X] = skewX;
            skewValues[Matrix.MSKEW_Y] = -skewX;
            skewValues[Matrix.MSCALE_Y] = angle;
            // A bottom-right entry of 1 keeps the matrix affine.
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrix1.setValues(skewValues);

            resetSkewValues();
            skewValues[Matrix.MSCALE_X] = 1;
            // skewMatrix2 shears y by tan(skew): y' = y + tan(skew) * x.
            skewValues[Matrix.MSKEW_Y] = skewTan;
            skewValues[Matrix.MSCALE_Y] = 1;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrix2.setValues(skewValues);

            resetSkewValues();
            // skewMatrix3 is the transpose, and so the inverse, of skewMatrix1, so it turns points
            // back after the shear.
            skewValues[Matrix.MSCALE_X] = angle;
            skewValues[Matrix.MSKEW_X] = -skewX;
            skewValues[Matrix.MSKEW_Y] = skewX;
            skewValues[Matrix.MSCALE_Y] = angle;
            skewValues[Matrix.MPERSP_2] = 1;
            skewMatrix3.setValues(skewValues);

            // These give skewMatrix3 * skewMatrix2 * skewMatrix1: rotate, shear, rotate back. With
            // skew 45 and no skew angle the product is [[1, -1], [0, 1]], so x' = x - y and y' =
            // y. Skew 0 gives the identity.
            skewMatrix2.preConcat(skewMatrix1);
            skewMatrix3.preConcat(skewMatrix2);
            matrix.preConcat(skewMatrix3);
        }

        if (scale != null) {
            ScaleXY scale = this.scale.getValue();
            // Unit scale is skipped because it would leave the matrix unchanged.
            if (scale.getScaleX() != 1 || scale.getScaleY() != 1) {
                matrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }

        if (anchorPoint != null) {
            PointF anchorPoint = this.anchorPoint.getValue();
            // Added last, so it is applied to points first, moving the anchor point to the origin
            // before scale, skew and rotation.
            if (anchorPoint.x != 0 || anchorPoint.y != 0) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }

        return matrix;
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getStartOpacity() {
        return startOpacity;
    }

    /**
     * Passes all nine fields, null or not, to the layer in one fixed order.
     */
    public void addAnimationsToLayer(BaseLayer layer) {
        layer.addAnimation(opacity);
        layer.addAnimation(startOpacity);
        layer.addAnimation(endOpacity);
        layer.addAnimation(anchorPoint);
        layer.addAnimation(position);
        layer.addAnimation(scale);
        layer.addAnimation(rotation);
        layer.addAnimation(skew);
        layer.addAnimation(skewAngle);
    }

    @Nullable
    public BaseKeyframeAnimation<?, Float> getEndOpacity() {
        return endOpacity;
    }

    /**
     * Each present animation reports its value changes to the same listener.
     */
    public void addListeners(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }
    }

    /**
     * Returns true when the property matched a branch. TRANSFORM_ANCHOR_POINT is applied to the
     * anchorPoint field and TRANSFORM_POSITION to position. A missing anchor point, position, scale,
     * rotation or opacity is replaced by a KeyframeAnimation holding the callback and a default
     * value. These new animations are neither added to a layer nor given listeners here. Start and
     * end opacity, skew and skew angle match only when already present. POSITION_X and POSITION_Y
     * match only when position is a PathKeyframeAnimation.
     */
    public <T> boolean applyValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                // Created with the callback and a default PointF of (0, 0).
                anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (position == null) {
                position = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                position.setValueCallback((LottieValueCallback<PointF>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X && position instanceof SplitDimensionPathKeyframeAnimation) {
            //noinspection unchecked
            ((SplitDimensionPathKeyframeAnimation) position).setXValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y && position instanceof SplitDimensionPathKeyframeAnimation) {
            //noinspection unchecked
            ((SplitDimensionPathKeyframeAnimation) position).setYValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
            } else {
                scale.setValueCallback((LottieValueCallback<ScaleXY>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                // A missing rotation starts from 0 degrees; the getMatrix branch for
                // callback-driven rotation reads it through getValue.
                rotation = new ValueCallbackKeyframeAnimation(callback, 0f);
            } else {
                rotation.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (opacity == null) {
                // A missing opacity starts at 100.
                opacity = new ValueCallbackKeyframeAnimation(callback, 100);
            } else {
                opacity.setValueCallback((LottieValueCallback<Integer>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY && startOpacity != null) {
            if (startOpacity == null) {
                startOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
            } else {
                // Start and end opacity take Float callbacks, while opacity takes Integer.
                startOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY && endOpacity != null) {
            if (endOpacity == null) {
                endOpacity = new ValueCallbackKeyframeAnimation(callback, 100);
            } else {
                endOpacity.setValueCallback((LottieValueCallback<Float>) callback);
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW && skew != null) {
            if (skew == null) {
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            // Only an existing skew animation reaches this line, and it gets the callback.
            skew.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE && skewAngle != null) {
            if (skewAngle == null) {
                skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe<>(0f)));
            }
            skewAngle.setValueCallback((LottieValueCallback<Float>) callback);
        } else {
            // Unmatched properties, including absent start or end opacity, skew or skew angle,
            // return false without changing any field.
            return false;
        }
        return true;
    }

}
