/*
 * Exposes the layout's three text views as public final fields, so the measuring screen can write
 * values into them directly.
 */
package com.garrilix.znsm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for measure_result_top_layout: the camera height and the two angles of a measurement.
 */
public abstract class MeasureResultTopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBottomAngle;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvTopAngle;

  /**
   * The subclass finds the views and passes them in already cast to TextView.
   */
  protected MeasureResultTopLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvBottomAngle, TextView tvHeight, TextView tvTopAngle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBottomAngle = tvBottomAngle;
    this.tvHeight = tvHeight;
    this.tvTopAngle = tvTopAngle;
  }
}
