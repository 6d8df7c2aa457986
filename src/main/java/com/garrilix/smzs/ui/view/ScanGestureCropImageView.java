package com.garrilix.smzs.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.util.RectUtils;
import com.yalantis.ucrop.view.GestureCropImageView;

/**
 * uCrop's gesture crop view that also gives back the crop rectangle it was last set to.
 */
public class ScanGestureCropImageView extends GestureCropImageView {

    private final RectF lastCropRect = new RectF();

    public ScanGestureCropImageView(Context context) {
        super(context);
    }

    public ScanGestureCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCropRect(RectF cropRect) {
        lastCropRect.set(cropRect);
        super.setCropRect(cropRect);
    }

    /** The crop rectangle in view coordinates, as last set. */
    @NonNull
    public RectF getCropRect() {
        return new RectF(lastCropRect);
    }

    /** Where the crop rectangle starts in the shown picture's pixels. */
    @NonNull
    public Point getCropOffset() {
        RectF imageRect = RectUtils.trapToRect(mCurrentImageCorners);
        float scale = getCurrentScale();
        return new Point(Math.round((lastCropRect.left - imageRect.left) / scale), Math.round((lastCropRect.top - imageRect.top) / scale));
    }
}
