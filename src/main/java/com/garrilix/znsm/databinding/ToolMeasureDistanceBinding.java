/*
 * Gives the tool_measure_distance layout a typed binding. Public final fields expose its camera
 * view, mode and header controls and text views, a protected @Bindable field holds the click
 * handler, and static factories inflate or bind the layout through R.layout.tool_measure_distance.
 * The overloads without a component argument forward DataBindingUtil.getDefaultComponent() to the
 * ones that take a component. The handler changes only through the abstract setClickListener,
 * which the subclass implements so the change is recorded and a rebind is scheduled.
 */
package com.garrilix.znsm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.garrilix.znsm.R;
import com.garrilix.znsm.ui.fragment.ToolMeasureDistanceFragment;
import com.otaliastudios.cameraview.CameraView;

public abstract class ToolMeasureDistanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView angleTv;

  @NonNull
  public final ShapeImageView backCamera;

  @NonNull
  public final CameraView camera;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ShapeTextView flMeasure;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ShapeTextView headerFlMeasure;

  @NonNull
  public final ShapeTextView headerFlHeight;

  @NonNull
  public final TextView tvCliMode;

  @NonNull
  public final TextView tvClrMode;

  @NonNull
  public final ShapeTextView tvTip;

  /**
   * Read when a click arrives rather than when bindings run. A null value means clicks are
   * dropped.
   */
  @Bindable
  protected ToolMeasureDistanceFragment.MeasureClickHandler mClickListener;

  /**
   * Views arrive already cast by the subclass from its mapped array. Eleven of them are kept as
   * fields, after super stores the root and the observable field count.
   */
  protected ToolMeasureDistanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angleTv, ShapeImageView backCamera, CameraView camera, FrameLayout cameraPreview,
      ImageView centerIv, TextView distanceTv, ShapeTextView flMeasure, FrameLayout flTranslucent,
      ShapeView heightBgView, ShapeTextView headerFlMeasure, TextView resultDistance,
      TextView resultHeight, ShapeTextView headerFlHeight, ShapeLinearLayout tabLayout,
      TextView tvCliMode, TextView tvClrMode, ShapeTextView tvTip, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angleTv = angleTv;
    this.backCamera = backCamera;
    this.camera = camera;
    this.distanceTv = distanceTv;
    this.flMeasure = flMeasure;
    this.flTranslucent = flTranslucent;
    this.headerFlMeasure = headerFlMeasure;
    this.headerFlHeight = headerFlHeight;
    this.tvCliMode = tvCliMode;
    this.tvClrMode = tvClrMode;
    this.tvTip = tvTip;
  }

  /**
   * Accepts null, which leaves the six click listeners attached but makes them do nothing.
   */
  public abstract void setClickListener(@Nullable
      ToolMeasureDistanceFragment.MeasureClickHandler clickListener);

  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; with true, the inflated view is
    // added to it.
    return ViewDataBinding.<ToolMeasureDistanceBinding>inflateInternal(inflater, R.layout.tool_measure_distance, root, attachToRoot, component);
  }

  @NonNull
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolMeasureDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ToolMeasureDistanceBinding>inflateInternal(inflater, R.layout.tool_measure_distance, null, false, component);
  }

  public static ToolMeasureDistanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolMeasureDistanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from tool_measure_distance.
    return (ToolMeasureDistanceBinding)bind(component, view, R.layout.tool_measure_distance);
  }
}
